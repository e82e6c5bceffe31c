/*
 * Gson wrapper that reads a comment list from list or comment_list; it is null when both are
 * absent.
 */
package com.telrelio.modules.businesscommon.article.comments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 评论列表（一级评论或楼中楼）
 */
@Keep
class ArticleCommentsListResp {
    @SerializedName(value = "list", alternate = ["comment_list"])
    var commentList: List<ArticleCommentModel>? = null
}
