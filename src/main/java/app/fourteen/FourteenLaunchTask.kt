/*
 * Handles a route by starting FourteenMainActivity natively from the request's context rather than
 * through an H5 page, then reports completion to the route callback.
 */
package app.fourteen

import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import n4.RouteCallback
import n4.RouteRequest
import com.telrelio.modules.home.business.maintab.fourteen.page.FourteenMainActivity

class FourteenLaunchTask : H5BaseHandler() {
    override fun openPage(request: RouteRequest, callback: RouteCallback, data: Bundle?) {
      val context = request.getContext()
      context.startActivity(Intent(context, FourteenMainActivity::class.java))
      // Code 200 is sent as soon as startActivity returns, not when the activity finishes.
      callback.onComplete(200)
    }

    /**
     * Answering false declines the H5 path.
     */
    override fun shouldOpenH5(): Boolean {
      return false
    }

}
