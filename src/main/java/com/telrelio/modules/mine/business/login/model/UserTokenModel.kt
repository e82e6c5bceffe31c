/*
 * Gson-parsed login token, with helpers for the combined token string and the first-login flag.
 */
package com.telrelio.modules.mine.business.login.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserTokenModel(
    @SerializedName("uid")
    var uid: Int? = null,
    @SerializedName("access_token")
    var accessToken: String? = null,
    @SerializedName("token_type")
    var tokenType: String? = null,
    @SerializedName("expires_in")
    var expiresIn: Int? = null,
    @SerializedName("is_first_login")
    private var isFirstLogin: Int? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("sign")
    val sign: String? = null

) {
    /**
     * Needs both parts to be non-empty; e.g. tokenType "Bearer" and accessToken "abc" give "Bearer
     * abc", and either one missing gives null.
     */
    fun genTokenStr(): String? {
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType)) {
            return "$tokenType $accessToken"
        }
        return null
    }

    /**
     * Only the value 1 counts; null or 0 give false.
     */
    fun isFirst(): Boolean = isFirstLogin == 1
}
