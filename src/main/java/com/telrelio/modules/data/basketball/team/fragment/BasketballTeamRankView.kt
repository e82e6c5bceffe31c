/*
 * View contract that receives an untyped list of rank rows.
 */
package com.telrelio.modules.data.basketball.team.fragment

import com.telrelio.core.construct.mvp.BaseMvpContract

interface BasketballTeamRankView : BaseMvpContract.IMvpView {
    fun showRanks(items: List<Any>)
}
