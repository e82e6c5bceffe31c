package com.telrelio.modules.match.business.basket.detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.match.navigation.MatchNavigator
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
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

/** Part D, basketball detail (jobs 46, 47, 48) and following a match from the detail page (job 33). */
@RunWith(RobolectricTestRunner::class)
class MatchBasketDetailTest {

    private lateinit var start: AppStart

    @Before
    fun startApp() = startWith("start", "basketdetail")

    private fun startWith(vararg folders: String) {
        UserLoginManager.getInstance().logoutLocal()
        start = AppStart(AppStart.data(*folders))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
    }

    @After
    fun stop() = start.stop()

    /** Opens match 77 the way the lists do (MatchNavigator → route /match/detail, sport 2). */
    private fun openDetail(): Activity {
        MatchNavigator.openMatchDetailTypeTwo(start.activity, "77", "list")
        start.settle()
        val detail = start.followStartedActivities()
        assertTrue("$detail", detail is MatchBasketDetailActivity)
        return detail
    }

    /** The view of the detail page's tab [index]. */
    private fun page(index: Int): View =
        (start.activity.findViewById<ViewPager>(R.id.matchDetailMainPages).adapter as NoDestroyFragmentPageAdapter)
            .getItem(index).requireView()

    /** Scrolls [list] so that its row [position] is at the top (the generated rows are tall). */
    private fun scrollTo(list: RecyclerView, position: Int) {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        start.settle()
    }

    /** Taps the detail tab named [name], as a user does. */
    private fun showTab(name: String) {
        start.tap(shownText(name, start.activity.window.decorView)!!)
        start.activity.findViewById<ViewPager>(R.id.matchDetailMainPages).computeScroll() // the page scroll steps as a frame would
        start.settle()
    }

    private fun shownText(text: String, v: View): View? = if (!v.isShown) null
        else if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shownText(text, g.getChildAt(it)) } }

    private fun assertShows(vararg texts: String) {
        val screen = start.screen()
        assertTrue("${texts.toList() - screen.toSet()} not in $screen", screen.containsAll(texts.toList()))
    }

    @Test // job 46
    fun headerShowsTeamsScoreAndTheServersTabs() {
        openDetail()
        assertEquals("77", start.server.requests().single { it.path == "/match/basketball/detail" }.params["match_id"])
        assertShows("测试联赛", "(主)火箭队", "湖人队", "102  :  98", "分差: 4", "直播", "数据", "分析", "阵容")
    }

    @Test // job 47
    fun liveTabShowsTheScoreTableAndTheLiveText() {
        openDetail()
        // both team rows of the score table: name, the four periods, no overtime, total
        assertShows("火箭队", "31", "25", "24", "22", "102", "湖人队", "27", "26", "23", "98")
        // the live text below the switch: the group title of status 14 and its event row
        assertShows("第四节", "00:30", "火箭队 三分命中", "102-98")
    }

    @Test // job 47: the server's default sub-tab "data" (checking its button in the first layout crashed before)
    fun liveTabOpensOnTheServersDefaultDataSubTab() {
        start.stop()
        startWith("start", "basketdetail", "basketlive")
        openDetail()
        assertEquals(R.id.radio_live_event, page(0).findViewById<RadioGroup>(R.id.switchEventFrame).checkedRadioButtonId)
        assertShows("暂无内容") // no team, king or player data: the data view's placeholder instead of the live text
        assertFalse(start.screen().contains("火箭队 三分命中"))
        start.tap(R.id.radio_text_live) // the live text button brings the live text back
        assertShows("火箭队 三分命中")
    }

    @Test // job 48
    fun dataAnalysisAndLineupTabsShowTheirAnswers() {
        openDetail()
        showTab("数据")
        assertEquals("77", start.server.requests().single { it.path == "/match/basketball/data" }.params["match_id"])
        assertShows("积分排名", "火箭队", "排名3")
        showTab("分析")
        assertEquals("77", start.server.requests().single { it.path == "/new-match/basketball/detail/strength-ranking" }.params["match_id"])
        assertShows("实力排名")
        showTab("阵容")
        assertShows("首发阵容", "张大伟")
    }

    @Test // job 33, detail half
    fun collectButtonFollowsTheMatch() {
        UserLoginManager.getInstance().login(com.telrelio.modules.mine.business.login.model.UserTokenModel(7, "tok7", "Bearer", 3600))
        openDetail()
        start.tap(R.id.matchDetailCollect)
        val post = start.server.requests().single { it.path == "/user/collect/match" }
        assertEquals("77", post.params["match_id"])
        assertEquals("2", post.params["sport_id"])
    }
}
