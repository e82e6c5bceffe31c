/*
 * Holds one daily task entry read by Gson. Its setters are private, so only Gson's reflective
 * field writes fill it, and keys missing from the JSON stay null.
 */
package com.telrelio.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class DailyTaskDetail {
    @SerializedName("img")
    var img: CommonImageModel? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("tips")
    var tips: String? = null
        private set

    @SerializedName("button_text")
    var buttonText: String? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set

    /**
     * TaskCenterActivity filters entries on this value. A null type never equals 0, so it is
     * always kept.
     */
    @SerializedName("type")
    var type: Int? = null
        private set
}
