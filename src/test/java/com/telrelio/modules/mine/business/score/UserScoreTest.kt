/*
 * Opens the level and score detail by tapping the Mine tab's level frame as a logged-in user. It
 * then checks the rank config request, the level, the progress text, a record and the title
 * buttons.
 */
package com.telrelio.modules.mine.business.score

import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part M, the level and score detail (job 101), opened by the Mine tab's level. */
@RunWith(RobolectricTestRunner::class)
class UserScoreTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job101_scoreDetailShowsLevelProgressAndRecords() {
        MineStart.loggedIn()
        val detail = mine.open(UserScoreDetailActivity::class.java) {
            mine.start.tap(R.id.mineUserLevelFrame)
        }
        assertEquals(1, mine.requests("/common/config/rank").size)
        assertEquals("LV.3", detail.findViewById<TextView>(R.id.scoreDetailLevel).text.toString())
        // The progress text is compared whole, slash included.
        assertEquals("150/299", detail.findViewById<TextView>(R.id.scoreDetailUpNum).text.toString())
        assertTrue(mine.describe(detail), mine.screen(detail).contains("每日登录"))
        // The title's growth guide and back show and take a tap.
        mine.start.tap(detail.findViewById<android.view.View>(R.id.socreDetailTopGuide))
        mine.start.tap(detail.findViewById<android.view.View>(R.id.scoreDetailTopBack))
        // Back must finish the screen. The guide tap before it only has to not throw.
        assertTrue(detail.isFinishing)
    }
}
