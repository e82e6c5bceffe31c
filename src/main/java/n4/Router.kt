package n4

import android.util.Log

/**
 * Opens a [RouteRequest] through the handlers given to [init], asked in that order: the first one
 * that accepts the request handles it; if it calls onNext the following handlers are asked in
 * turn. A request that none of them takes ends with 404.
 */
object Router {

    private const val TAG = "Router"

    private val handlers = ArrayList<AbstractRouteHandler>()

    fun init(routeHandlers: List<AbstractRouteHandler>) {
        handlers.clear()
        handlers.addAll(routeHandlers)
    }

    fun start(request: RouteRequest) {
        dispatch(request, 0)
    }

    private fun dispatch(request: RouteRequest, from: Int) {
        for (index in from until handlers.size) {
            val handler = handlers[index]
            if (handler.accepts(request)) {
                handler.handle(request, object : RouteCallback {
                    override fun onNext() {
                        dispatch(request, index + 1)
                    }

                    override fun onComplete(resultCode: Int) {
                        report(request, resultCode)
                    }
                })
                return
            }
        }
        report(request, 404)
    }

    private fun report(request: RouteRequest, resultCode: Int) {
        if (resultCode != 200) {
            Log.w(TAG, "route ${request.uri} ended with $resultCode")
        }
    }
}
