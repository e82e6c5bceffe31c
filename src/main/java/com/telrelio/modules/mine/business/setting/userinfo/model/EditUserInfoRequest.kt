/*
 * Builds a POST to the base profile edit endpoint that changes one field, either the nickname or
 * the gender, depending on which constructor is used.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class EditUserInfoRequest : ApiRequest {

    private var nickName: String? = null
    private var gender: Int? = null

    constructor(nickName: String) {
        this.nickName = nickName
    }

    constructor(gender: Int) {
        this.gender = gender
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/base/edit"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }

    /**
     * Only the field set by the chosen constructor is non-null, so the body holds either
     * "nick_name" or "gender" and never both.
     */
    override fun buildParams(params: HashMap<String, Any>) {
        nickName?.let {
            params["nick_name"] = it
        }
        gender?.let {
            params["gender"] = it
        }
    }
}
