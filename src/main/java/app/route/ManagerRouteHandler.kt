/*
 * Route handler that launches VManagerActivity, but only when showLoginIfNeeded(true) does not
 * display the login prompt.
 */
package app.route

import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import com.telrelio.modules.mine.business.vmanager.page.VManagerActivity
import com.telrelio.modules.mine.service.UserLoginManager
import n4.RouteCallback
import n4.RouteRequest

class ManagerRouteHandler : H5BaseHandler() {
    override fun shouldOpenH5(): Boolean {
        return false
    }

    override fun openPage(
        request: RouteRequest,
        callback: RouteCallback,
        bundle: Bundle?
    ) {
        val context = request.context
        val showing: Boolean = UserLoginManager.getInstance().showLoginIfNeeded(true)
        // Returning here skips both the launch and callback.onComplete, so the caller gets no
        // completion for this request.
        if (showing) {
            return
        }
        val intent = Intent(context, VManagerActivity::class.java)
        context.startActivity(intent)
        // 200 is reported after startActivity has been called.
        callback.onComplete(200)
    }
}
