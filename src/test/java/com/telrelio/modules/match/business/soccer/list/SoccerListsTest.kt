package com.telrelio.modules.match.business.soccer.list

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.modules.R
import com.telrelio.modules.match.MatchStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

/** Part C of shared/jobs.md: the soccer instant list and its live poll, the schedule and result pages and the date strip, from the start (jobs 30, 31). */
@RunWith(RobolectricTestRunner::class)
class SoccerListsTest : MatchStart("soccerlist") {

    @Before
    fun openMatchTab() {
        start.tap(R.id.mainTabMatchFrame)
    }

    @Test // job 30
    fun theInstantListShowsItsMatchesAndThePollUpdatesTheScore() {
        val host = { rowOf("金狮队").findViewById<TextView>(R.id.hostPartAllScore).text.toString() }
        assertEquals("1", host())
        // the live poll (every 5 s) answers 3-0 for the same match
        assertTrue(waitFor(20_000) { host() == "3" })
        assertTrue(requests("/new-match/football/live").isNotEmpty())
    }

    @Test // job 31
    fun theSchedulePageShowsTheMatchesOfTheStripDateAndAsksAnotherDate() {
        tapTab("赛程")
        val days = (0..1).map { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis() + it * 86_400_000L) }
        assertTrue(waitFor(10_000) { shownText("朝阳队") != null })
        assertEquals(days[0], requests("/new-match/football/schedule").last().params["date"])
        // the second day of the strip
        val strip = shown(R.id.topLineDateFilterRv) as RecyclerView
        start.tap(strip.getChildAt(1))
        assertTrue(waitFor(10_000) { requests("/new-match/football/schedule").last().params["date"] == days[1] })
        // the result page beside it shows the matches of its answer too
        tapTab("赛果")
        assertTrue(waitFor(10_000) { shownText("远山队") != null })
    }
}
