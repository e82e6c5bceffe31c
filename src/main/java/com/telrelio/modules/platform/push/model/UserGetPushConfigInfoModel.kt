/*
 * Gson-mapped record of one push setting: user id, push type, open flag and name, all nullable
 * strings, kept by @Keep for reflection.
 */
package com.telrelio.modules.platform.push.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserGetPushConfigInfoModel {

    @SerializedName("uid")
    val uid: String? = null

    @SerializedName("push_type")
    val pushType: String? = null

    @SerializedName("is_open")
    val isOpen: String? = null

    @SerializedName("push_name")
    val pushName: String? = null
}
