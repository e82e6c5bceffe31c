/*
 * Presenter that ArticleInnerCommentMoreVh renders for an article comment row, as chosen by the
 * RenderedViewHolder annotation; it carries a parent-comment callback and an optional count.
 */
package com.telrelio.modules.businesscommon.article.comments.view

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel

@RenderedViewHolder(ArticleInnerCommentMoreVh::class)
class ArticleInnerCommentMorePresenter(model: ArticleCommentModel) : BasePresenter<ArticleCommentModel>(model) {
    var parentComment: DayCallback? = null
    var count: Int? = null
}
