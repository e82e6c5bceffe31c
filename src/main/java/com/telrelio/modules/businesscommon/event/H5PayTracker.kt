/*
 * Sends H5 payment click and payment success analytics events, choosing the event name from the
 * payType code. Each event carries the recently browsed articles from BrowseArticlePop as its
 * parameters. Both methods share the same code-to-event mapping, so a new code has to be added to
 * each when block to keep click and success events paired.
 */
package com.telrelio.modules.businesscommon.event

import analytics.AnalyticsTracker

object H5PayTracker {

    fun trackH5PayClick(payType: String?) {
        // The browse list is read at call time, so the parameters reflect the articles
        // ArticleEventTracker has recorded up to this click; with none recorded an empty map is
        // sent.
        val params = BrowseArticlePop.getInstance().toParamMap()
        // Only the listed codes send an event; a null or unlisted payType falls through the when
        // and nothing is reported. Codes 11 and 12 share one event name.
        when (payType) {
            "31" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_bosong_click_pay",
                    params
                )
            }
            "11", "12" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_jixian_click_pay",
                    params
                )
            }
            "13" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_zhishu_click_pay",
                    params
                )
            }
            "14" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_baoleng_click_pay",
                    params
                )
            }
            "15" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_chayi_click_pay",
                    params
                )
            }
            "2" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_margin_click_pay",
                    params
                )
            }
            "1" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_neican_click_pay",
                    params
                )
            }
        }
    }

    fun trackH5PaySuccess(payType: String?) {
        // This is the same snapshot of browsed articles as the click event, e.g. after browsing
        // two articles the map holds article1 and article2.
        val params = BrowseArticlePop.getInstance().toParamMap()
        // This mirrors the click mapping, and an unlisted or null code again sends nothing.
        when (payType) {
            "31" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_bosong_pay_success",
                    params
                )
            }
            "11", "12" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_jixian_pay_success",
                    params
                )
            }
            "13" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_zhishu_pay_success",
                    params
                )
            }
            "14" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_baoleng_pay_success",
                    params
                )
            }
            "15" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_chayi_pay_success",
                    params
                )
            }
            "2" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_margin_pay_success",
                    params
                )
            }
            "1" -> {
                AnalyticsTracker.StatsReporterInstance.onEvent(
                    "vzhan_h5_neican_pay_success",
                    params
                )
            }
        }
    }

}
