/*
 * Requests one page of the god rank list, filtered by type and subtype, with the page number sent
 * as a string.
 */
package app.request.rank

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import java.lang.reflect.Type

class GodRankRequest(private val type: String, private val subType: String, private val page: Int) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any>) {
        super.putParams(params)
        params.put("type", type)
        params.put("subtype", subType)
        params.put("page", page.toString())
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/dv/home/expert/god-rank"

    companion object {

        /**
         * Gson needs a TypeToken subclass to keep the List<VHomeGodItemModel> element type, which
         * erasure would drop from a plain class literal.
         */
        fun getItemType(): Type {
            return object : TypeToken<List<VHomeGodItemModel>>() {}.type
        }

    }
}
