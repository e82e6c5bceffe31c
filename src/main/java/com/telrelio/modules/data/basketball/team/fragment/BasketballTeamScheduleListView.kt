/*
 * View contract for showing untyped schedule items and a nullable list of league names.
 */
package com.telrelio.modules.data.basketball.team.fragment

import com.telrelio.core.construct.mvp.BaseMvpContract

interface BasketballTeamScheduleListView : BaseMvpContract.IMvpView {
    fun showItems(items: List<Any>)

    fun setLeagueNames(leagueNames: ArrayList<String>?)
}
