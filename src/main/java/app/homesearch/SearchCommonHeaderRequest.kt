/*
 * Builds the common search header request, adding a "type" parameter to the base parameters only
 * when one is given.
 */
package app.homesearch

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class SearchCommonHeaderRequest(private val type: String?) : ApiRequest() {


    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        type?.let {
            params["type"] = it
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN+"/search/common/header"
    }

}
