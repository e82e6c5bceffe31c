/*
 * Accepts any route whose URI has external_web=1 and opens that URI with an ACTION_VIEW intent, so
 * the system picks the app that shows it.
 */
package app.link

import android.content.Intent
import n4.AbstractRouteHandler
import n4.RouteCallback
import n4.RouteRequest

class ExternalWebHandler : AbstractRouteHandler() {
    override fun handle(request: RouteRequest, callback: RouteCallback) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = request.uri
        val context = request.context
        context.startActivity(intent)
    }

    override fun accepts(request: RouteRequest): Boolean {
        // Only the exact string "1" matches; a missing parameter is null and the handler declines.
        return "1" == request.uri.getQueryParameter("external_web")
    }
}
