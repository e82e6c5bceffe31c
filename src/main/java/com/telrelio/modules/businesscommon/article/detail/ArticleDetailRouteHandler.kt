/*
 * Routes article requests to one of two detail activities. ArticleRouteRequest passes its URL,
 * comment flag and source in the bundle, while URI requests use the full URI as the URL and read
 * is_h5 and source from its query.
 */
package com.telrelio.modules.businesscommon.article.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import routing.ArticleRouteRequest
import com.telrelio.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import n4.RouteCallback
import n4.RouteRequest
import app.link.H5BaseHandler

class ArticleDetailRouteHandler : H5BaseHandler() {
    override fun openPage(request: RouteRequest, callback: RouteCallback, route: Bundle?) {
        var openNativePage = false
        val url: String?
        val toComment: Boolean
        var key2: String?
        // Article requests carry their arguments in the bundle, URI requests in the query string
        if (request is ArticleRouteRequest) {
            url = route?.getString("article_url")
            toComment = route?.getBoolean("to_comment") ?: false
            key2 = route?.getString("source")
        } else {
            val full = request.uri.toString()
            url = full
            // For example, "...?is_h5=1&source=push" starts ArticleDetailActivity with source
            // "push"; without is_h5=1 it starts NativeArticleDetailActivity.
            openNativePage = "1" == Uri.parse(url).getQueryParameter("is_h5")
            key2 = Uri.parse(url).getQueryParameter("source")
            toComment = false
        }
        // Only a missing bundle URL can be null here; completion is still reported as 200 without
        // starting anything.
        if (url == null) {
            callback.onComplete(200)
            return
        }
        val context = request.context
        val intent: Intent
        if (openNativePage) {
            intent = Intent(context, ArticleDetailActivity::class.java)
        } else {
            intent = Intent(context, NativeArticleDetailActivity::class.java)
        }
        intent.putExtra("article_url", url)
        intent.putExtra("to_comment", toComment)
        intent.putExtra("source", key2)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        callback.onComplete(200)
    }

    override fun shouldOpenH5(): Boolean {
        return false
    }
}
