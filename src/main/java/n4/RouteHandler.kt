package n4

/**
 * A handler that a page names in @RouterPage(interceptors = ...): it either opens the page itself
 * and completes, or passes the request on with callback.onNext().
 */
interface RouteHandler {
    fun handle(request: RouteRequest, callback: RouteCallback)
}
