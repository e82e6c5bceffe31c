/*
 * Sends one ad-click analytics event per call, carrying the position plus the banner URL, content
 * and id, with any null banner field sent as an empty string.
 */
package com.telrelio.modules.businesscommon.event

import analytics.AnalyticsTracker

object AdClickTracker {

    fun trackAdClick(
        position: String,
        bannerUrl: String?,
        bannerContent: String?,
        bannerId: String?
    ) {
        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_ad_click", mapOf(
                "position" to position,
                "banner_url" to (bannerUrl ?: ""),
                "banner_content" to (bannerContent ?: ""),
                "banner_id" to (bannerId ?: ""),
            )
        )
    }
}
