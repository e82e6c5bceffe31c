/*
 * Describes a POST to the user avatar endpoint that sends the given file under "image", with a
 * fixed "type" of "avatar", for ApiRequest to carry out.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod
import java.io.File

class AvatarUploadRequest(private val file: File) : ApiRequest() {
    override fun buildParams(params: HashMap<String, Any>) {
        params["type"] = "avatar"
        params["image"] = file
    }

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/avatar/info"
    }

    override fun getMethod(): RequestMethod? {
        return RequestMethod.POST
    }
}
