/*
 * Holds a parsed list of chat messages with a total count.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * list is a MutableList, so it can be edited after parsing.
 */
@Keep
data class ChatTextListMessageEntity(
    @SerializedName("list")
    val list: MutableList<ChatTextDataMessageEntity>,
    @SerializedName("total")
    val total: Int
)
