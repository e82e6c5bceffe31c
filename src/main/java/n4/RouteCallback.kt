package n4

/**
 * Result of one step of a route. onNext hands the request to the next handler of the page (and
 * finally to the page itself); onComplete ends the route with a status code (200 opened, 404 no
 * route, 500 bad request).
 */
interface RouteCallback {
    fun onNext()

    fun onComplete(resultCode: Int)
}
