/*
 * Gson model of an article's count, the current user's select state and the author's follow
 * status.
 */
package com.telrelio.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 文章的收藏 / 点赞数和当前用户的状态，以及作者的关注状态
 */
@Keep
class ArticleCommonStateResp {
    /**
     * 数量
     */
    @SerializedName("num")
    var num: Int? = null

    /**
     * 1：当前用户已收藏 / 已点赞
     */
    @SerializedName(value = "state", alternate = ["is_select"])
    var state: Int? = null

    /**
     * 作者的关注状态
     */
    @SerializedName("status")
    var status: Int? = null

    /**
     * 作者id
     */
    @SerializedName("author_id")
    var authodId: String? = null

    /**
     * True only when state is 1; null, 0 or any other value reads as false.
     */
    val isSelectState: Boolean
        get() = state == 1
}
