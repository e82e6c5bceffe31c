/*
 * Tests a user's home page for uid 42: following from it, its header, its tabs, the first
 * prediction row, the share popup, and whether the prediction list can load more. Pages are opened
 * either directly through mine.open or by routing from the Mine tab and following the started
 * activity. One test rewrites the predict list file under mine.data before opening, so the page
 * loads those rows.
 */
package com.telrelio.modules.mine.business.persondetail

import android.graphics.Rect
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.HomeNavigator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Part L, a user's home page (job 97) and following the user (job 98). */
@RunWith(RobolectricTestRunner::class)
class PersonDetailTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun followFromTheUserHomePage() {
        MineStart.loggedIn()
        // The uid passed to openHome becomes uid in the detail request and later relation_uid in
        // the follow request.
        val activity = mine.open(PersonDetailActivity::class.java) { HomeNavigator.openHome(it, "42") }
        assertEquals("42", mine.requests("/user/home/detail").single().params["uid"])
        val follow = activity.findViewById<TextView>(R.id.personDetailFollowBtn)
        assertEquals("+ 关注", follow.text.toString())

        mine.start.tap(follow)

        assertEquals("42", mine.requests("/user/follow/add").single().params["relation_uid"])
        assertEquals("已关注", follow.text.toString())
        // The fans count goes from the 5 shown before following (checked in the next test) to 6.
        assertEquals("6", activity.findViewById<TextView>(R.id.tvPersonCountFans).text.toString())
    }

    @Test
    fun homePageShowsTheHeaderTabsAndPredictions() {
        HomeNavigator.openHome(mine.openMineTab(), "42")
        assertTrue(mine.start.followStartedActivities() is PersonDetailActivity)
        // name, fans count, follow button and the tab on the screen, and below them the first row of
        // /user/article/predict/list
        val screen = mine.start.screen()
        assertTrue(screen.toString(), screen.containsAll(listOf("张教练", "5", "+ 关注", "预测")))
        assertTrue(screen.toString(), screen.none { "SmartRefreshLayout" in it })
        val row = mine.start.activity.findViewById<ViewGroup>(R.id.personDetailCommonRv).getChildAt(0)
        // A row counts only if it exists, has height and has some part on screen.
        assertTrue(row != null && row.height > 0 && row.getGlobalVisibleRect(Rect()))

        mine.start.tap(R.id.personDetailBackShareBt)
        // The share button opens a popup window, which the application's shadow tracks.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true)
    }

    @Test
    fun predictTabOffersMoreWhileMorePredictionsRemain() {
        // This is written before the page opens, so the first load reads one ongoing prediction,
        // one finished prediction and a total of 6.
        File(mine.data, "user/article/predict/list.json").writeText(
            """{"on_list":[{"article_id":"81","title":"预测方案甲"}],"over_list":[{"article_id":"71","title":"已结束方案甲"}],"total":6}"""
        )
        HomeNavigator.openHome(mine.openMineTab(), "42")
        mine.start.followStartedActivities()

        // 2 of the 6 predictions are on the first page, so the list can load more
        val layout = mine.start.activity.findViewById<SmartRefreshLayout>(R.id.detailPageLayout)
        // While the rows shown are fewer than the total, autoLoadMore must be on.
        assertTrue("load more is off with 2 of 6 shown", layout.autoLoadMore())
    }
}
