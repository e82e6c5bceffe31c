/*
 * Gson model of one star user entry with avatar, follow state, uid, level, nickname, role, today's
 * update count, description and a list of CommonVideoModel items. Every property is a mutable
 * nullable var, so parsed values can be changed after reading, and any absent key leaves null.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.home.business.video.model.CommonVideoModel

@Keep
class DiscoveryStarItemModel {
    /**
     * 用户信息
     */
    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    /**
     * 是否关注
     */
    @SerializedName("follow_state")
    var followState: Int? = null

    /**
     * Reads the JSON key uid into a property named id, and renaming the property keeps the mapping
     * because Gson follows the SerializedName string.
     */
    @SerializedName("uid")
    var id: String? = null

    /**
     * 等级
     */
    @SerializedName("level")
    var level: Int? = null

    /**
     * 用户昵称
     */
    @SerializedName("nick_name")
    var nickName: String? = null

    /**
     * 角色 0：普通用户；1：专家
     */
    @SerializedName("role")
    var role: Int? = null

    /**
     * 今日更新文章数
     */
    @SerializedName("today_update")
    var todayUpdate: Int? = null

    /**
     * 描述信息
     */
    @SerializedName("user_desc")
    var userDesc: String? = null

    /**
     * 作者发布的视频信息
     */
    @SerializedName("article_info")
    var videoInfo: List<CommonVideoModel>? = null
}
