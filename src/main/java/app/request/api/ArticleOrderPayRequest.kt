/*
 * Builds a POST to the order pay path under API_DOMAIN for one article; a null article id still
 * sends the article_id key, with an empty value.
 */
package app.request.api

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 文章订单支付
 */
class ArticleOrderPayRequest(private val articleId: String?) : ApiRequest() {
    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        params["article_id"] = articleId?:""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/order/pay"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
