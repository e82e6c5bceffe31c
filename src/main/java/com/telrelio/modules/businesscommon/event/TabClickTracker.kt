/*
 * Sends one tab click event carrying the tab name as its single parameter.
 */
package com.telrelio.modules.businesscommon.event

import analytics.AnalyticsTracker

object TabClickTracker {

    fun trackTabClick(tab: String) {
        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_click_tab", mapOf(
                "tab" to tab
            )
        )
    }
}
