/*
 * Gson-mapped follower, following, collection and publish counts; each is null when its key is
 * absent.
 */
package com.telrelio.modules.mine.business.login.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets value-based equals and copy.
 */
@Keep
data class UserExCountInfoModel(
    /**
     * 粉丝数
     */
    @SerializedName("follower_num")
    var followerNum: Int? = null,
    /**
     * 关注的人数
     */
    @SerializedName("following_num")
    var followingNum: Int? = null,
    /**
     * 收藏
     */
    @SerializedName("collect_num")
    var collectNum: Int? = null,
    @SerializedName("publish_num")
    var publishNum: Int? = null
)
