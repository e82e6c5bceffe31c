/*
 * Route handler that opens SearchMaterialPage as a native activity and reports completion to the
 * route callback instead of loading a web page.
 */
package route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import com.telrelio.modules.data.business.pages.SearchMaterialPage
import n4.RouteCallback
import n4.RouteRequest

class SearchRouteHandler : H5BaseHandler() {

    override fun openPage(request: RouteRequest, callback: RouteCallback, options: Bundle?) {
        val context: Context = request.context
        val intent = Intent(context, SearchMaterialPage::class.java)
        // The intent carries no extras, so nothing from the request or options reaches the page.
        context.startActivity(intent)
        // Completion code 200 is reported as soon as startActivity returns.
        callback.onComplete(200)
    }

    override fun shouldOpenH5(): Boolean = false
}
