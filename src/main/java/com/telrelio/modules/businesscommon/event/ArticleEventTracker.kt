/*
 * Sends article and card click analytics events, each with source, id and title parameters, where
 * a null value becomes an empty string. Common and overseas article clicks also push the article
 * into the shared BrowseArticlePop list before sending. H5 payment events later read that list as
 * their parameters. Card checks and dv article clicks leave the list untouched.
 */
package com.telrelio.modules.businesscommon.event

import analytics.AnalyticsTracker

object ArticleEventTracker {

    fun trackCardCheck(source: String?, cardId: String?, cardTitle: String?) {
        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_article_detail_card_check", mapOf(
                "source" to (source ?: ""),
                "card_id" to (cardId ?: ""),
                "card_title" to (cardTitle ?: ""),
            )
        )
    }

    fun trackArticleClick(source: String?, articleId: String?, articleTitle: String?) {
        // 记录浏览过的文章
        BrowseArticlePop.getInstance().addArticle(BrowsedArticle(articleId, articleTitle))

        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_click_common_article", mapOf(
                "source" to (source ?: ""),
                "article_id" to (articleId ?: ""),
                "article_title" to (articleTitle ?: ""),
            )
        )
    }

    fun trackOverseaArticleClick(source: String?, articleId: String?, articleTitle: String?) {
        // 记录浏览过的文章
        BrowseArticlePop.getInstance().addArticle(BrowsedArticle(articleId, articleTitle))

        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_click_oversea_article", mapOf(
                "source" to (source ?: ""),
                "article_id" to (articleId ?: ""),
                "article_title" to (articleTitle ?: ""),
            )
        )
    }

    /**
     * The map is mutable so the optional position key can be added afterwards; when position is
     * null the key is left out entirely rather than sent empty.
     */
    fun trackDvArticleClick(source: String?, articleId: String?, articleTitle: String?, position: Int? = null) {
        val params = mutableMapOf(
            "source" to (source ?: ""),
            "article_id" to (articleId ?: ""),
            "article_title" to (articleTitle ?: ""),
        )
        
        position?.let {
            // Position is sent as its decimal string, e.g. 3 becomes "3".
            params["position"] = it.toString()
        }
        
        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_click_dv_article", params
        )
    }

}
