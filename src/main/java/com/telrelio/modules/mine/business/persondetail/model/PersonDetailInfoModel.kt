package com.telrelio.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import article.stats.GoodsLeagueInfo
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.home.business.maintab.model.VTag

/**
 * 个人主页头部（/user/home/detail）
 */
@Keep
class PersonDetailInfoModel {
    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("user_desc")
    var userDesc: String? = null

    @SerializedName("custom_desc")
    var custom_desc: String? = null

    @SerializedName("right_icon")
    var right_icon: String? = null

    @SerializedName("bottom_icon")
    var bottom_icon: String? = null

    @SerializedName("tags")
    var tags: List<VTag>? = null

    /**
     * 关注状态 0：未关注 1：已关注
     */
    @SerializedName("follow_state")
    var followState: Int? = null

    @SerializedName("follower_num")
    var followerNum: Int? = null

    @SerializedName("following_num")
    var followingNum: Int? = null

    @SerializedName("join_days")
    var joinDays: String? = null

    @SerializedName("article_count")
    var articleCount: String? = null

    /**
     * 擅长联赛
     */
    @SerializedName("new_good_league")
    var newGoodLeague: List<GoodsLeagueInfo>? = null
}
