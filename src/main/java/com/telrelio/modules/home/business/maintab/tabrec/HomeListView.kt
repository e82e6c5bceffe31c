/*
 * View contract that receives the finished list of column items to display.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import com.telrelio.core.construct.mvp.BaseMvpContract

interface HomeListView : BaseMvpContract.IMvpView {

    fun showItems(items: List<Any>)
}
