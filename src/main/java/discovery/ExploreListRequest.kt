/*
 * Requests one page of /explore/list for a given type.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

/**
 * 说明：发现页列表请求。
 *
 */
class ExploreListRequest(
    private val type: Int,
    private val page: Int,
) : ApiRequest() {
    /**
     * super.fillParams is not called here, and type and page go in as Int rather than as strings.
     */
    override fun fillParams(params: HashMap<String, Any>) {
        params["type"] = type
        params["page"] = page
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/explore/list"
}
