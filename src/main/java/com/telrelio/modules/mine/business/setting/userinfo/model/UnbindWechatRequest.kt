/*
 * Builds a POST to the unbind-WeChat endpoint; it adds no parameters, so the body is whatever
 * ApiRequest's own buildParams supplies.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class UnbindWechatRequest : ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/unbind-wechat/save"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }
}
