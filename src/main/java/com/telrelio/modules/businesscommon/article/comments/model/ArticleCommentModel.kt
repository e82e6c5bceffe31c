/*
 * Gson and Serializable model of one article comment, which can nest replies and hold the comment
 * it answers, and which builds colored display text. genReferCommentSpan renders the answered
 * comment and genInnerCommentSpan renders a nested reply line. Both color names through appendName
 * and add the content through EmojiManager.appendWithEmojis.
 */
package com.telrelio.modules.businesscommon.article.comments.model

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.input.EmojiManager
import java.io.Serializable

/**
 * 一条文章评论。楼中楼的回复放在innerList里，relationModel是被回复的那条评论。
 */
@Keep
class ArticleCommentModel : Serializable {

    @SerializedName("comment_id")
    var commentId: String? = null

    @SerializedName("article_id")
    var articleId: String? = null

    @SerializedName("author")
    var author: ArticleCommentUserModel? = null

    /**
     * 评论内容
     */
    @SerializedName("comment")
    var comment: String? = null

    /**
     * 创建时间，单位秒
     */
    @SerializedName("create_time")
    var createTime: Long? = null

    /**
     * 1：评论者是文章作者（楼主）
     */
    @SerializedName("is_author")
    var isAuthor: Int? = null

    @SerializedName("reply_num")
    var replyNum: String? = null

    @SerializedName("like_num")
    var likeNum: String? = null

    /**
     * Defaults to false when the key is absent, since the no-arg constructor runs the initializer.
     */
    @SerializedName("is_like")
    var isLike: Boolean = false

    /**
     * 内嵌的回复
     */
    @SerializedName(value = "inner_list", alternate = ["reply_list"])
    var innerList: List<ArticleCommentModel>? = null

    /**
     * 被回复的评论
     */
    @SerializedName(value = "relation", alternate = ["reply_comment"])
    var relationModel: ArticleCommentModel? = null

    /**
     * 评论在列表里的位置，只用于埋点，不来自服务端
     */
    @Transient
    var poi: String? = null

    /**
     * 没有评论id的（本地刚发出、服务端还未确认的）评论不能点赞。
     */
    fun invalid(): Boolean = commentId.isNullOrBlank()

    /**
     * 引用的被回复评论："@昵称：内容"，没有被回复的评论时返回null。
     */
    fun genReferCommentSpan(): CharSequence? {
        // Uses the answered comment's author and text, not this comment's; the name part is
        // skipped when that author's nickname is blank, leaving just the content.
        val relation = relationModel ?: return null
        val builder = SpannableStringBuilder()
        appendName(builder, relation.author?.nickName)
        EmojiManager.appendWithEmojis(builder, relation.comment)
        return builder
    }

    /**
     * 楼中楼里的一行："昵称：回复@被回复者：内容"。
     */
    fun genInnerCommentSpan(): CharSequence {
        val builder = SpannableStringBuilder()
        appendName(builder, author?.nickName)
        // Example: author 甲, answered author 乙 and comment 好 give 甲：回复@乙：好, with 甲： and @乙：
        // colored; with no answered nickname the 回复 part is dropped.
        val replyName = relationModel?.author?.nickName
        if (!replyName.isNullOrBlank()) {
            builder.append("回复")
            appendName(builder, "@$replyName")
        }
        EmojiManager.appendWithEmojis(builder, comment)
        return builder
    }

    private fun appendName(builder: SpannableStringBuilder, name: String?) {
        if (name.isNullOrBlank()) return
        // The span covers the name and its full-width colon; EXCLUSIVE_EXCLUSIVE keeps text
        // appended afterwards, such as the content, from taking the color.
        val start = builder.length
        builder.append(name).append("：")
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#5D7CA6")), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
