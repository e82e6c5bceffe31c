package com.telrelio.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel

/**
 * 一期里的一位获奖用户：命中场数、投注数、奖金、邀请好友数和方案链接
 */
@Keep
class FourteenIssueAwardUser {
    @SerializedName("user_base_info")
    var userBaseInfo: UserBaseInfoModel? = null

    @SerializedName("hit_count")
    var hitCount: String? = null

    @SerializedName("bet_count")
    var betCount: String? = null

    /**
     * 投注时间，秒
     */
    @SerializedName("bet_time")
    var betTime: String? = null

    @SerializedName("bonus_cash")
    var bonusCash: String? = null

    @SerializedName("invite_friends")
    var inviteFriends: String? = null

    @SerializedName("predict_jump_url")
    var predictJumpUrl: String? = null
}
