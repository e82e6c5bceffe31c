/*
 * Opens CircleDetailActivity for a routed request. It takes ball_circle_id from the request
 * params, or from the saved state bundle when that bundle has one, then reports completion with
 * 200.
 */
package com.telrelio.modules.home.business.circle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import n4.RouteCallback
import n4.RouteRequest

class CircleDetailRouteHandler : H5BaseHandler() {
    override fun openPage(request: RouteRequest, callback: RouteCallback, state: Bundle?) {
        var circleId = request.getParam("ball_circle_id")
        // 从state中获取id
        if (state != null) {
            state.getString("ball_circle_id")?.let {
                circleId = it
            }
        }

        val context: Context = request.context
        val intent = Intent(context, CircleDetailActivity::class.java)
        intent.putExtra("ball_circle_id", circleId)
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; otherwise Android throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        callback.onComplete(200)
    }

}
