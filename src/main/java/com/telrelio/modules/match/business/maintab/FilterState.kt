/*
 * Broadcasts the match list's filter flags as a FilterState object on the
 * "MATCH_LIST_FILTER_STATE" LiveEventBus channel, for whatever observes that key.
 */
package com.telrelio.modules.match.business.maintab

import com.jeremyliao.liveeventbus.LiveEventBus

class FilterState(val filterEnabled: Boolean, val filterChanged: Boolean, val filterReset: Boolean) {
    companion object FilterStateSender {
        /**
         * Only filterEnabled must be passed; filterChanged and filterReset default to false.
         */
        fun post2(filterEnabled: Boolean, filterChanged: Boolean = false, filterReset: Boolean = false) {

            LiveEventBus.get<Any>("MATCH_LIST_FILTER_STATE")
                .post(
                    FilterState(
                        filterEnabled,
                        filterChanged,
                        filterReset,
                    )
                )
        }
    }
}
