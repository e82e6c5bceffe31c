/*
 * Gives BasketLiveCallback implementers an empty onIndexChanged, so subclasses override only the
 * callbacks they need.
 */
package com.telrelio.modules.match.business.basket.list.manager

import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel

abstract class AbstractBasketMatchIndexListener : BasketLiveCallback {
    override fun onIndexChanged(map: Map<String, List<MatchListIndexModel>>) {
    }

}
