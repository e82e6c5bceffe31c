/*
 * Wraps one chat text message together with a sub_type string read from JSON.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The sub_type property keeps the JSON key as its name.
 */
@Keep
data class ChatTextDataMessageEntity(
    @SerializedName("data")
    val data: ChatTextMessageEntity,
    //"消息类型",
    @SerializedName("sub_type")
    val sub_type: String
)
