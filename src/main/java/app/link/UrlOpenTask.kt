package app.link

import android.content.Context
import android.net.Uri
import n4.RouteRequest
import n4.Router

/**
 * Opens a link that UrlRouter does not handle itself: a routed page, a handler, or a web page.
 */
class UrlOpenTask(private val context: Context, private val url: String) : Runnable {
    override fun run() {
        Router.start(RouteRequest(context, Uri.parse(url)))
    }
}
