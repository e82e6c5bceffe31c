/*
 * Builds a POST that binds a WeChat account to the user by sending the given code under "code";
 * the request carries no other parameters.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class BindWechatRequest(private val code: String) : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/bind-wechat/save"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }

    override fun buildParams(params: HashMap<String, Any>) {
        code?.let {
            params["code"] = it
        }
    }
}
