/*
 * MVP view contract through which the team home screen receives its top info, which may be null.
 */
package com.telrelio.modules.data.basketball.team

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.model.BasketballTeamTopInfoResp

interface BasketballTeamHomeView : BaseMvpContract.IMvpView {
    fun onTopInfoLoaded(topInfo: BasketballTeamTopInfoResp?)
}
