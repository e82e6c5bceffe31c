/*
 * Receives news results: showFirstPage replaces the list, and showNextPage appends to it.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news

import com.telrelio.core.construct.mvp.BaseMvpContract

interface GenView : BaseMvpContract.IMvpView {

    fun showFirstPage(list: List<Any>?, page: Int)
    fun showNextPage(list: List<Any>?, page: Int)
}
