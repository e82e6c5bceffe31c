/*
 * View side of the purchased list: replaces the rows, or appends rows for a later page.
 */
package com.telrelio.modules.mine.business.purchase

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 方案列表
 */
interface PurchaseListView : BaseMvpContract.IMvpView {
    fun showList(list: List<Any>)
    fun appendList(list: List<Any>)
}
