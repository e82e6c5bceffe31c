/*
 * Route handler that opens VipManagerPage as a native screen after a login check, and never falls
 * back to H5.
 */
package vip

import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import com.telrelio.modules.mine.business.vip.page.VipManagerPage
import com.telrelio.modules.mine.service.UserLoginManager
import n4.RouteCallback
import n4.RouteRequest

/**
 * VIP 管理页路由处理器
 *
 * 参数说明：
 * - 当前无业务参数
 */
class VipManagerRouteHandler : H5BaseHandler() {

    override fun openPage(request: RouteRequest, callback: RouteCallback, bundle: Bundle?) {
        val context = request.context
        // If the check returns true, the handler returns at once: no page opens and the callback
        // is never completed.
        if (UserLoginManager.getInstance().showLoginIfNeeded(true)) return
        context.startActivity(Intent(context, VipManagerPage::class.java))
        // Success is reported only after the activity has been started.
        callback.onComplete(200)
    }

    override fun shouldOpenH5(): Boolean = false
}
