package com.telrelio.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 14场活动信息（/sfc/activity-info）：标题、规则链接和分享
 */
@Keep
class FourteenBaseModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("rule_url")
    var ruleUrl: String? = null

    @SerializedName("share_url")
    var shareUrl: String? = null
}
