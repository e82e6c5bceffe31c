/*
 * Gson model for a reply that carries one random comment sentence in its content field.
 */
package com.telrelio.modules.businesscommon.input.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 随机一句评论（/new-article/comment/random-word）
 */
@Keep
class CommentRandomResp {
    @SerializedName("content")
    var content: String? = null
}
