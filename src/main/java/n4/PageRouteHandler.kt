package n4

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.sankuai.waimai.router.annotation.RouterPage
import l4.ExtrasRouteRequest

/**
 * Opens the pages that declare @RouterPage. The table is built once from the page classes named in
 * pageClasses: each path of a page maps to that page and to its interceptors, which run in order
 * before the page is started. A request is matched on the path of its link alone.
 */
class PageRouteHandler(pageClasses: Array<String>) : AbstractRouteHandler() {

    private class Page(val activity: Class<*>, val interceptors: List<RouteHandler>)

    private val pages = HashMap<String, Page>()

    init {
        for (name in pageClasses) {
            val pageClass = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                Log.w(TAG, "route page $name is not in the app")
                continue
            }
            val annotation = pageClass.getAnnotation(RouterPage::class.java) ?: continue
            val interceptors = annotation.interceptors.mapNotNull { newHandler(it.java) }
            for (path in annotation.path) {
                pages[path] = Page(pageClass, interceptors)
            }
        }
    }

    /**
     * An interceptor that can't be created (an abstract base class such as BaseRouteHandler) is
     * left out, so the page opens without it.
     */
    private fun newHandler(handlerClass: Class<*>): RouteHandler? {
        return try {
            handlerClass.getDeclaredConstructor().newInstance() as? RouteHandler
        } catch (e: Exception) {
            Log.w(TAG, "route interceptor ${handlerClass.name} can't be created", e)
            null
        }
    }

    override fun accepts(request: RouteRequest): Boolean {
        return pages.containsKey(request.uri.path)
    }

    override fun handle(request: RouteRequest, callback: RouteCallback) {
        val page = pages[request.uri.path] ?: return callback.onComplete(404)
        intercept(page, 0, request, callback)
    }

    private fun intercept(page: Page, index: Int, request: RouteRequest, callback: RouteCallback) {
        if (index == page.interceptors.size) {
            startPage(page, request)
            callback.onComplete(200)
            return
        }
        page.interceptors[index].handle(request, object : RouteCallback {
            override fun onNext() {
                intercept(page, index + 1, request, callback)
            }

            override fun onComplete(resultCode: Int) {
                callback.onComplete(resultCode)
            }
        })
    }

    /**
     * Starts the page itself, with the link's query parameters and then the request's extras bundle (if any) as the
     * intent extras, where the page's @BindIntentParam fields read them.
     */
    private fun startPage(page: Page, request: RouteRequest) {
        val context = request.context
        val intent = Intent(context, page.activity)
        for (name in request.uri.queryParameterNames) intent.putExtra(name, request.uri.getQueryParameter(name))
        if (request is ExtrasRouteRequest) {
            request.getExtra(Bundle::class.java, ExtrasRouteRequest.INTENT_EXTRA, null)
                ?.let { intent.putExtras(it) }
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "Router"
    }
}
