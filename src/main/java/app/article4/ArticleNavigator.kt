/*
 * Starts the "/article/detail" route, passing the URL, a jump-to-comments flag and a source label
 * as extras.
 */
package app.article4

import android.content.Context
import android.text.TextUtils
import routing.ArticleRouteRequest

/**
 * 打开文章详情页。
 */
object ArticleNavigator {
    fun openArticle(
        context: Context?,
        url: String?,
        toComment: Boolean = false,
        source: String? = "首页"
    ) {
        // A null context or a null or empty URL makes the call do nothing.
        if (context == null || TextUtils.isEmpty(url)) return
        ArticleRouteRequest(context, "/article/detail")
            .setType(2)
            .putString("article_url", url)
            .putBoolean("to_comment", toComment)
            .putString("source", source)
            .start()
    }
}
