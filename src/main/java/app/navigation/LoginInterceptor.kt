package app.navigation

import com.telrelio.modules.mine.service.UserLoginManager
import n4.RouteCallback
import n4.RouteHandler
import n4.RouteRequest

/**
 * Lets a page open only for a logged-in user. Otherwise the login prompt is shown and the route
 * stops here, as in the other login-guarded route handlers.
 */
class LoginInterceptor : RouteHandler {
    override fun handle(request: RouteRequest, callback: RouteCallback) {
        if (UserLoginManager.getInstance().showLoginIfNeeded(true)) {
            return
        }
        callback.onNext()
    }
}
