/*
 * Activity entry in the recommend response, with an icon, a jump URL and a login flag parsed by
 * Gson.
 */
package com.telrelio.modules.home.business.maintab.tabrec.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RecActivityResp {
    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("is_login")
    val is_login: Int? = null
}
