/*
 * Declares the listener that BasketLiveStateManager calls on the main thread with filtered match
 * lists and with odds index lists keyed by string.
 */
package com.telrelio.modules.match.business.basket.list.manager

import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel

/** Basket 列表页的实时数据回调（可多实现） */
interface BasketLiveCallback {
    fun onMatchListChanged(
        newMatches: List<
                MatchBasketModel
                >?
    )

    fun onIndexChanged(
        liveIndexMap: Map<String, List<MatchListIndexModel>>
    )
}
