/*
 * Builds a POST to the base profile edit endpoint carrying only "custom_desc", so this endpoint
 * changes just the custom description when called through this class.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class EditCustomDescRequest(private val customDesc: String) :
    ApiRequest() {
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/base/edit"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }

    override fun buildParams(params: HashMap<String, Any>) {
        customDesc?.let {
            params["custom_desc"] = it
        }
    }
}
