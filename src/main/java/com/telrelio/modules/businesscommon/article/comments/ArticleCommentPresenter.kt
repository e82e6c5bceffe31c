/*
 * Contract the comment screen uses to drive its presenter: paging with loadComments, opening the
 * reply input, and passing the input screen's activity result back.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.content.Intent
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel

interface ArticleCommentPresenter : BaseMvpContract.IMvpPresenter {
    fun loadComments(refresh: Boolean)

    fun openReplyInput(model: ArticleCommentModel?)

    fun attachView(view: ArticleCommentView)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
