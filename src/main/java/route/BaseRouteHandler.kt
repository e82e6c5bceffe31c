/*
 * Abstract base for route handlers that adds nothing beyond H5BaseHandler itself.
 */
package route

import app.link.H5BaseHandler

abstract class BaseRouteHandler : H5BaseHandler()
