package com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.home.business.maintab.model.VTag

/**
 * 聊天室用户卡片（/chat/info/user-info）
 */
@Keep
class ChatUserInfoResponse {

    @SerializedName("uid")
    var uid: String = ""

    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("avatar")
    var avatar: CommonImageModel = CommonImageModel()

    // 1 禁言中
    @SerializedName("banned_post")
    var banned_post: Int? = null

    // 1 大V
    @SerializedName("role")
    var role: Int? = null

    @SerializedName("custom_desc")
    var customDesc: String? = null

    @SerializedName("following_num")
    var followingNum: String = "0"

    @SerializedName("follower_num")
    var followerNum: String = "0"

    // 0 未关注 1 已关注
    @SerializedName("follow_state")
    var follow_state: Int = 0

    @SerializedName("bottom_icon")
    var bottomIcon: String? = null

    @SerializedName("right_icon")
    var rightIcon: String? = null

    @SerializedName("level_icon")
    var levelIcon: CommonImageModel? = null

    @SerializedName("first_tags")
    var firstTags: List<VTag>? = null
}
