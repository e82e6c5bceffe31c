/*
 * Requests /period-list/ext filtered by rel_type.
 */
package discovery

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import java.util.HashMap

/**
 * 说明：关联期号请求。<br/>
 *
 */
class RelatedPeriodRequest(
    private val relType: String?,
) : ApiRequest() {
    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // A null relType still adds the rel_type key, with an empty value.
        params["rel_type"] = relType ?: ""
    }

    override fun getUrl(): String = DomainState.API_DOMAIN + "/period-list/ext"
}
