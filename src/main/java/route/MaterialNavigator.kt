/*
 * Builds and fires article route requests to the material tournament list and search pages, and
 * returns silently when no context is given.
 */
package route

import android.content.Context
import android.text.TextUtils
import routing.ArticleRouteRequest

object MaterialNavigator {

    fun openTournamentList(context: Context?, categoryId: String?, categoryName: String?) {
        // A null or empty category id aborts navigation, while a null category name is still
        // passed through as an extra.
        if (context == null || TextUtils.isEmpty(categoryId)) return
        // Both routes here use setType(2) on the request before navigating.
        ArticleRouteRequest(context, "/data/material/tournamentList")
            .setType(2)
            .putString("tournament_category_id", categoryId)
            .putString("tournament_category_name", categoryName)
            .navigate()
    }

    fun openSearch(context: Context?) {
        if (context == null) return
        ArticleRouteRequest(context, "/data/material/search")
            .setType(2)
            .navigate()
    }
}
