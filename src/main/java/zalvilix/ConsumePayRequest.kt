/*
 * POST to the wallet consume-pay endpoint, sending the trade number, a converted source and an
 * optional source ID on top of the base parameters.
 */
package zalvilix

import app.net.ApiRequest
import app.util.StringHelper
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class ConsumePayRequest(
    private val tradeNo: String?,
    private val source: String?,
    private val sourceId: String?
) :
    ApiRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("trade_no", tradeNo ?: "")
        // The raw source is not sent as it is but is first run through StringHelper.toPageCode.
        params.put("source", StringHelper.toPageCode(source))
        // source_id is left out when null, while a null trade_no falls back to an empty string.
        sourceId?.let {
            params.put("source_id", it)
        }
    }

    override fun url(): String {
        return DomainState.API_DOMAIN + "/wallet/consume/pay"
    }

    override fun method(): RequestMethod {
        return RequestMethod.POST
    }
}
