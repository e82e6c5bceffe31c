/*
 * Gson model of VIP state; is_vip is a nullable Int, so it stays null when the field is absent.
 */
package app.match.request

import com.google.gson.annotations.SerializedName

class VipStatus {
    @SerializedName("is_vip")
    var isVip: Int? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set
}
