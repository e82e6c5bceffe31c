/*
 * Route handler that launches VApplyActivity directly, stopping early whenever the login prompt is
 * shown.
 */
package app.route

import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import com.telrelio.modules.mine.business.vmanager.page.VApplyActivity
import com.telrelio.modules.mine.service.UserLoginManager
import n4.RouteCallback
import n4.RouteRequest

/**
 * [com.telrelio.modules.mine.business.vmanager.page.VApplyActivity] 的路由处理器，
 * 在处理之前会进行登录判断，需要登录才能进入页面。
 */
class ApplyRouteHandler : H5BaseHandler() {

    override fun shouldOpenH5(): Boolean {
        return false
    }

    override fun openPage(
        request: RouteRequest,
        callback: RouteCallback,
        bundle: Bundle?
    ) {
        val context = request.context
        // When showLoginIfNeeded returns true, the method returns before starting the page and
        // never calls callback.onComplete for this request.
        val showing: Boolean = UserLoginManager.getInstance().showLoginIfNeeded(true)
        if (showing) {
            return
        }

        val intent = Intent(context, VApplyActivity::class.java)
        context.startActivity(intent)
        // 200 is reported once the activity start has been requested.
        callback.onComplete(200)
    }
}
