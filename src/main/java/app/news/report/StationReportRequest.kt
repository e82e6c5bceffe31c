/*
 * Requests one page of station reports of a given type. A companion supplies the Type needed to
 * parse the reply as a list of GenModel.
 */
package app.news.report

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.news.model.GenModel
import java.lang.reflect.Type

class StationReportRequest(
    private val type: Int,
    private val page: Int
) : ApiRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        // Both numbers are sent as strings, so type 1, page 2 sends "1" and "2".
        params["type"] = "$type"
        params["page"] = "$page"
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/report/station-new"
    }

    companion object {
        fun getListType(): Type {
            return object : TypeToken<List<GenModel>>() {}.type
        }
    }
}
