/*
 * Base for route handlers that can open a target either as a web page or natively. The final
 * handle opens is_h5=1 URIs in a WebView and reports 200 unless shouldOpenH5 returns false;
 * otherwise it passes any intent-extra Bundle to the subclass's openPage.
 */
package app.link

import android.os.Bundle
import app.util.StringHelper
import app.webbridge.UrlRouter
import l4.ExtrasRouteRequest
import n4.RouteCallback
import n4.RouteHandler
import n4.RouteRequest

abstract class H5BaseHandler : RouteHandler {
    final override fun handle(request: RouteRequest, callback: RouteCallback) {
        val uri = request.uri
        // 带 is_h5=1 时直接以网页方式打开
        if ("1" == uri.getQueryParameter("is_h5") && shouldOpenH5()) {
            UrlRouter.openInWebView(
                request.context,
                uri.toString(),
                uri.getQueryParameter("title"),
                StringHelper.parseInt(uri.getQueryParameter("top_bar_style"))
            )
            callback.onComplete(200)
            return
        }
        // Only an ExtrasRouteRequest carries extras, so openPage must accept a null bundle.
        val bundle = if (request is ExtrasRouteRequest) {
            request.getExtra(Bundle::class.java, "com.sankuai.waimai.router.activity.intent_extra", null)
        } else {
            null
        }
        openPage(request, callback, bundle)
    }

    protected open fun shouldOpenH5(): Boolean {
        return true
    }

    abstract fun openPage(request: RouteRequest, callback: RouteCallback, bundle: Bundle?)
}
