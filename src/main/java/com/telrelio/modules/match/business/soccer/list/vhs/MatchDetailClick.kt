/*
 * Click handler that opens the match detail screen for a fixed match id, then records a
 * detail-view tracking event with the same source label.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.view.View
import app.match.navigation.MatchNavigator
import com.telrelio.modules.businesscommon.event.MatchDetailTracker

private class MatchDetailClick(private val matchId: String) : (View) -> Unit {
    override fun invoke(view: View) {
        MatchNavigator.openMatchDetailTypeOne(view.context, matchId, "比赛-列表")
        MatchDetailTracker.trackMatchDetail("比赛-列表", matchId)
    }
}
