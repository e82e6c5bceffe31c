/*
 * Opens http or https URIs in the app's WebView with their title and top_bar_style query values,
 * then reports 200.
 */
package app.link

import app.util.StringHelper
import app.webbridge.UrlRouter
import n4.AbstractRouteHandler
import n4.RouteCallback
import n4.RouteRequest

class H5PageHandler : AbstractRouteHandler() {
    override fun handle(request: RouteRequest, callback: RouteCallback) {
        val uri = request.uri
        UrlRouter.openInWebView(
            request.context,
            uri.toString(),
            uri.getQueryParameter("title"),
            StringHelper.parseInt(uri.getQueryParameter("top_bar_style"))
        )
        callback.onComplete(200)
    }

    override fun accepts(request: RouteRequest): Boolean {
        // A URI without a scheme yields null and matches neither value; lowercasing lets HTTPS or
        // Http match too.
        val scheme = request.uri.scheme?.lowercase()
        return "https" == scheme || "http" == scheme
    }
}
