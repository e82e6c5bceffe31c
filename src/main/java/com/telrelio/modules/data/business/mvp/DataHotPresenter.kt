/*
 * Presenter contract for the hot-data screen: attach a view, then refresh or open a category.
 */
package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract

interface DataHotPresenter : BaseMvpContract.IMvpPresenter {

    fun attachView(view: DataHotView)

    fun refresh()

    fun openCategory(matchStateType: String, rankType: String)
}
