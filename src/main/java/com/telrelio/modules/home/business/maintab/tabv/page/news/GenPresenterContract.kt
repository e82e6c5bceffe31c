/*
 * Operations GenFragment calls on its news presenter: attach the view, set the page, load a page.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news

import com.telrelio.core.construct.mvp.BaseMvpContract

interface GenPresenterContract : BaseMvpContract.IMvpPresenter {

    fun setPage(page: Int)
    fun loadPage(isRefresh: Boolean, isLoadMore: Boolean)
    fun attachView(view: GenView)
}
