package com.telrelio.modules.match.business.basket.list

import android.view.ViewGroup
import com.flyco.tablayout.SegmentTabLayout
import com.telrelio.modules.R
import com.telrelio.modules.match.MatchStart
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 32 of shared/jobs.md: the basketball lists of the match tab, from the start. */
@RunWith(RobolectricTestRunner::class)
class BasketListsTest : MatchStart("basketlist") {

    @Before
    fun openBasketball() {
        start.tap(R.id.mainTabMatchFrame)
        val tabs = shown(R.id.topSwitchFrame) as SegmentTabLayout
        start.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(2))
    }

    @Test // job 32; the second match's record has 59 fields (no team ranks or information count), as a server may send
    fun instantListShowsTheMatchesOfItsAnswer() {
        assertTrue("${start.screen()}", waitFor(15_000) { start.screen().containsAll(listOf("火箭队", "湖人队", "公牛队", "尼克斯队")) })
    }

    @Test // job 32
    fun schedulePageShowsTheMatchesOfItsDay() {
        tapTab("赛程")
        assertTrue("${start.screen()}", waitFor(15_000) { start.screen().containsAll(listOf("勇士队", "凯尔特人队")) })
    }
}
