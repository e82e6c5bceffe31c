/*
 * Builds a POST request to the chat prohibit-speak endpoint. It sends the report type with a
 * reason and a related id, and a null reason or related id is sent as an empty string.
 */
package app.chatreport

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class ProhibitSpeakRequest(
    private val reportType: String,
    private val reason: String?,
    private val relatedId: String?
) : ApiRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["report_type"] = reportType
        params["reason"] = reason ?: ""
        params["related_id"] = relatedId ?: ""
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/chat/prohibit-speak"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
