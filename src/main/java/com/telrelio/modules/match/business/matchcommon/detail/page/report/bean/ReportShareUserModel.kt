/*
 * Gson target for the user shown in a report share; each field stays null when its JSON key is
 * absent, and @Keep holds the names for reflection.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 情报分享用户
 */
@Keep
class ReportShareUserModel {
    @SerializedName("fake_name")
    var fakeName: String? = null

    @SerializedName("cmt_active")
    var cmt_active: String? = null

    @SerializedName("avatar")
    var avatar: com.telrelio.modules.businesscommon.model.CommonImageModel? = null

    @SerializedName("nick_name")
    var nickName: String? = null
}
