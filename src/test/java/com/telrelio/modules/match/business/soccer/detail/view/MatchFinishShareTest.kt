package com.telrelio.modules.match.business.soccer.detail.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 39 of shared/jobs.md: the share card of a finished match, opened from its row in the match tab's instant list. */
@RunWith(RobolectricTestRunner::class)
class MatchFinishShareTest {

    private lateinit var start: AppStart

    @Before
    fun openApp() {
        // The app's singletons outlive one test in the sandbox: logged out, past the filter hint, uncached.
        UserLoginManager.getInstance().logoutLocal()
        MainSpManager.instance.prefs.saveParam("show_soccer_filter_hint", true)
        MainSpManager.instance.prefs.remove("cache_soccer_instant_data")
        MainSpManager.instance.prefs.remove("cache_match_type")
        start = AppStart(AppStart.data("start", "match", "matchshare"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
    }

    @After
    fun stop() = start.stop()

    /** The shown view whose text is [text]. */
    private fun shownText(text: String, root: View = start.activity.window.decorView): View? {
        if (!root.isShown || !root.getGlobalVisibleRect(Rect())) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownText(text, root.getChildAt(i))?.let { return it }
        return null
    }

    private fun waitFor(maxMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        while (!done() && System.currentTimeMillis() < end) start.settle(200, 1000)
        return done()
    }

    /** The share card, wherever the list page's fragment manager holds it. */
    private fun shareDialog(fm: FragmentManager = (start.activity as FragmentActivity).supportFragmentManager): MatchFinishShareDialog? {
        (fm.findFragmentByTag("match_list_finish_share") as? MatchFinishShareDialog)?.let { return it }
        for (f in fm.fragments) if (f.isAdded) shareDialog(f.childFragmentManager)?.let { return it }
        return null
    }

    @Test // job 39
    fun theStarOfAFinishedRowOpensItsShareCardAndWechatTakesTheShare() {
        start.tap(R.id.mainTabMatchFrame)
        assertTrue(start.screen().toString(), waitFor { shownText("绿洲队") != null })
        // 绿洲队 - 白鸽队 (1002) is finished: the star of its collapsed row asks for the share card, not a follow.
        var row = shownText("绿洲队")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.matchMatchStar).performClick()
        assertTrue(start.screen().toString(), waitFor { shareDialog()?.dialog?.isShowing == true })
        assertEquals("1002", start.server.requests().last { it.path == "/match/football/detail" }.params["match_id"])
        val card = shareDialog()!!.requireView()
        assertEquals("绿洲队", card.findViewById<TextView>(R.id.finish_match_home_name).text.toString())
        assertEquals("白鸽队", card.findViewById<TextView>(R.id.finish_match_away_name).text.toString())
        assertEquals("2 - 2", card.findViewById<TextView>(R.id.finish_match_team_score).text.toString())
        assertTrue(start.screen().toString(), start.screen().containsAll(listOf("2 - 2", "控球率", "58%")))

        // WeChat: the card goes to the share platform, which starts the share and closes the card.
        card.findViewById<View>(R.id.share_platform_weixin).performClick()
        assertTrue(waitFor { ShadowToast.showedToast("开始分享") })
        assertTrue(waitFor { shareDialog() == null })
        assertFalse(start.screen().contains("2 - 2"))
    }
}
