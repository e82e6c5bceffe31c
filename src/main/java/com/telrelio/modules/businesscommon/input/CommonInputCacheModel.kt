package com.telrelio.modules.businesscommon.input

import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel

import java.io.Serializable

/**
 * 写一些评论的功能
 */
class CommonInputCacheModel : Serializable {
    // 文章id
    var articleId: String? = null

    // 一级评论id
    var firstCommentId: String? = null

    // 次级评论id
    var secondCommentId: String? = null

    // 次级评论详情
    var secondCommentModel: ArticleCommentModel? = null

    // 临时内容
    var tempContent: String? = null

    // 发送键按下
    var toSend: Boolean = false

    // 指定输入框提示
    var hint: String? = null
}
