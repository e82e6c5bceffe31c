/*
 * Keeps one process-wide list of at most five recently browsed articles, newest first, reached
 * through a lazily created singleton and flattened into event parameters by toParamMap.
 */
package com.telrelio.modules.businesscommon.event

class BrowseArticlePop {
    private val maxSize = 5
    private val articles = ArrayList<BrowsedArticle>()

    fun addArticle(article: BrowsedArticle) {
        if (articles.size < maxSize) {
            articles.add(0, article)
        } else {
            // When the list is full, the oldest entry at the end is dropped before inserting, so a
            // sixth article evicts the first one added.
            articles.removeAt(articles.size - 1)
            articles.add(0, article)
        }
    }

    fun toParamMap(): Map<String, String> {
        if (articles.isEmpty()) {
            return HashMap<String, String>()
        }
        val results = LinkedHashMap<String, String>()
        for (i in 0..<articles.size) {
            // Keys run from article1 for the newest upward; a null id or title appears as the text
            // null.
            results["article${i + 1}"] = "${articles[i].articleId} - ${articles[i].articleTitle}"
        }
        return results
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BrowseArticlePop() }
        fun getInstance(): BrowseArticlePop {
            return instanceLazy.value
        }
    }
}
