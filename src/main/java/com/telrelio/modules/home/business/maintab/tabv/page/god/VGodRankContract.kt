/*
 * View callbacks through which the rank presenter delivers a first page or an appended page of
 * items.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.god

import com.telrelio.core.construct.mvp.BaseMvpContract

interface VGodRankContract : BaseMvpContract.IMvpView {

    fun onDataLoaded(result: List<Any>)

    fun onMoreLoaded(result: List<Any>)
}
