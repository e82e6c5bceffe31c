/*
 * Launches a full-screen activity, with no opening animation, whose base class hosts a new
 * LineupAnalysisDialogFragment. The start method packs the lineup analysis, both teams and the
 * tournament data into intent extras.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.match.business.soccer.detail.model.LineUpTeamInfo
import com.telrelio.modules.match.business.soccer.detail.model.LineupTournamentResp
import com.telrelio.modules.match.business.soccer.detail.model.SoccerLineupAnalysisResp

class LineupAnalysisDialogActivity : SingleFragmentActivity() {

    companion object {

        fun start(
            context: Activity,
            lineupAnalysis: SoccerLineupAnalysisResp?,
            homeTeam: LineUpTeamInfo?,
            awayTeam: LineUpTeamInfo?,
            tournamentInfo: LineupTournamentResp?,
        ) {
            // Without analysis data nothing opens. The team and tournament arguments may still be
            // null, and they are then stored as null extras.
            if (lineupAnalysis == null) return
            val intent = Intent(context, LineupAnalysisDialogActivity::class.java)
            // These four keys must match the ones read back from this activity's intent.
            intent.putExtra("lineup_analysis", lineupAnalysis)
            intent.putExtra("home_data", homeTeam)
            intent.putExtra("away_data", awayTeam)
            intent.putExtra("tournament_info", tournamentInfo)
            // Suppresses the window transition when the activity opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return LineupAnalysisDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, when the title view may not exist yet; the safe call then
        // skips it instead of throwing.
        findViewById<View>(android.R.id.title)?.visibility = View.GONE
        super.onCreate(savedInstanceState)
        // 让 Activity 占满屏幕
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
