/*
 * Wraps a collect action in a click handler that blocks it for collapsed items whose show state is
 * SHOW_STATE_OVER.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.view.View
import com.telrelio.modules.match.business.soccer.model.SoccerShowState

private class BindCollectGuard(
    private val data: MatchSoccerItemPresenter?,
    private val collectionAction: () -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null presenter is never blocked, so the action still runs.
        if (data != null && !data.isExpanded() && data.showState == SoccerShowState.SHOW_STATE_OVER) {
            return
        }
        collectionAction()
    }
}
