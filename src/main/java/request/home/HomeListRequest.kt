/*
 * Requests one page of the home list for a tab, ten items per page, optionally passing sort ids.
 * getListType gives the Gson type for a HomeRecommendListModel list.
 */
package request.home

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import java.lang.reflect.Type

/**
 * 首页-列表
 */
class HomeListRequest (
    private val tabId: Int,
    private val pageNo: Int,
    private val sortIds: List<String>? = null) : ApiRequest() {

    /**
     * The base buildParams is not called here, so only these keys are filled, and they are stored
     * as numbers.
     */
    override fun buildParams(params: HashMap<String, Any>) {
        params["tab_id"] = tabId
        params["size"] = 10
        params["page"] = pageNo
        // A null or empty sortIds list leaves sort_id out; a list of "3" and "7" is joined into
        // the text 3,7.
        if (sortIds != null && sortIds.isNotEmpty()) {
            params["sort_id"] = sortIds.joinTo(StringBuilder(), ",")
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/home/list"
    }

    companion object {
        fun getListType(): Type {
            return object : TypeToken<List<HomeRecommendListModel?>?>() {}.type
        }
    }
}
