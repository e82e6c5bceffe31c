package com.telrelio.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一期14场活动（/sfc/list）：期号、奖励规则和获奖用户
 */
@Keep
class FourteenIssueInfo {
    @SerializedName("issue")
    var issue: String? = null

    @SerializedName("award_require")
    var awardRequire: List<FourteenIssueAwardRequire>? = null

    @SerializedName("award_user")
    var awardUser: List<FourteenIssueAwardUser>? = null
}
