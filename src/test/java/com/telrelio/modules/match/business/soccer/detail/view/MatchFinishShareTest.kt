package com.telrelio.modules.match.business.soccer.detail.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.modules.R
import com.telrelio.modules.match.MatchStart
import com.telrelio.shemen.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 39 of shared/jobs.md: the share card of a finished match, opened from its row in the match tab's instant list. */
@RunWith(RobolectricTestRunner::class)
class MatchFinishShareTest : MatchStart("matchshare") {

    private fun settleUntil(maxMs: Long = 20_000, done: () -> Boolean): Boolean {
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
        assertTrue(start.screen().toString(), settleUntil { shownText("绿洲队") != null })
        // 绿洲队 - 白鸽队 (1002) is finished: the star of its collapsed row asks for the share card, not a follow.
        AppStart.touch(rowOf("绿洲队").findViewById(R.id.matchMatchStar))
        assertTrue(start.screen().toString(), settleUntil { shareDialog()?.dialog?.isShowing == true })
        assertEquals("1002", start.server.requests().last { it.path == "/match/football/detail" }.params["match_id"])
        val card = shareDialog()!!.requireView()
        assertEquals("绿洲队", card.findViewById<TextView>(R.id.finish_match_home_name).text.toString())
        assertEquals("白鸽队", card.findViewById<TextView>(R.id.finish_match_away_name).text.toString())
        assertEquals("2 - 2", card.findViewById<TextView>(R.id.finish_match_team_score).text.toString())
        assertTrue(start.screen().toString(), start.screen().containsAll(listOf("2 - 2", "控球率", "58%")))

        // WeChat: the card goes to the share platform, which starts the share and closes the card.
        AppStart.touch(card.findViewById(R.id.share_platform_weixin))
        assertTrue(settleUntil { ShadowToast.showedToast("开始分享") })
        assertTrue(settleUntil { shareDialog() == null })
        assertFalse(start.screen().contains("2 - 2"))
    }

    /** Job 39: when the finished match's detail fails, the star's loading dialog closes (it stayed over the list for good). */
    @Test // job 39
    fun theStarOfAFinishedRowClosesItsLoadingWhenTheDetailFails() {
        File(data, "match/football/detail.json").delete()
        start.tap(R.id.mainTabMatchFrame)
        assertTrue(start.screen().toString(), settleUntil { shownText("绿洲队") != null })
        AppStart.touch(rowOf("绿洲队").findViewById(R.id.matchMatchStar))
        assertTrue(settleUntil { requests("/match/football/detail").isNotEmpty() })
        start.settle()
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertTrue("$shown", shown.none { it is CommonLoadingDialog })
        assertEquals(null, shareDialog())
    }

    /** Job 39: the share card closes when the device rotates (its re-creation threw Fragment$InstantiationException). */
    @Test // job 39
    fun theShareCardClosesWhenTheScreenIsRecreated() {
        start.tap(R.id.mainTabMatchFrame)
        assertTrue(start.screen().toString(), settleUntil { shownText("绿洲队") != null })
        AppStart.touch(rowOf("绿洲队").findViewById(R.id.matchMatchStar))
        assertTrue(start.screen().toString(), settleUntil { shareDialog()?.dialog?.isShowing == true })
        start.recreate()
        assertTrue(settleUntil { shareDialog() == null })
        assertTrue(start.screen().toString(), settleUntil { shownText("绿洲队") != null })
    }
}
