/*
 * Holds one Gson-read entry of the daily free task: an amount, a receive state code and its
 * display texts, all nullable and read-only outside Gson.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DayTaskDetailInfo {

    @SerializedName("vbean_amount")
    var vbeanAmount: Int? = null
        private set

    @SerializedName("receive_state")
    var receiveState: Int? = null
        private set

    @SerializedName("receive_state_text")
    var receiveStateText: String? = null
        private set

    @SerializedName("receive_tips")
    var receiveTips: String? = null
        private set
}
