/*
 * Gson-mapped wrapper for the "list" array of push settings; stays null when that key is absent.
 */
package com.telrelio.modules.platform.push.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserGetPushConfigListModel {
    @SerializedName("list")
    val list: List<UserGetPushConfigInfoModel>? = null
}
