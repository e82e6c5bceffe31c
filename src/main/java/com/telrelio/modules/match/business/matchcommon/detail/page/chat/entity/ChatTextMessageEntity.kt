/*
 * Gson builds one chat message from JSON: the text, icon, message id, nickname and uid, plus
 * nullable match and odds fields. Fields without @SerializedName are matched by their property
 * names, so msgType, active, match_id, type_id and the odds fields read JSON keys of exactly those
 * names.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * msgType is a var, so it can be set after parsing.
 */
@Keep
data class ChatTextMessageEntity(
        //"消息类型",
      var msgType: String,
        //"聊天文本",
        @SerializedName("content")
        val content: String,
        //"图标信息",
        @SerializedName("icon_info")
        val iconInfo: CommonImageModel,
        //"消息id",
        @SerializedName("msg_id")
        val msgId: String,
        //"用户昵称",
        @SerializedName("nick_name")
        val nickName: String,
        //"用户uid",
        @SerializedName("uid")
        val uid: String,
        //活动信息
        val active: String?,
        //赛事id
        val match_id: String?,
        //赛种：球种ID
        val type_id: Int?,
        val ovalue: String?,
        //初始值
        val ovalue0: String?,
        //初始赔率-左
        val initial_left: String?,
        //初始赔率-右
        val initial_right: String?,
        //实时赔率-左
        val current_left: String? = null,
        //实时赔率-右
        val current_right: String?,
) {

    /**
     * These are compile-time Int constants that can be read without an instance.
     */
    companion object {
        const val CHAT_INDEX_TYPE_LET = 121
        const val CHAT_INDEX_TYPE_TL = 122
    }

}
