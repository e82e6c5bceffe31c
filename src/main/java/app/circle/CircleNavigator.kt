/*
 * Opens a circle's detail page through the article route with type 2; a null context or empty
 * circle id opens nothing.
 */
package app.circle

import android.content.Context
import android.text.TextUtils
import routing.ArticleRouteRequest

object CircleNavigator {

    fun openCircleDetail(context: Context?, circleId: String?) {
        if (context == null || TextUtils.isEmpty(circleId)) {
            return
        }

        ArticleRouteRequest(context, "/ball_circle/detail")
            .withType(2)
            .withString("ball_circle_id", circleId)
            .navigate()
    }
}
