/*
 * View contract that receives a tournament row list to display, possibly null.
 */
package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract

interface MaterialListView : BaseMvpContract.IMvpView {
    fun showTournamentList(items: ArrayList<Any>?)
}
