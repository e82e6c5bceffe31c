/*
 * Requests one page of /new-home/expert/hit-list, sending page as a string after the parameters
 * from super.fillParams, and supplies the Gson type for reading the reply as a list of
 * HomeRecommendListModel.
 */
package discovery

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import java.lang.reflect.Type
import java.util.HashMap

/**
 * 说明：专家命中推荐列表请求。<br/>
 *
 */
class HitListRequest(
    private val page: Int,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["page"] = page.toString()
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/new-home/expert/hit-list"

    companion object {
        /**
         * 获取命中推荐列表的返回类型。<br/>
         */
        fun getListType(): Type {
            // The anonymous TypeToken subclass keeps the List element type available at runtime.
            return object : TypeToken<List<HomeRecommendListModel>>() {}.type
        }
    }
}
