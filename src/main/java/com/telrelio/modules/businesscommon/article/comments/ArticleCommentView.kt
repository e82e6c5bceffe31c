/*
 * Screen contract that ArticleCommentPresenterImpl drives: showComments replaces the list after a
 * refresh and appendComments adds a load-more page, each followed by its finish call, while
 * fragment hosts the comment input screen whose result returns through the presenter.
 */
package com.telrelio.modules.businesscommon.article.comments

import androidx.fragment.app.Fragment
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.comments.view.ArticleCommentItemPresenter

interface ArticleCommentView : BaseMvpContract.IMvpView {
    fun showComments(items: List<*>?)

    fun appendComments(items: List<*>?)

    fun onRefreshFinished(success: Boolean, hasMore: Boolean)

    fun onLoadMoreFinished(success: Boolean, hasMore: Boolean)

    fun showReplyTarget(model: ArticleCommentModel?)

    fun insertLocalComment(item: ArticleCommentItemPresenter)

    val fragment: Fragment?
}
