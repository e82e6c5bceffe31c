/*
 * Accepts routes with tab=dv and, rather than starting an activity, posts a fixed AppTabBarModel
 * on the h5_jump_tab LiveEventBus channel.
 */
package app.link

import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.modules.businessbase.webkit.h5contract.AppTabBarModel
import n4.AbstractRouteHandler
import n4.RouteCallback
import n4.RouteRequest

class TabJumpHandler : AbstractRouteHandler() {
    override fun handle(request: RouteRequest, callback: RouteCallback) {
        // Index and tab are constants; no other query value of the request is read.
        val model = AppTabBarModel().apply {
            index = 2
            tab = "dv"
        }
        LiveEventBus.get("h5_jump_tab", AppTabBarModel::class.java).post(model)
    }

    override fun accepts(request: RouteRequest): Boolean {
        return "dv" == request.uri.getQueryParameter("tab")
    }
}
