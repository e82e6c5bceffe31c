package com.telrelio.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 大V管理页（/dv/user/manage-dv）：用户信息、我的文章、我的权益和自媒体信息
 */
@Keep
class VMangerPageBean {
    @SerializedName("user_base_info")
    var userBaseInfo: VManagerUserInfo? = null

    @SerializedName("my_article")
    var myArticle: VManagerArticleBlock? = null

    @SerializedName("my_rights")
    var myRights: VManagerRightsBlock? = null

    @SerializedName("mp_info")
    var mpInfo: VManagerMpInfo? = null
}

/**
 * 大V的头像、昵称和简介
 */
@Keep
class VManagerUserInfo {
    @SerializedName("avatar")
    var avatar: com.telrelio.modules.businesscommon.model.CommonImageModel? = null

    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("user_desc")
    var userDesc: String? = null
}

/**
 * 我的文章：标题、"查看全部"链接和各项数量
 */
@Keep
class VManagerArticleBlock {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("jump_title")
    var jumpTitle: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("data")
    var data: List<VManagerArticleInfo>? = null
}

/**
 * 我的权益
 */
@Keep
class VManagerRightsBlock {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("jump_title")
    var jump_title: String? = null

    @SerializedName("jump_url")
    var jump_url: String? = null

    @SerializedName("data")
    var data: List<VManagerPower>? = null
}

/**
 * 自媒体信息：标题、说明和可复制的链接
 */
@Keep
class VManagerMpInfo {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("copy")
    var copy: VManagerCopyLink? = null
}

/**
 * 可复制的链接
 */
@Keep
class VManagerCopyLink {
    @SerializedName("url")
    var url: String? = null
}
