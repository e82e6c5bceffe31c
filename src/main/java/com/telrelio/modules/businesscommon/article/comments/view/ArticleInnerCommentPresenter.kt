/*
 * Presenter that ArticleInnerCommentItemVh renders for one inner article comment, holding mutable
 * display state: an expanded flag that starts false, optional display text and a parent-comment
 * callback.
 */
package com.telrelio.modules.businesscommon.article.comments.view

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel

@RenderedViewHolder(ArticleInnerCommentItemVh::class)
class ArticleInnerCommentPresenter(model: ArticleCommentModel) : BasePresenter<ArticleCommentModel>(model) {
    var expanded: Boolean = false
    var text: CharSequence? = null
    var parentComment: DayCallback? = null
}
