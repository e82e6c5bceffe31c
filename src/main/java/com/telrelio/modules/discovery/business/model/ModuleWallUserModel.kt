/*
 * Gson model of a wall user with an avatar, hit and record statistics, a follow flag, a nickname,
 * a uid and a unit price. Every value except the avatar and the follow flag is a string.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class ModuleWallUserModel {
    /**
     * Typed as CommonImageModel rather than String, despite the url suffix in its name.
     */
    @SerializedName("avatar_url")
    val avatar_url: CommonImageModel? = null

    /**
     * The counts hit_high_num, max_high_num, take_red_num and total_hit_num are strings, so
     * convert them before comparing or doing arithmetic.
     */
    @SerializedName("hit_high_num")
    val hit_high_num: String? = null

    @SerializedName("hit_rate_desc")
    val hit_rate_desc: String? = null

    /**
     * 是否关注：0-未关注；1-已关注
     */
    @SerializedName("is_follow")
    val is_follow: Int? = null

    @SerializedName("max_high_num")
    val max_high_num: String? = null

    @SerializedName("nick_name")
    val nick_name: String? = null

    @SerializedName("recent_record_desc")
    val recent_record_desc: String? = null

    @SerializedName("take_red_num")
    val take_red_num: String? = null

    @SerializedName("total_hit_num")
    val total_hit_num: String? = null

    @SerializedName("uid")
    val uid: String? = null

    @SerializedName("unit_price")
    val unit_price: String? = null
}
