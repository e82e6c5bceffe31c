/*
 * Posts a block or unblock of one user; the same related_uid parameter goes to one of two
 * endpoints chosen by isShield.
 */
package app.chat2

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 屏蔽/取消屏蔽 用户
 * @param relatedUid 被操作用户 UID
 * @param isShield true=屏蔽 false=取消屏蔽
 */
class ShieldingRequest(private val relatedUid: String?, private val isShield: Boolean) : ApiRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null relatedUid is sent as an empty string rather than left out.
        params["related_uid"] = relatedUid ?: ""
    }

    override fun getUrl(): String {
        // 两个接口：shielding-add=屏蔽，shielding-cancel=取消屏蔽
        val action = if (isShield) "shielding-add" else "shielding-cancel"
        // For example, isShield=true yields API_DOMAIN + "/chat/shielding-add", and false yields
        // API_DOMAIN + "/chat/shielding-cancel".
        return DomainState.API_DOMAIN + "/chat/$action"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
