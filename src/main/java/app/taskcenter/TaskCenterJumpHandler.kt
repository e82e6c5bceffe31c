/*
 * Handles a route by opening TaskCenterActivity natively instead of an H5 page, then reports
 * completion to the callback with code 200.
 */
package app.taskcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import n4.RouteCallback
import n4.RouteRequest
import com.telrelio.modules.mine.business.task.page.TaskCenterActivity

class TaskCenterJumpHandler : H5BaseHandler() {

    override fun openPage(request: RouteRequest, callback: RouteCallback, bundle: Bundle?) {
        val context: Context = request.context
        context.startActivity(Intent(context, TaskCenterActivity::class.java))
        callback.onComplete(200)
    }

    /**
     * Always false, because this route opens a native screen.
     */
    override fun shouldOpenH5(): Boolean {
        return false
    }
}
