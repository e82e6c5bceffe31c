package com.telrelio.modules.match.business.maintab

import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.telrelio.modules.R
import com.telrelio.modules.match.MatchStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 29 of shared/jobs.md: the hot matches page of the match tab, from the start. */
@RunWith(RobolectricTestRunner::class)
class MatchHotTest : MatchStart("matchhot") {

    @Test // job 29
    fun hotPageListsTheHotMatchesAndPollsTheirLiveScores() {
        start.tap(R.id.mainTabMatchFrame)
        val tabs = shown(R.id.topSwitchFrame) as SegmentTabLayout
        start.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(0))
        assertEquals("0", start.server.requests().single { it.path == "/new-match/hot/list" }.params["offset"])
        val screen = start.screen()
        assertTrue("$screen", screen.containsAll(listOf("金鹰队", "银狐队", "海豚队", "山猫队")))
        assertEquals("1", rowOf("金鹰队").findViewById<TextView>(R.id.hostPartAllScore).text.toString())
        // the live poll (every 10 s) brings the playing match's new score into its row
        assertTrue(waitFor(20_000) { rowOf("金鹰队").findViewById<TextView>(R.id.hostPartAllScore).text.toString() == "3" })
    }
}
