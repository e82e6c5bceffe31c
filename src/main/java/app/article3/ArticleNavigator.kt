package app.article3

import android.content.Context
import routing.ArticleRouteRequest

/**
 * Unified jumps into the native article detail page.
 */
object ArticleNavigator {

    /**
     * Open the article detail page through the `/dv/article/detail` route.
     */
    fun openArticleDetail(context: Context?, articleId: String?,source : String? = null) {
        // A null context or an empty id ends the call quietly, and no route is started.
        context ?: return
        if (articleId.isNullOrEmpty()) return

        ArticleRouteRequest(context, "/dv/article/detail")
            .setMode(2)
            .putString("article_id", articleId)
            .putString("source",source)
            .start()
    }
}
