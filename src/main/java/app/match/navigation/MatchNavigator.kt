package app.match.navigation

import android.content.Context
import android.text.TextUtils
import routing.ArticleRouteRequest

/**
 * Unified route jumps for match modules.
 */
object MatchNavigator {

    /**
     * Open match detail with sport id "2".
     */
    fun openMatchDetailTypeTwo(context: Context?, matchId: String?,source : String?   ) {
        // Uses sport id "2" and no tab index.
        openMatchDetail(context, "2", matchId,source = source)
    }

    /**
     * Open match detail with sport id "1".
     */
    fun openMatchDetailTypeOne(context: Context?, matchId: String?,source : String? ) {
        openMatchDetail(context, "1", matchId,source = source)
    }

    /**
     * Open match detail with an optional default tab.
     */
    fun openMatchDetail(
        context: Context?,
        sportId: String?,
        matchId: String?,
        tabIndex: String? = null,
        source : String? = null,
    ) {
        context ?: return
        // Both ids must be non-empty, and TextUtils.isEmpty treats null as empty. Otherwise no
        // route is started.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return
        ArticleRouteRequest(context, "/match/detail")
            .setMode(2)
            .putString("sport_id", sportId)
            .putString("match_id", matchId)
            .putString("tab_index", tabIndex)
            .putString("source", source)
            .start()
    }
}
