/*
 * Describes the paged expert list call to /explore/expert-list: it adds orderBy and page to the
 * parameters from super.fillParams and exposes the Gson type for parsing the reply as a list of
 * ArticleAuthorModel.
 */
package discovery

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.businesscommon.article.model.ArticleAuthorModel
import java.lang.reflect.Type
import java.util.HashMap

/**
 * 说明：专家列表请求。
 *
 */
class ExpertListRequest(
    private val page: Int,
    private val orderBy: String?,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // A null orderBy falls back to admin_rank, so the key is always sent; page goes in as a
        // string.
        params["orderBy"] = orderBy ?: "admin_rank"
        params["page"] = page.toString()
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/explore/expert-list"

    companion object {
        /**
         * 获取专家列表的返回类型。
         *
         * 说明：在 TypeToken 子类中声明类型可以避免泛型擦除问题。
         */
        fun getListType(): Type {
            return object : TypeToken<List<ArticleAuthorModel>>() {}.type
        }
    }
}
