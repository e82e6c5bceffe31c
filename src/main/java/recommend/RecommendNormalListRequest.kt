/*
 * Requests a page of the normal recommendation list. It keeps base-class parameters and adds the
 * page number fixed at construction.
 */
package recommend

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

class RecommendNormalListRequest(private var page: Int) : ApiRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["page"] = page
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-home/recommend/normal-list"
    }
}
