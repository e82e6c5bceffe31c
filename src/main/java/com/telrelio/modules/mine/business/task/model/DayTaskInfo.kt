/*
 * Gson-read wrapper for a tips string and a list of DayTaskDetailInfo entries; either may be null.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DayTaskInfo {

    @SerializedName("tips")
    var tips: String? = null
        private set

    @SerializedName("task")
    var task: List<DayTaskDetailInfo>? = null
        private set

}
