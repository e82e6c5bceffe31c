package com.telrelio.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一档奖励的规则：名次、条件、奖品和限制
 */
@Keep
class FourteenIssueAwardRequire {
    @SerializedName("rank_text")
    var rankText: String? = null

    @SerializedName("bet_text")
    var betText: String? = null

    @SerializedName("prize_text")
    var prizeText: String? = null

    @SerializedName("limit_text")
    var limitText: String? = null
}
