/*
 * View contract that receives an untyped list of record rows.
 */
package com.telrelio.modules.data.basketball.team.fragment

import com.telrelio.core.construct.mvp.BaseMvpContract

interface BasketballTeamRecordView : BaseMvpContract.IMvpView {
    fun showRecords(items: List<Any>)
}
