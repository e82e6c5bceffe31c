/*
 * Starts the "/article/vip" route as a type 2 request from any Context, passing payment, source
 * and article ID values as route parameters.
 */
package vip

import android.content.Context
import routing.ArticleRouteRequest

/**
 * 文章 VIP 订阅页导航入口
 *
 * @param context 任意上下文，为 null 时不跳转
 * @param articleId 可选文章 ID
 */
object ArticleVipNavigator {
    fun openArticleVip(
        context: Context?,
        pay_pid: String = "",
        pay_lid: String = "",
        source: String = "",
        articleId: String? = ""
    ) {
        // A null context ends the call quietly, so no route starts.
        context ?: return
        // The defaults are empty strings, so all four keys are always put, although articleId may
        // still be null.
        ArticleRouteRequest(context, "/article/vip")
            .setType(2)
            .putParam("pay_pid", pay_pid)
            .putParam("pay_lid", pay_lid)
            .putParam("source", source)
            .putParam("article_id", articleId)
            .start()
    }

}
