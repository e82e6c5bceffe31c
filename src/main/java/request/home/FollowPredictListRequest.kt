/*
 * Requests one page of the followed predict list. The page number is added as a string under
 * "page", after the base parameters.
 */
package request.home

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 关注-预测列表
 */
class FollowPredictListRequest(private val pageNo: Int) : ApiRequest() {

    override fun buildParams(params: HashMap<String, Any>) {
        super.buildParams(params)

        params["page"] = pageNo.toString()
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-home/follow/predict-list"
    }
}
