/*
 * Gson-mapped user profile, with each field bound to a JSON key by SerializedName. It is open, so
 * other models can extend it, and UserCombineInfoModel pairs it with the count model. Every
 * parameter is nullable with a null default, so keys absent from the JSON stay null instead of
 * failing the parse.
 */
package com.telrelio.modules.mine.business.login.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * Keep stops shrinking tools from renaming the fields Gson finds by reflection; because every
 * parameter has a default, Kotlin also emits a no-arg constructor for Gson to use.
 */
@Keep
open class UserBaseInfoModel(
    /**
     * 头像
     */
    @SerializedName("avatar")
    var avatar: CommonImageModel? = null,

    /**
     * 昵称
     */
    @SerializedName("nick_name")
    var nickName: String? = null,

    /**
     * 马甲
     */
    @SerializedName("fake_name")
    var fakeName: String? = null,

    /**
     * 是否绑定手机号
     */
    @SerializedName("bound_phone")
    var boundPhone: Boolean? = null,

    /**
     * 是否绑定微信
     */
    @SerializedName("bound_wechat")
    var boundWechat: Boolean? = null,

    /**
     * 微信绑定信息
     */
    @SerializedName("wx_bind_info")
    var wxBindInfo: WXBindInfoModel? = null,

    /**
     * 加入时间（单位：天）
     */
    @SerializedName("join_days")
    var joinDays: Int? = null,

    /**
     * 等级
     */
    @SerializedName("level")
    var level: Int? = null,

    /**
     * 积分
     */
    @SerializedName("score")
    var score: Float? = null,

    /**
     * 角色
     */
    @SerializedName("role")
    var role: Int? = null,

    @SerializedName("role_name")
    var roleName: String? = null,

    /**
     * 性别
     */
    @SerializedName("gender")
    var gender: Int? = null,

    /**
     * 是否活跃
     */
    @SerializedName("is_active")
    var isActive: String? = null,

    /**
     * 用户uid
     */
    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("user_desc")
    var user_desc: String? = null,

    @SerializedName("custom_desc")
    var custom_desc: String? = null,

    @SerializedName("bottom_icon")
    val bottomIcon: String? = null,

    @SerializedName("right_icon")
    val rightIcon: String? = null
)
