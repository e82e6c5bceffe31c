package com.telrelio.modules.match.business.maintab

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.matchcommon.search.MatchSearchActivity
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingActivity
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

/** Part C of shared/jobs.md: the match tab, from the start, against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MatchTabTest {

    private lateinit var start: AppStart

    @Before
    fun openMatchTab() {
        // The app's singletons outlive one test in the sandbox: each test starts logged out, on a first run, uncached.
        UserLoginManager.getInstance().logoutLocal()
        MainSpManager.instance.prefs.remove("show_soccer_filter_hint")
        MainSpManager.instance.prefs.remove("cache_soccer_instant_data")
        MainSpManager.instance.prefs.remove("cache_match_type")
        start = AppStart(AppStart.data("start", "match"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
    }

    @After
    fun stop() = start.stop()

    /** Opens the match tab; returns the activities it started (the first-run filter hint). */
    private fun tapMatchTab(): List<Intent> {
        start.tap(R.id.mainTabMatchFrame)
        return startedIntents()
    }

    private fun startedIntents(): List<Intent> =
        generateSequence { shadowOf(start.activity).nextStartedActivity }.toList()

    /** The view [id] that is on screen (hidden list pages share ids with the shown one). */
    private fun shown(id: Int, root: View = start.activity.window.decorView): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(id, root.getChildAt(i))?.let { return it }
        return null
    }

    private fun segment(index: Int) {
        val tabs = shown(R.id.topSwitchFrame) as SegmentTabLayout
        ((tabs.getChildAt(0) as ViewGroup).getChildAt(index)).performClick()
        start.settle()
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

    private fun assertShows(texts: List<String>) {
        val screen = start.screen()
        assertTrue("${texts - screen.toSet()} not in $screen", screen.containsAll(texts))
    }

    @Test // job 28
    fun shellSwitchesSportsAndOpensSettingsAndSearch() {
        val opened = tapMatchTab()
        assertTrue("$opened", opened.any { it.component?.className == MatchFilterHintDialogActivity::class.java.name })
        assertShows(listOf("热门", "足球", "篮球"))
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
