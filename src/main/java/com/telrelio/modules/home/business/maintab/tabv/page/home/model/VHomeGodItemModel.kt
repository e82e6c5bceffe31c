package com.telrelio.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 一位大V专家（榜单、推荐专家）
 */
@Keep
class VHomeGodItemModel {
    @SerializedName("uid")
    var uid: String? = null

    @SerializedName(value = "nick_name", alternate = ["nickname"])
    var nickname: String? = null

    @SerializedName(value = "avatar_url", alternate = ["avatar"])
    var avatarUrl: CommonImageModel? = null

    /**
     * 在售方案数
     */
    @SerializedName("article_count")
    var articleCount: Int? = null

    @SerializedName("right_icon")
    var rightIcon: String? = null

    @SerializedName("bottom_icon")
    var bottomIcon: String? = null

    /**
     * 最高连红
     */
    @SerializedName("max_high_num")
    var maxHighNum: String? = null

    /**
     * 命中率
     */
    @SerializedName("hit_rate")
    var hitRate: String? = null

    /**
     * 关注状态 0：未关注 1：已关注
     */
    @SerializedName("follow_state")
    var followState: Int? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
