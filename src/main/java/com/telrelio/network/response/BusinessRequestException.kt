/*
 * Exception with a nullable numeric error code and message, which Gson maps from the "code" and
 * "msg" JSON fields.
 */
package com.telrelio.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 该异常提供统一的错误码code和错误原因msg
 *
 */
@Keep
class BusinessRequestException(
    @SerializedName("code")
    var code: Int? = null,

    @SerializedName("msg")
    var msg: String? = null
) : Exception() {

    companion object {

        const val ERROR_CODE_TOKEN_INVALID = 5401

        /**
         * 账户V币余额不足错误码
         */
        const val ERROR_CODE_V_COIN_LESS = 5500

    }

}
