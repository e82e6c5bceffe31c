/*
 * Follows or unfollows users with a POST request, and the type value picks both the endpoint and
 * the result text. Type 0 maps to the cancel endpoint and an unfollow message, and 1 maps to the
 * add endpoint and a follow message. The ids string goes out as relation_uid.
 */
package app.follow

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class FollowUserRequest : ApiRequest {
    /**
     * 0 取消关注 1 关注
     */
    private val type: Int
    private val ids: String
    /**
     *
     * @param type 0 取消关注 1 关注
     * @param ids  关注uid
     */
    constructor(type: Int, ids: String) {
        this.type = type
        this.ids = ids
    }

    override fun addParams(params: HashMap<String, Any>) {
        params["relation_uid"] = ids
    }

    override fun getUrl(): String {
        // Any type other than 0 or 1 falls into the else branch here and in buildResultMessage.
        return when (type) {
            0 -> {
                DomainState.API_DOMAIN + "/user/follow/cancel"
            }

            1 -> {
                DomainState.API_DOMAIN + "/user/follow/add"
            }

            else -> {
                ""
            }
        }
    }

    override fun getRequestMethod(): RequestMethod {
        return RequestMethod.POST
    }

    /**
     * Joins the unfollow or follow word with the failure or success word for the same type. It
     * returns null for any other type.
     */
    fun buildResultMessage(success: Boolean): String? {
        return when (type) {
            0 -> {
                "取消关注" + if (!success) "失败" else "成功"
            }

            1 -> {
                "关注" + if (!success) "失败" else "成功"
            }

            else -> {
                null
            }
        }
    }
}
