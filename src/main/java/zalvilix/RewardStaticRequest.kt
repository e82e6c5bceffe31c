/*
 * Requests one page of reward static data for an article, with the page number sent as text and
 * pre_page fixed at "50".
 */
package zalvilix

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 打赏静态数据接口
 */
class RewardStaticRequest(
    private val articleId: String?,
    private val page: Int,
    private val type: String?
) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("article_id", articleId ?: "")
        params.put("pre_page", "50")
        params.put("page", page.toString())
        // For example, page 3 with a null ID and a null type sends article_id "", page "3" and
        // type "1".
        params.put("type", type ?: "1")
    }

    override fun url(): String {
        return DomainState.API_DOMAIN + "/wallet/reward/static"
    }
}
