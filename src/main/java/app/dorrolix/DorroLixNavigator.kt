package app.dorrolix

import android.content.Context
import android.text.TextUtils
import routing.ArticleRouteRequest

object DorroLixNavigator {

    fun openDorroLixDetail(context: Context?, dorroLixId: String?) {
        // Does nothing without a context, or when the id is null or empty.
        if (context == null || TextUtils.isEmpty(dorroLixId)) {
            return
        }

        ArticleRouteRequest(context, "/ball_circle/detail")
            .withType(2)
            .withString("ball_circle_id", dorroLixId)
            .navigate()
    }
}
