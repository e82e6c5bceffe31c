/*
 * POST that spends a reward on an article through the wallet's reward-article consume endpoint.
 */
package zalvilix

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 帖子打赏消费接口
 */
class RewardConsumeRequest(
    private val articleId: String?,
    private val amount: String?,
    private val type: String?
) :
    ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("article_id", articleId ?: "")
        params.put("amount", amount ?: "")
        // A null article ID or amount becomes an empty string, and a null type defaults to "1",
        // the same default RewardStaticRequest uses.
        params.put("type", type ?: "1")
    }

    override fun url(): String {
        return DomainState.API_DOMAIN + "/wallet/consume/reward-article"
    }

    override fun method(): RequestMethod {
        return RequestMethod.POST
    }
}
