/*
 * Handles a route to a match detail page. It reads match_id, sport_id, tab_index and source from
 * the route request, and non-null values under the same keys in the bundle override them. A
 * sport_id of "1" opens the soccer detail activity and "2" the basketball one, each with the other
 * three values as extras, and the callback then gets 200. Any other sport id, including null,
 * starts nothing and reports 500.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.link.H5BaseHandler
import n4.RouteCallback
import n4.RouteRequest
import com.telrelio.modules.match.business.basket.detail.MatchBasketDetailActivity
import com.telrelio.modules.match.business.soccer.detail.MatchSoccerDetailActivity

/**
 * 比赛详情页，H5 路由拦截
 * sport_id=1 足球
 * sport_id=2 篮球
 */
class MatchDetailRouter : H5BaseHandler() {
    /**
     * 打开指定上下文的页面
     */
    override fun openPage(request: RouteRequest, callback: RouteCallback, bundle: Bundle?) {
        val context = request.context
        var matchId = request.param("match_id")
        var sportId = request.param("sport_id")
        var tabIndex = request.param("tab_index")
        var source = request.param("source")
        // Each bundle value replaces the route parameter only when non-null, so a bundle without a
        // key keeps the request's value.
        if (bundle != null) {
            bundle.getString("match_id")?.let { matchId = it }
        }
        if (bundle != null) {
            bundle.getString("sport_id")?.let { sportId = it }
        }
        if (bundle != null) {
            bundle.getString("tab_index")?.let { tabIndex = it }
        }
        if (bundle != null) {
            bundle.getString("source")?.let { source = it }
        }
        if (sportId == "1") {
            val intent = Intent(context, MatchSoccerDetailActivity::class.java)
            intent.putExtra("match_id", matchId)
            intent.putExtra("tab_index", tabIndex)
            intent.putExtra("source", source)
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            callback.onComplete(200)
        } else if (sportId == "2") {
            val intent = Intent(context, MatchBasketDetailActivity::class.java)
            intent.putExtra("match_id", matchId)
            intent.putExtra("tab_index", tabIndex)
            intent.putExtra("source", source)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            callback.onComplete(200)
        } else {
            callback.onComplete(500)
        }
    }
}
