/*
 * Asks for the coupons that can be used when buying the given article. getListType gives the Gson
 * type for parsing a CouponModel list.
 */
package request.home

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.model.CouponModel
import java.lang.reflect.Type

/**
 * 购买-可用优惠券
 */
class PayListRequest(private val articleId: String?) : ApiRequest() {

    override fun buildParams(params: HashMap<String, Any>) {
        super.buildParams(params)
        // A null articleId is still sent, as an empty dv_article_id.
        params["dv_article_id"] = articleId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/coupon/info/pay-list"
    }

    companion object {
        fun getListType(): Type {
            return object : TypeToken<List<CouponModel?>?>() {}.type
        }
    }
}
