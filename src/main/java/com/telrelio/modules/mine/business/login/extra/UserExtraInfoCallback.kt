/*
 * Saves each non-null user-state response as JSON in the given preferences under
 * "key_user_extra_info"; errors write nothing, so an earlier saved value stays.
 */
package com.telrelio.modules.mine.business.login.extra

import app.callback.HttpCallback
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.network.response.BusinessRequestException

class UserExtraInfoCallback(private val util: PreferencesUtil) : HttpCallback<UserExtraInfoResp>() {

    override fun onSuccess(resp: UserExtraInfoResp?) {
        resp?.run {
            util.saveObjectAsJson("key_user_extra_info", this)
        }
    }

    override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
    }

}
