/*
 * Route handler that opens VipSubscribePage as a native screen after a login check, and never
 * falls back to H5. It copies pay_pid, pay_lid, source and article_id into the intent extras,
 * taking them from the bundle or from the link depending on the request type.
 */
package vip

import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import com.telrelio.modules.mine.business.vip.page.VipSubscribePage
import com.telrelio.modules.mine.service.UserLoginManager
import routing.ArticleRouteRequest
import n4.RouteCallback
import n4.RouteRequest

/**
 * VIP 订阅页路由处理器
 *
 * 参数 `pay_pid`、`pay_lid`、`source`、`article_id`：
 * 请求为 ArticleRouteRequest 时取自 bundle，否则取自链接的查询参数。
 */
class VipSubscribeRouteHandler : H5BaseHandler() {

    override fun openPage(request: RouteRequest, callback: RouteCallback, bundle: Bundle?) {
        val context = request.context
        // A true result stops here, without opening the page or completing the callback.
        if (UserLoginManager.getInstance().showLoginIfNeeded(true)) return
        val intent = Intent(context, VipSubscribePage::class.java)
        // An ArticleRouteRequest carries its values in the bundle, and a null bundle or a missing
        // key gives a null extra.
        if (request is ArticleRouteRequest) {
            intent.putExtra("pay_pid", bundle?.getString("pay_pid"))
            intent.putExtra("pay_lid", bundle?.getString("pay_lid"))
            intent.putExtra("source", bundle?.getString("source"))
            intent.putExtra("article_id", bundle?.getString("article_id"))
        } else {
            // Any other request reads the link's query string, and each absent parameter likewise
            // becomes a null extra.
            intent.putExtra("pay_pid", request.uri.getQueryParameter("pay_pid"))
            intent.putExtra("pay_lid", request.uri.getQueryParameter("pay_lid"))
            intent.putExtra("source", request.uri.getQueryParameter("source"))
            intent.putExtra("article_id", request.uri.getQueryParameter("article_id"))
        }
        context.startActivity(intent)
        callback.onComplete(200)
    }

    override fun shouldOpenH5(): Boolean = false
}
