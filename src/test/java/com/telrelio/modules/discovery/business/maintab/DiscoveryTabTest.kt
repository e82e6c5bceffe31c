/*
 * Robolectric tests that drive the discovery tab through AppStart and check what it shows and what
 * it asks the server for. Each test builds an AppStart over datadisc/base plus the answer folders
 * it names, launches it, passes the privacy step and taps the tab. It then taps top tabs, rows and
 * buttons, and checks the screen text and start.server.requests(). The start field is shared by
 * every helper and by stop(), so a test must assign it before calling page(), assertShows() or any
 * tap.
 */
package com.telrelio.modules.discovery.business.maintab

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.telrelio.modules.home.business.maintab.search.HomeSearchActivity
import app.circle.CircleNavigator
import com.telrelio.modules.home.business.circle.CircleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.activity.CommonWebViewActivity
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.business.persondetail.PersonDetailActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part F of shared/jobs.md: the discovery (expert) tab, from the start, against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTabTest {

    /**
     * Assigned anew by each test, either through openDiscoveryTab or inline, and read by every
     * helper and by stop().
     */
    private lateinit var start: AppStart

    /** Starts the app over the config of datadisc/base and the answers of datadisc/[lists], and opens the tab. */
    private fun openDiscoveryTab(vararg lists: String) {
        // Logging out first makes the tab open as a logged-out user, whatever login an earlier
        // test left in the shared UserLoginManager.
        UserLoginManager.getInstance().logoutLocal()
        // Bare names get the datadisc/ prefix here; for example openDiscoveryTab("mould", "wall")
        // passes start, datadisc/base, datadisc/mould and datadisc/wall.
        start = AppStart(AppStart.data("start", "datadisc/base", *lists.map { "datadisc/$it" }.toTypedArray()))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
        start.tap(R.id.mainTabDiscoveryFrame)
    }

    /**
     * Runs after every test and relies on the test having assigned start.
     */
    @After
    fun stop() = start.stop()

    /** Taps the top tab at [index]; the pager's scroll, which a frame's draw runs, is stepped. */
    private fun page(index: Int) {
        // Index 0 is the first tab, so page(3) opens the fourth. The !! fails the test when the
        // configured tabs have no entry at that index.
        start.tap(start.activity.findViewById<TabLayout>(R.id.disTopTabLayout).getTabAt(index)!!.view)
        start.activity.findViewById<ViewGroup>(R.id.disTopTabPages).computeScroll()
        start.settle()
    }

    private fun assertShows(vararg texts: String) {
        val screen = start.screen()
        // Matching is against whole entries of one snapshot of start.screen(), so a text must
        // equal a shown string, not be part of one. A failure lists the missing texts: asking for
        // A and B on a screen of [A, C] reports [B].
        assertTrue("${texts.toList() - screen.toSet()} not in $screen; requests ${start.server.requests()}", screen.containsAll(texts.toList()))
    }

    @Test // job 60
    fun shellShowsConfiguredTabsAndRecommendsExperts() {
        // The empty answers leave the lists without rows, so only the tab titles and the
        // recommendation are checked.
        openDiscoveryTab("empty")
        assertShows("关注", "专家", "明星", "机构", "模型", "球圈")
        page(1)
        assertTrue(start.server.requests().any { it.path == "/dv/home/expert-recommend" })
        // each recommended expert's row wraps its height, so the second expert shows below the first
        assertShows("推荐甲", "推荐乙", "一键关注")
        // Opening the second tab also opens the recommendation dialog, so it is closed before the
        // search button is tapped.
        start.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.vRecProfessorDialogClose))
        start.tap(R.id.DvSearchBtn)
        assertTrue(start.followStartedActivities() is HomeSearchActivity)
    }

    @Test // job 61
    fun followListShowsTheFollowedUsersOfTheAnswer() {
        // The login must come before AppStart is built, and openDiscoveryTab logs out, so its
        // steps are repeated inline here.
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t", tokenType = "Bearer"))
        start = AppStart(AppStart.data("start", "datadisc/base", "datadisc/org"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
        start.tap(R.id.mainTabDiscoveryFrame)
        // first{} takes the earliest type 1 list request, which must ask for page 1.
        assertEquals("1", start.server.requests().first { it.path == "/explore/list" && it.params["type"] == "1" }.params["page"])
        assertShows("用户", "文章", "机构甲", "机构乙")

        start.tap(R.id.vPageFollowRadioArticle)
        // single() fails if switching to articles sent no dv-list request or more than one.
        assertEquals("1", start.server.requests().single { it.path == "/new-home/follow/dv-list" }.params["page"])
        assertShows("关注大V文章甲", "关注大V文章乙")
    }

    @Test // job 63
    fun orgListShowsTheOrganisationsOfTheAnswer() {
        openDiscoveryTab("org")
        page(3)
        assertTrue(start.server.requests().any { it.path == "/explore/list" && it.params["type"] == "4" })
        assertShows("机构甲")
    }

    @Test // job 63, an empty answer
    fun emptyOrgListShowsTheEmptyState() {
        openDiscoveryTab("empty")
        // The same fourth page with the empty answers shows its empty text instead of rows.
        page(3)
        assertShows("暂无内容～")
    }

    @Test // job 64
    fun mouldPageShowsTheModelsOfTheAnswer() {
        openDiscoveryTab("mould")
        page(4)
        assertTrue(start.server.requests().any { it.path == "/explore/mould" })
        assertShows("胜负模型", "近10场", "78%")
        start.tap(R.id.discoveryAdClose)
        // isShown is false once the layout or any ancestor is not visible, so this holds whether
        // the close tap hides the layout or a parent of it.
        assertTrue(!start.activity.findViewById<View>(R.id.discoveryAdLayout).isShown)
    }

    @Test // job 65
    fun ballCircleListShowsTheCirclesOfTheAnswer() {
        openDiscoveryTab("circle")
        page(5)
        assertTrue(start.server.requests().any { it.path == "/explore/list" && it.params["type"] == "2" })
        assertShows("#圈甲")
        // shown() returns the first visible TextView with exactly this text, depth first; the !!
        // fails the test when none is on screen.
        var row = shown(start.activity.window.decorView, "#圈甲")!!
        // Climbs from the text to the view whose parent is the RecyclerView, which is the row, so
        // the tap goes to the row rather than its inner text. The cast fails if the text is not
        // inside a list.
        while (row.parent !is RecyclerView) row = row.parent as View
        start.tap(row)
        assertTrue(start.followStartedActivities() is CircleDetailActivity)
    }

    @Test // job 62
    fun expertPageShowsTheExpertWall() {
        openDiscoveryTab("empty")
        page(1)
        assertTrue(start.server.requests().any { it.path == "/explore/expert-wall" })
        assertShows("金榜", "墙上专家乙")
        // the expert recommendation dialog that the page opens is closed before the page is tapped
        start.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.vRecProfessorDialogClose))

        start.tap(R.id.professorAllPro)
        assertTrue(start.server.requests().any { it.path == "/explore/expert-list" && it.params["page"] == "1" })
        assertShows("列表专家甲", "列表专家乙")
        val pro = start.activity.findViewById<TextView>(R.id.professorAllPro)
        val articles = start.activity.findViewById<TextView>(R.id.professorAllArticles)
        // The text colour marks the selected filter. The two start out different, and after the
        // articles tap, articles takes the colour pro had while selected.
        val selected = pro.currentTextColor
        assertNotEquals(selected, articles.currentTextColor)
        start.tap(R.id.professorAllArticles)
        assertEquals(selected, articles.currentTextColor)

        // a touch on an expert row reaches the row (no placeholder View lies over the list) and opens the expert's home
        start.tap(R.id.professorAllPro)
        // Position 1 is the second row. findViewHolderForAdapterPosition returns null when that
        // row is not laid out, and the !! turns that into a failure.
        start.tap(start.activity.findViewById<RecyclerView>(R.id.professorList).findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(start.followStartedActivities() is PersonDetailActivity)
    }

    @Test // job 62: the follow-service link opened nothing for a logged-in user
    fun expertPageFollowServiceLinkOpensItsPageForALoggedInUser() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t", tokenType = "Bearer"))
        // The user is logged in before the build, and the wechat answers are added after the empty
        // ones.
        start = AppStart(AppStart.data("start", "datadisc/base", "datadisc/empty", "datadisc/wechat"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
        start.tap(R.id.mainTabDiscoveryFrame)
        page(1)
        start.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.vRecProfessorDialogClose))
        assertShows("关注服务号领福利", "去关注")
        start.tap(R.id.followService)
        assertTrue(start.followStartedActivities() is CommonWebViewActivity)
        assertShows("服务号页")
    }

    @Test // job 64: re-creating the page after a rotation failed to instantiate the expert wall's pages
    fun mouldPageWithAnExpertWallSurvivesARotation() {
        openDiscoveryTab("mould", "wall")
        page(4)
        assertTrue(start.server.requests().any { it.path == "/period-list/ext" })
        // No assertion follows: the test passes if recreating the activity and settling throw
        // nothing.
        start.activity.recreate()
        start.settle()
    }

    @Test // job 66
    fun ballCircleDetailShowsTheCircleHeader() {
        openDiscoveryTab("circle")
        // Opens circle 51 directly rather than by a row tap. The id must reach both the header
        // request and the list request checked below.
        CircleNavigator.openCircleDetail(start.activity, "51")
        start.settle()
        assertTrue(start.followStartedActivities() is CircleDetailActivity)
        assertTrue(start.server.requests().any { it.path == "/ball-circle/header" && it.params["ball_circle_id"] == "51" })
        assertTrue(start.server.requests().any { it.path == "/ball-circle/list" && it.params["ball_circle_id"] == "51" })
        // the header above the tabs, and the first post of the list below them, on the screen
        assertShows("#圈甲", "球迷聚集地", "全部", "圈帖甲")
        start.tap(R.id.circleBack)
        // After the detail activity was followed, start.activity is that activity, so the back tap
        // must finish it.
        assertTrue(start.activity.isFinishing)
    }

    @Test // job 67
    fun anotherTabKeyOpensItsJumpUrlInAWebPage() {
        openDiscoveryTab("web")
        assertShows("关注", "活动")
        page(1)
        val pages = start.activity.findViewById<ViewGroup>(R.id.disTopTabPages)
        // webViews() gathers every WebView under the pager, including pages not shown. mapNotNull
        // drops those that loaded nothing, and single() then requires exactly one loaded URL.
        assertEquals("https://m.example/discovery/activity", webViews(pages).mapNotNull { shadowOf(it).lastLoadedUrl }.single())
    }

    /**
     * Depth-first, returning the first match. TextViews that are not shown are skipped, and
     * children are searched only for ViewGroups.
     */
    private fun shown(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * A WebView is itself a ViewGroup but is matched first, so its own children are never
     * searched.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
