package com.telrelio.modules.match.business.maintab

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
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
import java.time.Duration

/** Job 29 of shared/jobs.md: the hot matches page of the match tab, from the start. */
@RunWith(RobolectricTestRunner::class)
class MatchHotTest {

    private lateinit var start: AppStart

    @Before
    fun openApp() {
        // The app's singletons outlive one test in the sandbox: each test starts logged out, past the filter hint, uncached.
        UserLoginManager.getInstance().logoutLocal()
        MainSpManager.instance.prefs.saveParam("show_soccer_filter_hint", true)
        MainSpManager.instance.prefs.remove("cache_soccer_instant_data")
        MainSpManager.instance.prefs.remove("cache_match_type")
        start = AppStart(AppStart.data("start", "match", "matchhot"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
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
        var row = shownText(text)!!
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

    @Test // job 29
    fun hotPageListsTheHotMatchesAndPollsTheirLiveScores() {
        start.tap(R.id.mainTabMatchFrame)
        val tabs = shown(R.id.topSwitchFrame) as SegmentTabLayout
        (tabs.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        start.settle()
        assertEquals("0", start.server.requests().single { it.path == "/new-match/hot/list" }.params["offset"])
        val screen = start.screen()
        assertTrue("$screen", screen.containsAll(listOf("金鹰队", "银狐队", "海豚队", "山猫队")))
        assertEquals("1", rowOf("金鹰队").findViewById<TextView>(R.id.hostPartAllScore).text.toString())
        // the live poll (every 10 s) brings the playing match's new score into its row
        assertTrue(waitFor(20_000) { rowOf("金鹰队").findViewById<TextView>(R.id.hostPartAllScore).text.toString() == "3" })
    }
}
