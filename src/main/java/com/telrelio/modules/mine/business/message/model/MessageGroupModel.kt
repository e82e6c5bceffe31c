package com.telrelio.modules.mine.business.message.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 消息中心的一类消息：名称、图标、最新一条、未读数和点进去的链接。
 */
@Keep
class MessageGroupModel {
    /**
     * 消息类型id，标记已读时带上
     */
    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var icon: CommonImageModel? = null

    /**
     * 最新一条消息
     */
    @SerializedName("content")
    var content: String? = null

    @SerializedName("time")
    var time: String? = null

    @SerializedName("unread_num")
    var unreadNum: Int? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
