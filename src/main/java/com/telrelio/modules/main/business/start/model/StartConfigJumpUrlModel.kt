package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @description the model of jump url config item.
 */
@Keep
data class StartConfigJumpUrlModel(

    /**
     *  联系我们
     */
    @SerializedName("contact_us_url")
    var contactUsUrl: String? = null,

    /**
     * 关于我们
     */
    @SerializedName("about_us_url")
    var aboutUsUrl: String? = null,

    /**
     * 帮助中心
     */
    @SerializedName("help_center_url")
    var helpCenterUrl: String? = null,

    /**
     * 注册协议
     */
    @SerializedName("register_protocol_url")
    var registerProtocolUrl: String? = null,

    /**
     * 用户等级
     */
    @SerializedName("level_guide_url")
    var levelGuideUrl: String? = null,

    /**
     * 隐私政策
     */
    @SerializedName("privacy_policy_url")
    var privacyPolicyUrl: String? = null,

    /**
     * 用户资料编辑
     */
    @SerializedName("user_base_edit_url")
    var userBaseEditUrl: String? = null,

)
