/*
 * Robolectric tests of the Home tab: openHome saves the data folder's config into
 * AppConfigManager, launches AppStart over that folder, expects MainTabActivity after the privacy
 * step and taps the home tab. Tests then pick sub-tabs by their title text and check the screen
 * and the requests in start.server. Several tests rewrite JSON files of the data folder, before
 * launch or between two loads, to change one answer. tearDown stops the app only when a test
 * started it, and always logs out, so a login made by one test does not carry into the next.
 */
package com.telrelio.modules.home.business.maintab

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.activity.CommonWebViewActivity
import com.telrelio.modules.home.business.maintab.tabrec.PageMoreColumnActivity
import com.telrelio.modules.home.business.maintab.tabv.page.expert.VExpertRankActivity
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.main.business.start.model.AppConfig
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import com.telrelio.shemen.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Part B, the Home tab: its sub-tabs from the config, their feeds, and the screens they open (jobs 14–17, 19, 22–24, 26). */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    /**
     * Assigned only in openHome; tearDown checks isInitialized because a test can fail before
     * openHome sets it.
     */
    private lateinit var start: AppStart

    /** Starts the program with the home data and opens the Home tab. */
    private fun openHome(data: File = AppStart.data("start", "home")) {
        // The config the app stored at its last start is this data's config (the sandbox keeps another test's).
        val index = JsonParser.parseString(File(data, "common/config/index.json").readText())
        // The config JSON is parsed, then mapped to AppConfig by Gson and saved before AppStart is
        // built and launched, so it holds from the first screen.
        AppConfigManager.getInstanceLazy().saveAppConfig(Gson().fromJson(index, AppConfig::class.java))
        start = AppStart(data)
        start.launch()
        start.agreeToPrivacy()
        // The test fails here, rather than at a later view lookup, when the privacy step leads
        // anywhere but MainTabActivity.
        assertTrue(start.followStartedActivities() is MainTabActivity)
        // StartApp.TABS pairs a tab key with the view id to tap; first{} throws when no pair has
        // the home key.
        start.tap(StartApp.TABS.first { it.first == "home" }.second)
    }

    @After
    fun tearDown() {
        // The isInitialized guard covers tests that failed before openHome ran.
        if (::start.isInitialized) start.stop()
        // Logout runs even when start was never set, so a login made at a test's start is always
        // undone.
        UserLoginManager.getInstance().logoutLocal()
    }

    private fun tabs() = start.activity.findViewById<TabLayout>(R.id.homeTableLayout)

    /** Taps the Home sub-tab whose title is [title]. */
    private fun openSubTab(title: String) {
        val tabs = tabs()
        // Matches the title in each tab's custom view. Tabs without one are skipped, and first{}
        // throws NoSuchElementException when no title matches.
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.customView?.findViewById<TextView>(R.id.commonTabLayoutTitle)?.text == title }
        start.tap(tab.view)
        finishPageScroll()
    }

    /** The pager scrolls to a new page from draw(), which Robolectric does not run; this steps it as a frame would. */
    private fun finishPageScroll() {
        start.activity.findViewById<ViewPager>(R.id.homePages).computeScroll()
        start.settle()
    }

    private fun requests(path: String) = start.server.requests().filter { it.path == path }

    /**
     * Collects the root and every descendant that match, parents before their children. Callers
     * use single() or first() to state how many they expect.
     */
    private fun views(root: View, match: (View) -> Boolean): List<View> {
        val out = mutableListOf<View>()
        if (match(root)) out += root
        if (root is ViewGroup) for (i in 0 until root.childCount) out += views(root.getChildAt(i), match)
        return out
    }

    /** The URL that the one web view of the Home pages was asked to load. */
    private fun loadedUrl(): String? {
        val pages = start.activity.findViewById<ViewPager>(R.id.homePages)
        // singleOrNull() gives null both when no WebView loaded a URL and when several did, so
        // comparing it with a URL fails in either case.
        return views(pages) { it is WebView }.mapNotNull { shadowOf(it as WebView).lastLoadedUrl }.singleOrNull()
    }

    @Test
    fun job14_subTabsFollowTheConfigAndTheJumpEventSwitchesThem() {
        openHome()
        val screen = start.screen()
        for (title in listOf("关注", "推荐", "精选", "网红", "大V", "情报站", "资讯")) {
            assertTrue(title, title in screen)
        }
        val pages = start.activity.findViewById<ViewPager>(R.id.homePages)
        // The pager opens on item 1, not on the first page.
        assertEquals(1, pages.currentItem)

        // The report station's "back home" asks MainTabActivity for Home page 8, the new recommend feed.
        val intent = Intent(start.activity, MainTabActivity::class.java)
            .putExtra("main_tab_action", 1).putExtra("main_home_tab", 8)
        // Delivers the intent to the running activity through onNewIntent instead of starting a
        // new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(start.activity, intent)
        start.settle()
        finishPageScroll()
        // Key 8 landing on item 2 shows the extra names a page, not a pager index. settle()
        // delivers the switch, and finishPageScroll() moves the pager onto it.
        assertEquals(2, pages.currentItem)
    }

    @Test
    fun job14_overseasV2ShowsOnlyTheReportWebPage() {
        val data = AppStart.data("start", "home")
        // replaceFirst("{", …) makes control_info the first field of the top-level object and
        // leaves the rest of the config unchanged.
        File(data, "common/config/index.json").writeText(
            File(data, "common/config/index.json").readText()
                .replaceFirst("{", "{\"control_info\": {\"expert_v\": 1, \"expert_overseas\": 1},")
        )
        openHome(data)
        assertEquals(View.GONE, tabs().visibility)
        // With both flags at 1, the tab row is hidden and the pager holds a single page, the web
        // page checked next.
        assertEquals(1, start.activity.findViewById<ViewPager>(R.id.homePages).adapter!!.count)
        assertEquals("https://m.portal.example/home/report/list", loadedUrl())
    }

    @Test
    fun job15_recommendFeedShowsTheHomeListAndColumns() {
        openHome()
        val screen = start.screen()
        assertTrue(screen.toString(), "栏目丁" in screen)
        // single{} requires exactly one list request for tab 1, and it must ask for page 1.
        assertEquals("1", requests("/home/list").single { it.params["tab_id"] == "1" }.params["page"])
        assertTrue(requests("/common/config/recommend/banner").isNotEmpty())
        assertTrue(requests("/new-article/report/hot-match/info").isNotEmpty())
    }

    @Test
    fun job16_loggedInUserTapsTheFeedsLoginOnlyAdvertAndItsLinkOpens() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t"))
        val data = AppStart.data("start", "home")
        // The new recommend feed's answer carries an activity advert meant for logged-in users.
        val main = File(data, "new-home/recommend/main.json")
        // Inserts activity_info as the first field of main.json. is_login 1 marks it for logged-in
        // users, and the title parameter of its jump URL is the text checked on the web page.
        main.writeText(main.readText().replaceFirst("{",
            "{\"activity_info\": {\"icon\": \"https://img.example/advert.png\", \"is_login\": 1, " +
                "\"jump_url\": \"https://m.example/activity/spring?title=春季活动\"},"))
        openHome(data)
        openSubTab("精选")
        // Exactly one advert image must be shown in the feed.
        val advert = views(start.activity.window.decorView) { it.id == R.id.activityConfigImg && it.isShown }.single()
        start.tap(advert)
        assertTrue(start.followStartedActivities() is CommonWebViewActivity)
        assertTrue(start.screen().toString(), "春季活动" in start.screen())
    }

    @Test
    fun job17_followFeedSendsALoggedOutUserToLogin() {
        openHome()
        openSubTab("关注")
        // The four filter chips are laid out on the screen.
        val chips = views(start.activity.window.decorView) { it.id == R.id.professorFilterItemView && it.isShown && it.getGlobalVisibleRect(Rect()) }
        assertEquals(listOf("海外专家", "大V号", "资讯", "视频"), chips.map { (it as TextView).text.toString() })
        // The hint is kept as the message of the final assertion.
        val hint = start.screen().first { it.startsWith("您还未登录") }
        // A logged-out follow feed sends no predict-list request.
        assertTrue(requests("/new-home/follow/predict-list").isEmpty())

        val text = views(start.activity.window.decorView) { it is TextView && it.isShown && it.text.toString().startsWith("您还未登录") }.first()
        var row: View = text
        // Climbs from the hint text to its list row; the cast fails if the text is not inside a
        // RecyclerView.
        while (row.parent !is RecyclerView) row = row.parent as View
        start.tap(row)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(hint, UserLoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun job19_bigVHomeShowsExpertWallAndArticles() {
        openHome()
        openSubTab("大V")
        val screen = start.screen()
        // The article list has room: its first row, with its title, is on the screen.
        assertTrue(screen.toString(), "专家庚" in screen && "大V文章己" in screen)
        // The first article-list request must carry sport_id 1.
        assertEquals("1", requests("/dv/home/article-list").first().params["sport_id"])
    }

    @Test
    fun job22_otherTabKeyLoadsItsJumpUrlInTheWebPage() {
        openHome()
        openSubTab("资讯")
        assertEquals("http://m.portal.example/home/news", loadedUrl())
    }

    @Test
    fun job23_moreColumnsListsTheConfiguredColumns() {
        openHome()
        // Started through its start() helper, not from a tap in a feed.
        PageMoreColumnActivity.start(start.activity)
        assertTrue(start.followStartedActivities() is PageMoreColumnActivity)
        val screen = start.screen()
        assertTrue(screen.toString(), "更多栏目" in screen)
        assertTrue(screen.toString(), "栏目丁" in screen)
        start.tap(R.id.commonTopClose)
        assertTrue(start.activity.isFinishing)
    }

    @Test
    fun job24_expertRankOpensFromBigVHomeWithItsRankList() {
        openHome()
        openSubTab("大V")
        start.tap(R.id.vHomeMoreRankLayout)
        assertTrue(start.followStartedActivities() is VExpertRankActivity)
        assertTrue(start.screen().toString(), "榜单专家辛" in start.screen())
        // the tabs come before the list of four experts, which takes the height left
        val row = start.activity.findViewById<RecyclerView>(R.id.vExpertRankList).getChildAt(0)
        // A positive height together with a visible rect means the first row has room and lies on
        // screen, rather than being squeezed out under the tabs.
        assertTrue(start.screen().toString(), row.height > 0 && row.getGlobalVisibleRect(Rect()) && "近10场" in start.screen())
        val request = requests("/dv/home/expert-wall/more").last()
        assertEquals("1", request.params["sport_id"])
        // The more-rank request must carry sport 1 and the hit_high_num type.
        assertEquals("hit_high_num", request.params["type"])
        start.tap(R.id.vExpertRankBackIcon)
        assertTrue(start.activity.isFinishing)
    }

    @Test
    fun job17_followFeedFirstLoadsPageOneAndScrollingToItsEndLoadsPageTwo() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t"))
        val data = AppStart.data("start", "home")
        openHome(data)
        openSubTab("关注")
        assertEquals("1", requests("/new-home/follow/predict-list").first().params["page"])
        assertTrue("${start.screen()}", "关注文章甲" in start.screen())
        // Page 1 has 14 rows, so there is more: scrolling to its end asks page 2, whose rows follow.
        val answer = File(data, "new-home/follow/predict-list.json")
        // Rewritten after page 1 was shown, so every later answer on this path carries the
        // next-page titles and page 2's rows can be told apart.
        answer.writeText(answer.readText().replace("关注文章", "次页文章"))
        // Only the visible article list is kept, since other pages of the pager may hold their own
        // articleList; single() requires exactly one.
        val list = views(start.activity.window.decorView) { it.id == R.id.articleList && it.getGlobalVisibleRect(Rect()) }.single() as RecyclerView
        // The first scroll reaches the end and asks for page 2. The second scroll, after page 2
        // arrived, brings its rows onto the screen.
        list.scrollBy(0, 100_000)
        start.settle()
        assertEquals("2", requests("/new-home/follow/predict-list").last().params["page"])
        list.scrollBy(0, 100_000)
        start.settle()
        assertTrue("${start.screen()}", start.screen().any { it.startsWith("次页文章") })
    }
}
