/*
 * Fetches the reward configuration for an article: type is non-null and sent unchanged, while a
 * null article ID becomes an empty string.
 */
package zalvilix

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 打赏配置接口
 */
class RewardConfigRequest(
    private val articleId: String?,
    private val type: String
) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("article_id", articleId ?: "")
        params.put("type", type)
    }

    override fun url(): String {
        return DomainState.API_DOMAIN + "/wallet/reward/config"
    }
}
