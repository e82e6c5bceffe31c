/*
 * Builds a POST request to the report-add endpoint with a numeric type and related and report ids.
 * A null id is sent as an empty string.
 */
package app.chatreport

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class ReportAddRequest(
    private val type: Int,
    private val relatedId: String?,
    private val reportId: String?,
    private val reason: String?
) : ApiRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = type
        params["related_id"] = relatedId ?: ""
        params["report_id"] = reportId ?: ""
        // A null reason leaves the key out entirely, unlike the id fields, which send an empty
        // string.
        if (reason != null) {
            params["reason"] = reason
        }
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/report/add"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
