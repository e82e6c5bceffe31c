/*
 * View contract through which a presenter hands a possibly null list of team player models.
 */
package com.telrelio.modules.data.basketball.team.fragment

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.model.BasketballTeamPlayerModel

interface BasketballTeamPlayerView : BaseMvpContract.IMvpView {
    fun showPlayers(items: List<BasketballTeamPlayerModel>?)
}
