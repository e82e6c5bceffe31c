/*
 * Sends one mine page click event whose only parameter is the caller-supplied position string.
 */
package com.telrelio.modules.businesscommon.event

import analytics.AnalyticsTracker

object MinePageTracker {

    fun trackMinePageClick(position: String) {
        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_mine_page_click", mapOf(
                "position" to position
            )
        )
    }
}
