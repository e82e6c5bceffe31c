package com.telrelio.modules.match.business.soccer.list

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** Part C of shared/jobs.md: the soccer instant list and its live poll, the schedule and result pages and the date strip, from the start (jobs 30, 31). */
@RunWith(RobolectricTestRunner::class)
class SoccerListsTest {

    private lateinit var start: AppStart

    @Before
    fun openMatchTab() {
        // The app's singletons outlive one test in the sandbox: each test starts logged out, past the filter hint, uncached.
        UserLoginManager.getInstance().logoutLocal()
        MainSpManager.instance.prefs.saveParam("show_soccer_filter_hint", true)
        MainSpManager.instance.prefs.remove("cache_soccer_instant_data")
        MainSpManager.instance.prefs.remove("cache_match_type")
        start = AppStart(AppStart.data("start", "match", "soccerlist"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
        start.tap(R.id.mainTabMatchFrame)
    }

    @After
    fun stop() = start.stop()

    /** The view [id] that is on screen (hidden list pages share ids with the shown one). */
    private fun shown(id: Int, root: View = start.activity.window.decorView): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(id, root.getChildAt(i))?.let { return it }
        return null
    }

    /** The shown view whose text is [text]. */
    private fun shownText(text: String, root: View = start.activity.window.decorView): View? {
        if (!root.isShown || !root.getGlobalVisibleRect(Rect())) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownText(text, root.getChildAt(i))?.let { return it }
        return null
    }

    /** The row (a child of a list) that holds the shown text [text]. */
    private fun rowOf(text: String): View {
        var row = shownText(text) ?: error("$text not in ${start.screen()}")
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun waitFor(maxMs: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun requests(path: String) = start.server.requests().filter { it.path == path }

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
        (shown(R.id.matchTopTabPages) as ViewPager).setCurrentItem(1, false)
        start.settle()
        val days = (0..1).map { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis() + it * 86_400_000L) }
        assertTrue(waitFor(10_000) { shownText("朝阳队") != null })
        assertEquals(days[0], requests("/new-match/football/schedule").last().params["date"])
        // the second day of the strip
        val strip = shown(R.id.topLineDateFilterRv) as RecyclerView
        strip.getChildAt(1).performClick()
        start.settle()
        assertTrue(waitFor(10_000) { requests("/new-match/football/schedule").last().params["date"] == days[1] })
        // the result page beside it shows the matches of its answer too
        (shown(R.id.matchTopTabPages) as ViewPager).setCurrentItem(2, false)
        start.settle()
        assertTrue(waitFor(10_000) { shownText("远山队") != null })
    }
}
