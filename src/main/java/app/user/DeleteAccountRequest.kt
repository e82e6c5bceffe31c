/*
 * Asks for account deletion with no parameters beyond what ApiRequest adds; only the URL and the
 * method, set to POST, are overridden.
 */
package app.user

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 删除账号接口（POST /user/delete/account）
 */
class DeleteAccountRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/delete/account"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
