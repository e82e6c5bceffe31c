package n4

/**
 * A global handler: the router asks each one, in the order registered, whether it accepts a
 * request before looking the path up among the pages.
 */
abstract class AbstractRouteHandler : RouteHandler {
    abstract fun accepts(request: RouteRequest): Boolean
}
