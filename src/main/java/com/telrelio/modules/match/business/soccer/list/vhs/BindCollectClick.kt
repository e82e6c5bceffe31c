/*
 * Passes the tapped row's match id to the presenter's listener through onCollect, doing nothing
 * when presenter or listener is null.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.view.View
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel

private class BindCollectClick(private val data: MatchSoccerItemPresenter?) : (View) -> Unit {
    override fun invoke(view: View) {
        data?.listener?.onCollect((data.itemData as MatchSoccerModel?)?.matchId)
    }
}
