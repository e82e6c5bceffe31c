/*
 * Queries subscription info under API_DOMAIN. All four keys are always sent, each null replaced by
 * an empty value, and they are set after the base parameters, so they overwrite any base key of
 * the same name.
 */
package app.request.api

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 会员订阅信息
 */
class SubscribeInfoRequest(
    private val payPid: String?,
    private val payLid: String?,
    private val source: String?,
    private val articleId: String?
) : ApiRequest() {

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["pay_pid"] = payPid ?: ""
        params["pay_lid"] = payLid ?: ""
        params["source"] = source ?: ""
        params["article_id"] = articleId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/member/subscribe/info"
    }
}
