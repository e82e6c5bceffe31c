/*
 * Builds the request for a user's article history under the dv path. fillParams first lets the
 * base class add its parameters, then adds uid, a remapped type, page and an optional scene flag.
 * getListType supplies the Gson Type for a nullable List of nullable VHomeListModel, so callers
 * must check both the list and its items.
 */
package article.stats

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import java.lang.reflect.Type

class ArticleHistoryRequest(
    private val uid: String?,
    private val type: Int,
    private val page: Int,
    private val withScene: Boolean? = false
) : ApiRequest() {

    companion object {
        class HistoryListTypeToken : TypeToken<List<VHomeListModel?>?>()

        // 提供获取 Type 的方法
        fun getListType(): Type {
            /**
             * A new token is built on each call; each one yields the same Type.
             */
            return HistoryListTypeToken().type
        }
    }

    override fun fillParams(params: HashMap<String, Any>) {
        // The base parameters go in first, so the keys set below replace any of the same name.
        super.fillParams(params)
        params.put("uid", uid ?: "")
        // 类型 2 与 3 互换，其余原样
        params.put("type", if (type.toString() == "2") "3" else if (type.toString() == "3") "2" else type.toString())
        // Page is sent as a string, while type is remapped by value: type 2 goes out as "3", type
        // 3 as "2", and type 5 stays "5".
        params.put("page", page.toString())
        // Scene is added only when withScene is exactly true; false or null leaves the key out.
        if(withScene == true) {
            params.put("scene", "lzc")
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/article/history"
    }
}
