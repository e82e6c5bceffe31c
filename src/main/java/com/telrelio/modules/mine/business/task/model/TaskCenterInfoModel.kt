/*
 * Holds the Gson-read header data: image tiles, user info and two jump URLs. TaskCenterActivity
 * fills the grid from list, shows userInfo's amount, and wires vbeanDetailJumpUrl to the details
 * button only when it is non-empty.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterInfoModel {

    @SerializedName("list")
    var list: List<TaskCenterImageModel>? = null
        private set

    @SerializedName("user_info")
    var userInfo: TaskCenterUserInfo? = null
        private set

    @SerializedName("vbean_detail_jump_url")
    var vbeanDetailJumpUrl: String? = null
        private set

    @SerializedName("vbean_use_jump_url")
    var vbeanUseJumpUrl: String? = null
        private set

}
