/*
 * View contract that receives schedule rows, league names and rate info bundled in one Triple.
 */
package com.telrelio.modules.data.basketball.team.fragment

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.model.BbkTeamRateInfo

interface BasketballTeamRateView : BaseMvpContract.IMvpView {
    fun showScheduleData(data: Triple<java.util.ArrayList<Any>, ArrayList<String>, BbkTeamRateInfo>)
}
