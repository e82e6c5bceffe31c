/*
 * Flips a match's collect flag through the shared collect manager, sending the opposite of the
 * current isCollect value as the target state.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import com.telrelio.modules.match.business.soccer.collect.CollectCallback
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel

private class CollectionAction(private val data: MatchSoccerItemPresenter?) : () -> Unit {
    override fun invoke() {
        val itemData = data?.itemData as MatchSoccerModel?
        // toggle the collect flag: 1 becomes 0, 0 becomes 1
        val targetState = when (itemData?.isCollect) {
            1 -> 0
            0 -> 1
            else -> null
        }
        // Any isCollect other than 0 or 1, or a missing item, gives a null target that is still
        // sent; the callback ignores the success flag and code.
        MatchSoccerCollectManager.getInstanceLazy()
            .toggleCollect(itemData?.matchId, targetState, object : CollectCallback {
                override fun onResult(isSuccess: Boolean, code: Int) {
                }
            })
    }
}
