/*
 * Opens the native article detail screen for a route request instead of a web page. openPage takes
 * article_id, source and source_id from the bundle or the URI query, returns early without an id,
 * then starts VArticleDetailActivity and reports 200.
 */
package app.article3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.link.H5BaseHandler
import com.telrelio.modules.home.business.maintab.tabv.page.article.VArticleDetailActivity
import routing.ArticleRouteRequest
import n4.RouteCallback
import n4.RouteRequest

/**
 * Handle article detail deep links through the native app route.
 */
class ArticleDetailRouteHandler : H5BaseHandler() {

    override fun openPage(request: RouteRequest, callback: RouteCallback, bundle: Bundle?) {
        // The request type picks the source of every parameter: the bundle for
        // ArticleRouteRequest, the URI query for anything else.
        val isArticleRequest = request is ArticleRouteRequest

        val articleId = if (isArticleRequest) {
            bundle?.getString("article_id")
        } else {
            try {
                Uri.parse(request.uri.toString()).getQueryParameter("article_id")
            } catch (e: Exception) {
                null
            }
        }
        // A missing id still reports 200, so callers see completion though no screen opens.
        if (articleId.isNullOrEmpty()) {
            callback.onComplete(200)
            return
        }
        var articleSource: String? = null
        var articleSourceId: String? = null
        if (isArticleRequest) {
            articleSource = bundle?.getString("source")
            articleSourceId =  bundle?.getString("source_id")
        } else {
            // A parse failure leaves both values null, and the page still opens.
            try {
                articleSource = Uri.parse(request.uri.toString()).getQueryParameter("source")
                articleSourceId = Uri.parse(request.uri.toString()).getQueryParameter("source_id")
            } catch (e: Exception) {

            }
        }

        val context: Context = request.context
        val intent = Intent(context, VArticleDetailActivity::class.java)
        intent.putExtra("article_id", articleId)
        intent.putExtra("source",articleSource)
        intent.putExtra("source_id",articleSourceId)
        // A non-Activity context, such as an application context, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent) // 启动文章详情页面
        callback.onComplete(200) // 告诉路由框架本次调用已经执行完毕
    }

    override fun shouldOpenH5(): Boolean {
        return false
    }
}
