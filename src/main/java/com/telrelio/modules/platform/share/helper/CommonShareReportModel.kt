/*
 * Gson-mapped report data for H5 sharing, holding a related id and a type string, both nullable.
 */
package com.telrelio.modules.platform.share.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * H5通用分享上报数据
 */
@Keep
class CommonShareReportModel {
    /** 关联id */
    @SerializedName("relatedId")
    var relatedId: String ?= null
    @SerializedName("type")
    var tyoe: String ?= null
}
