/*
 * Fetches the match list by type from the QAPI domain and overrides the request method to GET.
 */
package footballmatch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class FootballListRequest(private val type:String?) : ApiRequest() {


    override fun putParams(params: HashMap<String, Any>) {
        // A null type becomes an empty string, so the type key is set on every call.
        params["type"] = type?:""
    }

    override fun getUrl(): String {
        return DomainState.QAPI_DOMAIN + "/new-match/football/list"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }
}
