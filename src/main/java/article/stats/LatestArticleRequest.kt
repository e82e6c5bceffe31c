/*
 * Builds the request for a user's latest articles under the dv path. fillParams adds uid and a
 * remapped type to the base parameters, and getListType gives the Gson Type for a nullable List of
 * nullable VHomeListModel. No page is sent.
 */
package article.stats

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import java.lang.reflect.Type

class LatestArticleRequest(private val uid: String?, private val type: Int) : ApiRequest() {

    companion object {
        /**
         * Subclassing TypeToken keeps the generic element type, which Gson reads at runtime.
         */
        class LatestListTypeToken : TypeToken<List<VHomeListModel?>?>()
        fun getListType(): Type {
            return LatestListTypeToken().type
        }
    }

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // A null uid becomes "". In the type line that follows, type 3 is sent as "2", and a value
        // such as 7 goes out unchanged as "7".
        params.put("uid", uid ?: "")
        // 类型 2 与 3 互换，其余原样
        params.put("type", if (type.toString() == "2") "3" else if (type.toString() == "3") "2" else type.toString())
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/article/latest"
    }
}
