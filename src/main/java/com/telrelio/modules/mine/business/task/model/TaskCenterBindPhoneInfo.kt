/*
 * Holds the Gson-read bind-phone task state: is_bind and is_received arrive as nullable Ints
 * rather than booleans, alongside an amount.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterBindPhoneInfo {

    @SerializedName("is_bind")
    var isBind: Int? = null
        private set

    @SerializedName("vbean_amount")
    var vbeanAmount: Int? = null
        private set

    @SerializedName("is_received")
    var isReceived: Int? = null
        private set

}
