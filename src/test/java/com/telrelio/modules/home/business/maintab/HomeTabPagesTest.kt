package com.telrelio.modules.home.business.maintab

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.search.HomeSearchActivity
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.business.persondetail.PersonDetailActivity
import com.telrelio.modules.main.business.start.model.AppConfig
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.shemen.start.AppStart
import com.telrelio.shemen.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Part B, the Home tab's further pages: new recommend, star, report station, overseas experts and search (jobs 16, 18, 20, 21, 26). */
@RunWith(RobolectricTestRunner::class)
class HomeTabPagesTest {

    private lateinit var start: AppStart

    private fun openHome(data: File = AppStart.data("start", "home")) {
        val index = JsonParser.parseString(File(data, "common/config/index.json").readText())
        AppConfigManager.getInstanceLazy().saveAppConfig(Gson().fromJson(index, AppConfig::class.java))
        start = AppStart(data)
        start.launch()
        start.agreeToPrivacy()
        assertTrue(start.followStartedActivities() is MainTabActivity)
        start.tap(StartApp.TABS.first { it.first == "home" }.second)
    }

    @After
    fun tearDown() {
        if (::start.isInitialized) start.stop()
    }

    /** Taps the Home sub-tab whose title is [title]; the pager's scroll is stepped as a frame would. */
    private fun openSubTab(title: String) {
        val tabs = start.activity.findViewById<TabLayout>(R.id.homeTableLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.customView?.findViewById<TextView>(R.id.commonTabLayoutTitle)?.text == title }
            .view.let { start.tap(it) }
        start.activity.findViewById<ViewPager>(R.id.homePages).computeScroll()
        start.settle()
    }

    private fun requests(path: String) = start.server.requests().filter { it.path == path }

    private fun shownText(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shownText(v.getChildAt(it), text) }
        else -> null
    }

    private fun assertShows(vararg texts: String) {
        val screen = start.screen()
        assertTrue("${texts.toList() - screen.toSet()} not in $screen", screen.containsAll(texts.toList()))
    }

    @Test
    fun job16_newRecommendFeedShowsTheMainAnswer() {
        openHome()
        openSubTab("精选")
        assertTrue(requests("/new-home/recommend/main").isNotEmpty())
        // the overseas experts row's 换一批 turns to its next page of experts
        assertShows("海外爆料甲")
        start.tap(R.id.next_page_lin)
        val feed = start.activity.findViewById<RecyclerView>(R.id.newRecRecycle)
        feed.scrollToPosition(0)
        start.settle()
        assertShows("海外爆料丁")
        // the feed below them: its header and first article
        feed.scrollBy(0, 100_000)
        start.settle()
        assertShows("极品干货", "精选文章壬")
    }

    /** Job 16: an overseas expert's pay article with no match list showed an empty match row. */
    @Test
    fun job16_payArticleWithoutAMatchListShowsNoMatchRow() {
        openHome()
        openSubTab("精选")
        var row: View = shownText(start.activity.window.decorView, "海外爆料甲") ?: error("no 海外爆料甲 in ${start.screen()}")
        while (row.findViewById<View>(R.id.articleItemMatchLayout) == null) row = row.parent as View
        assertFalse(row.findViewById<View>(R.id.articleItemMatchLayout).isShown)
    }

    /** Job 16: a relayout of the overseas experts carousel after the user scrolled it jumped back to its first experts. */
    @Test
    fun job16_overseasExpertsScrolledToTheNextPageStayThereWhenTheRowIsLaidOutAgain() {
        openHome()
        openSubTab("精选")
        assertShows("海外爆料甲")
        // the user drags the carousel one page to the left, to the experts after the first three
        val carousel = start.activity.findViewById<RecyclerView>(R.id.rec_overseas_experts_recycle)
        carousel.scrollBy(carousel.width, 0)
        start.settle()
        assertShows("海外爆料丁")
        // the row is laid out again (as when one of its images arrives)
        carousel.requestLayout()
        start.settle()
        assertShows("海外爆料丁")
        assertFalse("the carousel went back to its first experts: ${start.screen()}", start.screen().contains("海外爆料甲"))
    }

    /** Job 16: a paid article whose price image has no size kept its price image view shown, with nothing sized in it. */
    @Test
    fun job16_paidArticleWhosePriceImageHasNoSizeShowsNoPriceImage() {
        openHome(AppStart.data("start", "home", "homepay"))
        openSubTab("精选")
        fun priceImage(title: String): View {
            var row: View = shownText(start.activity.window.decorView, title) ?: error("no $title in ${start.screen()}")
            while (row.findViewById<View>(R.id.articleItemPriceImg) == null) row = row.parent as View
            return row.findViewById(R.id.articleItemPriceImg)
        }
        assertTrue(priceImage("付费爆料甲").isShown)
        assertFalse("the price image of an article whose price image has no size is shown", priceImage("付费爆料乙").isShown)
    }

    @Test
    fun job18_starFeedShowsTheArticlesOfItsTab() {
        openHome()
        openSubTab("网红")
        assertTrue(requests("/home/list").any { it.params["tab_id"] == "4" && it.params["page"] == "1" })
        assertShows("首页列表文章甲")
    }

    @Test
    fun job20_reportStationListsTheReportsAndGoesBackHome() {
        openHome()
        openSubTab("情报站")
        assertEquals("1", requests("/new-article/report/station-new").first().params["page"])
        assertShows("情报标题癸", "红星队vs蓝月队", "5条情报")

        start.tap(R.id.genBackHome)
        val back = shadowOf(start.activity).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, back.component!!.className)
        assertEquals(8, back.getIntExtra("main_home_tab", 0))
    }

    @Test
    fun job21_overseasExpertTabShowsTheExpertWall() {
        val data = AppStart.data("start", "home")
        val config = File(data, "common/config/index.json")
        config.writeText(config.readText().replace("{\"tab\": \"news\"", "{\"tab\": \"overseas_expert\", \"tab_name\": \"海外\"},\n{\"tab\": \"news\""))
        openHome(data)
        openSubTab("海外")
        assertTrue(requests("/explore/expert-wall").isNotEmpty())
        // the 当前方案 title wraps: its first article row is on the first screen too
        assertShows("金榜", "海外专家子", "当前方案", "当前方案文章甲")
        // a tap on an expert of the wall reaches it (the list below does not lie over the wall) and opens the expert's home
        start.tap(start.activity.findViewById<RecyclerView>(R.id.professorWallRecycler).getChildAt(0))
        assertTrue(start.followStartedActivities() is PersonDetailActivity)
    }

    /** Job 26: when the hint request fails, the loading cover stayed over the search page and took its taps. */
    @Test
    fun job26_searchWhoseHintRequestFailsDropsItsLoadingCover() {
        val data = AppStart.data("start", "home")
        File(data, "search/common/header.json").delete()
        openHome(data)
        start.tap(R.id.homeSearchBtn)
        assertTrue(start.followStartedActivities() is HomeSearchActivity)
        assertTrue(requests("/search/common/header").isNotEmpty())
        start.tap(R.id.homeSearchInputView)
    }

    @Test
    fun job26_searchShowsTheHeaderTypeAndTheResultsOfTheTypedText() {
        openHome()
        start.tap(R.id.homeSearchBtn)
        assertTrue(start.followStartedActivities() is HomeSearchActivity)
        assertEquals("搜索专家或文章", start.activity.findViewById<EditText>(R.id.homeSearchInputView).hint)
        assertShows("专家")

        start.tap(R.id.homeSearchInputView)
        start.activity.findViewById<EditText>(R.id.homeSearchInputView).setText("足球")
        start.settle()
        val search = requests("/search/common-new").last()
        assertEquals("足球", search.params["option"])
        assertEquals("expert", search.params["type"])
        assertShows("搜索结果戊", "足球专家")
        start.tap(R.id.homeSearchCancelView)
        assertTrue(start.activity.isFinishing)
    }
}
