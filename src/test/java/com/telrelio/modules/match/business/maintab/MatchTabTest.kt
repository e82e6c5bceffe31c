package com.telrelio.modules.match.business.maintab

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.telrelio.modules.R
import com.telrelio.modules.match.MatchStart
import com.telrelio.modules.match.business.matchcommon.search.MatchSearchActivity
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part C of shared/jobs.md: the match tab, from the start, against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MatchTabTest : MatchStart() {

    // each test starts on a first run, before the filter hint
    override val filterHintSeen = false

    /** Opens the match tab; returns the activities it started (the first-run filter hint). */
    private fun tapMatchTab(): List<Intent> {
        start.tap(R.id.mainTabMatchFrame)
        return startedIntents()
    }

    private fun segment(index: Int) {
        val tabs = shown(R.id.topSwitchFrame) as SegmentTabLayout
        start.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(index))
    }

    @Test // job 28
    fun shellSwitchesSportsAndOpensSettingsAndSearch() {
        val opened = tapMatchTab()
        assertTrue("$opened", opened.any { it.component?.className == MatchFilterHintDialogActivity::class.java.name })
        assertShows("热门", "足球", "篮球")
        start.tap(R.id.matchSettingBt)
        val setting = startedIntents().single { it.component?.className == MatchSettingActivity::class.java.name }
        assertEquals("1", setting.getStringExtra("sportType"))
        start.tap(R.id.matchSearchBt)
        assertTrue(startedIntents().any { it.component?.className == MatchSearchActivity::class.java.name })
        // the hot page has no list settings
        segment(0)
        assertEquals(View.GONE, shown(R.id.topSwitchContainer)!!.rootView.findViewById<View>(R.id.matchSettingBt).visibility)
    }

    @Test // job 38
    fun aGoalOfAFollowedMatchPopsUp() {
        tapMatchTab()
        // 红星队 is followed (collect-new), the poll brings its goal: the popup names the teams and the scoring side
        assertTrue(waitFor(15_000) { start.activity.window.decorView.findViewById<View>(R.id.goalHostName) != null })
        val popup = start.activity.window.decorView
        assertEquals("红星队", popup.findViewById<TextView>(R.id.goalHostName).text.toString())
        assertEquals("蓝月队", popup.findViewById<TextView>(R.id.goalGuestName).text.toString())
        assertEquals("进球", popup.findViewById<TextView>(R.id.goalHostIn).text.toString())
    }
}
