/*
 * Sends a match detail event with the caller's source and the match id, which becomes an empty
 * string when null.
 */
package com.telrelio.modules.businesscommon.event

import analytics.AnalyticsTracker

object MatchDetailTracker {

    fun trackMatchDetail(source: String, matchId: String?) {
        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_match_detail", mapOf(
                "source" to source,
                "match_id" to (matchId ?: ""),
            )
        )
    }

}
