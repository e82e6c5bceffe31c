/*
 * Requests a sport's hot matches from the API domain's /dv/home/hot-match path, with sport_id
 * among its params; getListType gives the Gson type for a List<VHomeHotMatchModel>.
 */
package sport.request

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel
import java.lang.reflect.Type

class HotMatchRequest(
    private val sportId: String
) : ApiRequest() {

    override fun buildUrl(): String = DomainState.API_DOMAIN + "/dv/home/hot-match"

    override fun fillParams(params: HashMap<String, Any>) {
        // The base params are filled first, so sport_id is added after them and replaces any
        // sport_id already in the map.
        super.fillParams(params)

        params["sport_id"] = sportId
    }

    companion object {
        fun getListType(): Type {
            // The anonymous TypeToken subclass keeps the generic argument, which a plain List
            // class would lose to erasure.
            return object : TypeToken<List<VHomeHotMatchModel>>() {}.type
        }
    }
}
