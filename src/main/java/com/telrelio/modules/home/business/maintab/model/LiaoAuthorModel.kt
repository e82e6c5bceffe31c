/*
 * Describes an article author as Gson parses it: identity, role, score and hit-rate figures,
 * activity, tag groups, jump target and icon strings. Gson writes fields by reflection, so the
 * private setters do not stop parsing. They do stop other code from changing values afterwards.
 * followState is the only property with a public setter. score, hitRate, joinDays, latelyTenHit
 * and isActive are all typed as String, so callers must parse them and handle null themselves.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class LiaoAuthorModel {
    /**
     * 昵称
     */
    @SerializedName("nick_name")
    var nickName: String? = null
        private set

    /**
     * 用户ID
     */
    @SerializedName("uid")
    var uid: String? = null
        private set

    /**
     * 角色
     */
    @SerializedName("role")
    var role: String? = null
        private set

    /**
     * 角色名称
     */
    @SerializedName("role_name")
    var roleName: String? = null
        private set

    /**
     * 分数
     */
    @SerializedName("score")
    var score: String? = null
        private set

    /**
     * 作者头像，也接受字段avatar_url
     */
    @SerializedName(value = "avatar", alternate = ["avatar_url"])
    var avatar: CommonImageModel? = null
        /**
         * If a JSON object holds both "avatar" and "avatar_url", Gson keeps whichever of the two
         * it reads last.
         */
        private set

    /**
     * 命中率
     */
    @get:JvmName("getHitRate")
    @SerializedName("hit_rate")
    var hitRate: String? = null
        /**
         * JvmName fixes the getter's JVM name for Java callers. Here it is the same name Kotlin
         * would generate by default, and likewise for level and customDesc.
         */
        private set

    /**
     * 命中率描述
     */
    @SerializedName("hit_rate_desc")
    var hitRateDesc: String? = null
        private set

    /**
     * 命中率文案
     */
    @SerializedName("hit_rate_text")
    var hitRateText: String? = null
        private set

    /**
     * 最近是否活跃
     */
    @SerializedName("is_active")
    var isActive: String? = null
        private set

    /**
     * 参加天数
     */
    @SerializedName("join_days")
    var joinDays: String? = null
        private set

    /**
     * 近十场命中场数
     */
    @SerializedName("lately_ten_hit")
    var latelyTenHit: String? = null
        private set

    /**
     * 等级
     */
    @get:JvmName("getLevel")
    @SerializedName("level")
    var level: String? = null
        private set

    /**
     * 是否关注
     */
    @SerializedName("follow_state")
    var followState: Int? = null

    /**
     * 用户描述
     */
    @SerializedName("user_desc")
    var userDesc: String? = null
        private set

    /**
     * 自定义描述文案
     */
    @get:JvmName("getCustomDesc")
    @SerializedName("custom_desc")
    var customDesc: String? = null
        private set

    /**
     * 标签
     */
    @SerializedName("tags")
    var tags: List<VTag>? = null
        /**
         * The tag lists declare non-null elements, but Gson does not enforce Kotlin nullability,
         * so a null in the JSON array still lands in the list.
         */
        private set

    /**
     * 用户大号第一组标签
     */
    @SerializedName("first_tags")
    var firstTags: List<VTag>? = null
        private set

    /**
     * 用户大号第二组标签
     */
    @SerializedName("second_tags")
    var secondTags: List<VTag>? = null
        private set

    /**
     * 点击跳转协议
     */
    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set

    /**
     * 高命中场数
     */
    @SerializedName("hit_high_num")
    var hitHightNum: String? = null
        private set

    /**
     * 作者文章数文案
     */
    @SerializedName("article_count")
    var articleCount: String? = null
        private set

    /**
     * 作者Badge
     */
    @SerializedName("bottom_icon")
    var bottomIcon: String? = null
        private set

    /**
     * 界面角标
     */
    @SerializedName("right_icon")
    var rightIcon: String? = null
        private set
}
