/*
 * Builds a POST request to the chat report endpoint with the same three fields as the
 * prohibit-speak request; a null reason or related id is sent as an empty string.
 */
package app.chatreport

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class ReportRequest(
    private val reportType: String,
    private val reason: String?,
    private val relatedId: String?
) : ApiRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        // Base parameters go into the map first, so any key the base class sets under one of these
        // names is overwritten below.
        super.addParams(params)
        params["report_type"] = reportType
        params["reason"] = reason ?: ""
        params["related_id"] = relatedId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/report"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
