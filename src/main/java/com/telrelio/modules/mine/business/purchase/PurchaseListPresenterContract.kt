/*
 * Presenter side of the purchased list: loads a page for a given list type, or refreshes it.
 */
package com.telrelio.modules.mine.business.purchase

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 方案列表
 */
interface PurchaseListPresenterContract : BaseMvpContract.IMvpPresenter {
    fun loadData(refresh: Boolean, type: String)
}
