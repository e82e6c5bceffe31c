/*
 * Contract for the article detail presenter: a view is attached, then states are loaded.
 */
package com.telrelio.modules.businesscommon.article.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface ArticleDetailPresenter : BaseMvpContract.IMvpPresenter {

    fun attachView(view: ArticleDetailView)

    fun loadStates()
}
