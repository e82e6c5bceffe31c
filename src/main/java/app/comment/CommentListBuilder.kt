/*
 * Turns a comment-list response into a flat list of presenter objects. Each comment becomes an
 * ArticleCommentPresenter wired to the action callback. Its inline replies become a nested list of
 * inner presenters wired to the day callback, with a trailing "more" item when the reply count
 * exceeds the replies already present.
 */
package app.comment

import app.util.StringHelper
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentsListResp
import com.telrelio.modules.businesscommon.article.comments.view.ArticleCommentPresenter
import com.telrelio.modules.businesscommon.article.comments.view.ArticleInnerCommentMorePresenter
import com.telrelio.modules.businesscommon.article.comments.view.ArticleInnerCommentPresenter
import com.telrelio.modules.businesscommon.article.comments.view.CommentActionCallback
import com.telrelio.modules.businesscommon.article.comments.view.DayCallback

class CommentListBuilder(
    private val presenter: CommentActionCallback?,
    val listener: DayCallback?,
) {
    fun buildItems(resp: ArticleCommentsListResp?): ArrayList<Any>? {
        // 有内容
        val commentList: List<ArticleCommentModel>? = resp?.commentList
        // Returns null, not an empty list, when the response or its comment list is null or empty,
        // so callers must handle null.
        if (commentList.isNullOrEmpty()) return null

        val ret = ArrayList<Any>()
        for ((i, model) in commentList.withIndex()) {
            // Stores the zero-based position as a string on the model itself, so the first comment
            // gets "0".
            model.poi = "$i"
            val commentPresenter = ArticleCommentPresenter(model)
            ret.add(commentPresenter)
            commentPresenter.bindCallback(presenter)
            commentPresenter.setReferSpan(model.genReferCommentSpan())

            // 内嵌的评论
            val innerList = model.innerList
            if (!innerList.isNullOrEmpty()) {
                val subList: ArrayList<Any> = ArrayList(innerList.size)
                commentPresenter.setInnerList(subList)
                for (innerModel in innerList) {
                    val subPresenter = ArticleInnerCommentPresenter(innerModel)
                    subPresenter.parentComment = listener
                    subPresenter.text = innerModel.genInnerCommentSpan()
                    subList.add(subPresenter)
                }

                // 是否有更多的评论以及条数估计
                val pageSize = StringHelper.parseIntOr(model.replyNum, 0) - innerList.size
                if (pageSize > 0) {
                    val more = ArticleInnerCommentMorePresenter(model)
                    more.parentComment = listener
                    subList.add(more)
                    more.count = pageSize
                }
            }
        }
        return ret
    }
}
