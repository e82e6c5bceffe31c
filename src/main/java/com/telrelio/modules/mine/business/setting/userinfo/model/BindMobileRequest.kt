/*
 * Builds a POST that saves a mobile-number binding for the user from a country prefix, a number
 * and a verification code.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class BindMobileRequest(private val mobilePrefix: Int?, private val mobile: String?, private val mobileCode: String?) :
    ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/bind-mobile/save"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }

    /**
     * Each argument is added only when non-null, so a null prefix, number or code leaves its key
     * out of the body instead of sending an empty value.
     */
    override fun buildParams(params: HashMap<String, Any>) {
        mobilePrefix?.let {
            params["mobile_prefix"] = it
        }
        mobile?.let {
            params["mobile"] = it
        }
        mobileCode?.let {
            params["mobile_code"] = it
        }
    }
}
