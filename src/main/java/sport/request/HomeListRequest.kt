/*
 * Requests one page of the home article list for a sport, sending the sport, purchase flag, page
 * and both keys. It adds scene=lzc when withScene is true. Its companion gives the Gson type for
 * decoding the response as a list of VHomeListModel.
 */
package sport.request

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import java.lang.reflect.Type

class HomeListRequest(
    private val sportId: String,
    private val canBuy: Int,
    private val page: Int,
    private val key: String,
    private val complexKey: String,
    private val withScene: Boolean
) : ApiRequest() {

    override fun buildUrl(): String = DomainState.API_DOMAIN + "/dv/home/article-list"

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)

        params["sport_id"] = sportId
        // The Int values are sent as text, so canBuy 1 becomes "1" and page 3 becomes "3".
        params["can_buy"] = canBuy.toString()
        params["page"] = page.toString()
        params["key"] = key
        params["complex_key"] = complexKey

        if (withScene) {
            params["scene"] = "lzc"
        }
    }

    companion object {
        fun getListType(): Type {
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }
    }
}
