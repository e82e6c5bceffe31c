/*
 * Holds a Gson-read amount kept as a String, which TaskCenterActivity passes straight to setText.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterUserInfo {

    @SerializedName("vbean_amount")
    var vbeanAmount: String? = null
        private set

}
