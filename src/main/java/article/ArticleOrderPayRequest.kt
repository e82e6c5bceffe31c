/*
 * Pays for an article by POST. The article id is always sent, as an empty string when null. The
 * coupon record, source, source id, card id and card type are added only when they are non-null.
 */
package article

import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod
import app.net.ApiRequest
import app.util.StringHelper
import java.util.HashMap

/**
 * 分享(文章)支付
 */
class ArticleOrderPayRequest(
    private val articleId: String?,
    private val couponRecordId: String?,
    private val source: String?,
    private val sourceId: String?,
    private val cardId: String?,
    private val cardType: String?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        params["article_id"] = articleId ?: ""
        couponRecordId?.let { params["coupon_record_id"] = it }
        // The source is not sent as given; it is first passed through StringHelper's toPageCode.
        source?.let { params["source"] = StringHelper.instance.toPageCode(it) }
        sourceId?.let { params["source_id"] = it }
        cardId?.let { params["card_id"] = it }
        cardType?.let { params["card_type"] = it }
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/dv/article/order/pay"
    }

    /**
     * Overrides ApiRequest's method so that this call is sent as a POST.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
