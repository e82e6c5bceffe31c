/*
 * Holds one Gson-read image tile and its jump URL. TaskCenterActivity wraps each tile in a
 * TaskCenterImageItem for the two-column grid.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class TaskCenterImageModel {

    @SerializedName("img")
    var img: CommonImageModel? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set

}
