/*
 * Opens the basketball team home screen for the request's team_id, reporting 500 to the callback
 * when the id is missing or empty and 200 after the screen is started.
 */
package app.teamhome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import com.telrelio.modules.data.basketball.team.BasketballTeamHomeActivity
import n4.RouteCallback
import n4.RouteRequest

class TeamHomeRouter : H5BaseHandler() {
    override fun openPage(request: RouteRequest, callback: RouteCallback, bundle: Bundle?) {
        val context: Context = request.context
        val teamId = request.getParameter("team_id")
        if (teamId.isNullOrEmpty()) {
            callback.onComplete(500)
            return
        }

        val intent = Intent(context, BasketballTeamHomeActivity::class.java).apply {
            putExtra("team_id", teamId)
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        callback.onComplete(200)
    }
}
