package routing

import android.content.Context
import android.net.Uri
import android.os.Bundle
import l4.ExtrasRouteRequest
import n4.Router

/**
 * In-app route to a page path such as "/article/detail". The values put here reach the handler as
 * its bundle, and the page as its intent extras.
 */
class ArticleRouteRequest(context: Context, path: String) :
    ExtrasRouteRequest(context, Uri.parse(path)) {

    private val bundle = Bundle()

    /** Where the request comes from; the navigators pass 2, a jump inside the app. */
    var from: Int = 0
        private set

    init {
        putExtra(INTENT_EXTRA, bundle)
    }

    fun setMode(from: Int): ArticleRouteRequest {
        this.from = from
        return this
    }

    fun setType(from: Int): ArticleRouteRequest = setMode(from)

    fun withType(from: Int): ArticleRouteRequest = setMode(from)

    fun putString(key: String, value: String?): ArticleRouteRequest {
        bundle.putString(key, value)
        return this
    }

    fun withString(key: String, value: String?): ArticleRouteRequest = putString(key, value)

    fun putParam(key: String, value: String?): ArticleRouteRequest = putString(key, value)

    fun putBoolean(key: String, value: Boolean): ArticleRouteRequest {
        bundle.putBoolean(key, value)
        return this
    }

    fun start() {
        Router.start(this)
    }

    fun navigate() = start()
}
