/*
 * Second model passed to TaskCenterActivity.renderData. It groups the bind-phone task, the daily
 * free task, the daily task list and today's amount; the activity builds its rows from dailyTask.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterDetailModel {

    @SerializedName("bind_phone_task")
    var bindPhoneTask: TaskCenterBindPhoneInfo? = null
        private set

    @SerializedName("daily_free_task")
    var dailyFreeTask: DayTaskInfo? = null
        private set

    @SerializedName("daily_task")
    var dailyTask: List<DailyTaskDetail>? = null
        private set

    @SerializedName("today_reward_vbean")
    var todayRewardVbean: Int? = null
        private set

}
