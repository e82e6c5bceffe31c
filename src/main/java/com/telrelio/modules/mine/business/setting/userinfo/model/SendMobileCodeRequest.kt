/*
 * Builds a POST asking the server to send a verification code to a mobile number, given a country
 * prefix and the number.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class SendMobileCodeRequest(private val mobilePrefix: Int?, private val mobile: String?) :
    ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/bind-mobile/send-code"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }

    /**
     * A null prefix or number is left out of the body rather than sent empty.
     */
    override fun buildParams(params: HashMap<String, Any>) {
        mobilePrefix?.let {
            params["mobile_prefix"] = it
        }
        mobile?.let {
            params["mobile"] = it
        }
    }
}
