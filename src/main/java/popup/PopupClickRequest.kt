/*
 * API request that POSTs to the add-click-num endpoint under DomainState.API_DOMAIN and adds
 * popup_id on top of the base class parameters.
 */
package popup

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class PopupClickRequest(private val popupId: String?) : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/popup/add-click-num"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    protected override fun fillParams(params: HashMap<String, Any>) {
        // Base parameters are added first, so if the superclass also sets popup_id, the next line
        // overwrites it.
        super.fillParams(params)
        // A null id is sent as an empty string rather than left out.
        params["popup_id"] = popupId ?: ""
    }
}
