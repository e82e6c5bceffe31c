/*
 * Requests one page of /new-home/expert/predict-list; page is added as a string after whatever
 * super.fillParams puts in the map.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

/**
 * 说明：专家预测列表请求。<br/>
 *
 */
class PredictListRequest(
    private val page: Int,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["page"] = page.toString()
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/new-home/expert/predict-list"
}
