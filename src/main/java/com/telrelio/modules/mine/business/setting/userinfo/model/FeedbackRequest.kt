/*
 * Builds the POST that submits user feedback, sending type, content and contact as strings and the
 * uploaded image names as one comma-separated value.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class FeedbackRequest(
    private val type: String?,
    private val content: String?,
    private val contact: String?,
    private val imgArr: List<String>?
) : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/feedback/problem"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }

    override fun buildParams(params: HashMap<String, Any>) {
        super.buildParams(params)
        // Null fields are sent as empty strings, so these three keys are always in the body.
        params["type"] = type.orEmpty()
        params["content"] = content.orEmpty()
        params["contact"] = contact.orEmpty()
        join(imgArr, ",")?.let {
            params["img_arr"] = it
        }
    }

    /**
     * Returns null for a null or empty list, which leaves img_arr out. Otherwise it joins the
     * items with the delimiter and no trailing delimiter, e.g. [a, b] with "," gives "a,b".
     */
    private fun join(list: List<String>?, delimiter: String): String? {
        if (list.isNullOrEmpty()) {
            return null
        }
        val sb = StringBuilder()
        list.forEachIndexed { index, item ->
            sb.append(item)
            if (index < list.size - 1) {
                sb.append(delimiter)
            }
        }
        return sb.toString()
    }

}
