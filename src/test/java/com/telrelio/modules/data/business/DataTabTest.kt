/*
 * Drives the data tab from a cold start. Each test starts the app over its data folders, agrees to
 * privacy, opens the data tab, and then moves through its pager pages. It taps views found next to
 * texts on screen and checks both the requests the server received and the texts shown. page, near
 * and shownText locate what to tap. assertShows and webViews read back the result.
 */
package com.telrelio.modules.data.business

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import android.webkit.WebView
import android.view.ViewGroup
import com.telrelio.modules.data.business.pages.SearchMaterialPage
import com.telrelio.modules.data.business.pages.DataTournamentListActivity
import com.telrelio.modules.data.basketball.team.BasketballTeamHomeActivity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Part E of shared/jobs.md: the data tab, from the start, against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataTabTest {

    private lateinit var start: AppStart

    /** Starts the app over the config and answers of datadisc/base (and [extra] folders laid over it) and opens the tab. */
    private fun openDataTab(vararg extra: String) {
        // Extra names get the datadisc/ prefix and follow the base folder in order;
        // openDataTab("team", "teamtotal") reads start, datadisc/base, datadisc/team and
        // datadisc/teamtotal.
        start = AppStart(AppStart.data("start", "datadisc/base", *extra.map { "datadisc/$it" }.toTypedArray()))
        start.launch()
        start.agreeToPrivacy()
        // This moves to the main tab activity before its data tab button is tapped; the result is
        // not checked here.
        start.followStartedActivities()
        start.tap(R.id.mainTabDataFrame)
    }

    @After
    fun stop() {
        // Guarded so that a test failing before openDataTab assigned start does not throw again on
        // the uninitialized property.
        if (::start.isInitialized) start.stop()
    }

    /** Taps the top switcher's tab at [index]; the pager's scroll, which a frame's draw runs, is stepped. */
    private fun page(index: Int) {
        // The switcher's first child holds the tabs, so index 1 taps the second tab. settle
        // afterwards lets the page that is now shown make its requests.
        start.tap((start.activity.findViewById<ViewGroup>(R.id.dataTabTopSwitch).getChildAt(0) as ViewGroup).getChildAt(index))
        start.activity.findViewById<ViewGroup>(R.id.dataTabViewPager).computeScroll()
        start.settle()
    }

    /** Going up from the shown text [text], the first view that is or holds [id]. */
    private fun near(text: String, id: Int): View {
        // The search starts from the TextView and climbs one parent at a time until a subtree
        // contains id. If no parent matches, the climb ends in a failing cast at the root.
        var v: View = shownText(start.activity.window.decorView, text) ?: error("no $text")
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    private fun shownText(v: View, text: String): View? = when {
        // Only shown TextViews whose whole text matches count, so pages the pager keeps hidden are
        // skipped; the search is depth-first, and the first match in child order wins.
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shownText(v.getChildAt(it), text) }
        else -> null
    }

    private fun assertShows(vararg texts: String) {
        val screen = start.screen()
        // On failure the message names the missing texts, the whole screen and every request
        // received.
        assertTrue("${texts.toList() - screen.toSet()} not in $screen; requests ${start.server.requests()}", screen.containsAll(texts.toList()))
    }

    @Test // job 56
    fun searchShowsTheTournamentsThatMatchTheTypedWords() {
        openDataTab()
        page(1)
        start.tap(R.id.search_lin)
        assertTrue(start.followStartedActivities() is SearchMaterialPage)
        start.tap(R.id.search_edit)
        start.activity.findViewById<EditText>(R.id.search_edit).setText("英超")
        start.settle()
        // No search button is pressed: setting the text and settling is enough for the request
        // with option 英超 to go out.
        assertTrue(start.server.requests().any { it.path == "/search/match/tournament" && it.params["option"] == "英超" })
        assertShows("英格兰超级联赛")
        // the result row opens its tournament list
        start.tap(near("英格兰超级联赛", R.id.item_search_lin))
        assertTrue(start.followStartedActivities() is DataTournamentListActivity)
        // last is used because the list can be asked for more than once; only the latest request
        // must carry category 2.
        assertEquals("2", start.server.requests().last { it.path == "/new-match/tournament-data/category-tournament-list" }.params["category_id"])
    }

    @Test // job 56
    fun tournamentListLinkAsksForItsCategoryAndShowsItsName() {
        openDataTab()
        // the logo of a hot tournament links to the tournament list
        start.tap(near("热门英超", R.id.hotTournamentImageView))
        assertTrue(start.followStartedActivities() is DataTournamentListActivity)
        // Category 77 comes from the hot tournament's link, not from the search path above.
        assertEquals("77", start.server.requests().last { it.path == "/new-match/tournament-data/category-tournament-list" }.params["category_id"])
        assertShows("意大利", "英格兰足总杯", "英格兰联赛杯")
        start.tap(R.id.commonTopClose)
        assertTrue(start.activity.isFinishing)
    }

    @Test // job 54
    fun hotPageShowsTheHotTournamentsAndTheStreakRanks() {
        openDataTab()
        assertTrue(start.server.requests().any { it.path == "/new-match/tournament-data/hot-streak-home" })
        assertShows("热门英超", "热门西甲", "近3天", "曼城队", "利物浦队")
        start.tap(R.id.dataHotQuestionIcon)
        assertShows("连胜榜说明")
        // The explanation dialog is dismissed so that the next getLatestDialog returns the period
        // sheet.
        ShadowDialog.getLatestDialog().dismiss()
        // the period sheet: pick 近十天 and confirm; the rank asks for ten days and shows them
        start.tap(near("近3天", R.id.dataHotRankFilterLayout))
        val sheet = ShadowDialog.getLatestDialog()
        // The option is looked up inside the sheet's own window, not the activity's.
        start.tap(shownText(sheet.window!!.decorView, "近十天")!!)
        start.tap(sheet.findViewById<View>(R.id.areaSelectEnsure))
        val detail = start.server.requests().single { it.path == "/new-match/tournament-data/hot-streak-detail" }
        // Comparing a pair checks both parameters at once: days 10 and type win.
        assertEquals("10" to "win", detail.params["days"] to detail.params["type"])
        assertShows("近十天", "切尔西队")
    }

    @Test // job 55
    fun footballLibraryShowsContinentsCategoriesTournamentsAndHotOnes() {
        openDataTab()
        page(1)
        // Page 1 is the football library; its first load asks for category 3.
        assertTrue(start.server.requests().any { it.path == "/new-match/tournament-data/category-tournament-list" && it.params["category_id"] == "3" })
        assertShows("欧洲", "英格兰", "英格兰足总杯", "热门德甲", "热门荷甲")
        start.tap(near("英格兰足总杯", R.id.materialTournamentRootView))
        assertTrue(start.followStartedActivities() is DataTournamentListActivity)
    }

    @Test // job 57
    fun basketballTeamLinkOpensTheTeamHomeWithItsHeader() {
        openDataTab("team")
        // the team row of the hot page links to the team home
        start.tap(near("曼城队", R.id.hotRankTeamLayout))
        assertTrue(start.followStartedActivities() is BasketballTeamHomeActivity)
        // Team 5 is the team that the team folder's hot rank links to.
        assertEquals("5", start.server.requests().single { it.path == "/new-match/basketball/get-team-info" }.params["team_id"])
        assertShows("湖人队", "Lakers", "西部第", "3", "2025-2026", "赛程")
        // The pager has room: a match row of the schedule page is laid out on the screen.
        val list = start.activity.findViewById<ArenaListView>(R.id.bkb_schedule_list).getRecyclerView()
        // The test takes the first child that has a home-name view, so rows of other kinds in the
        // list are skipped.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.bkb_schedule_home_name) != null }
        // A positive height and a visible rect together show the schedule page got room inside the
        // pager.
        assertTrue(row.height > 0 && row.getGlobalVisibleRect(Rect()))
        start.tap(R.id.homeSwitch)
        assertTrue(start.activity.findViewById<android.widget.CheckBox>(R.id.homeSwitch).isChecked)
    }

    @Test // job 57
    fun basketballTeamDataPageShowsDashesWhenEveryTotalScoreCountIsZero() {
        // The teamtotal folder gives the total-score answer a count of 0 in every bucket.
        openDataTab("team", "teamtotal")
        start.tap(near("曼城队", R.id.hotRankTeamLayout))
        assertTrue(start.followStartedActivities() is BasketballTeamHomeActivity)
        // the 数据 tab: its total-score answer has a count of 0 in every bucket
        start.tap(start.activity.findViewById<TabLayout>(R.id.bkb_team_home_tab).getTabAt(2)!!.view)
        assertTrue(start.server.requests().any { it.path == "/new-match/basketball/trait-season-score" })
        val card = start.activity.findViewById<View>(R.id.totalLinear).parent as View
        assertTrue(card.isShown)
        // Each of the all, home and away fields must read "-" instead of a number.
        assertEquals(listOf("-", "-", "-"), listOf(R.id.allHappen, R.id.homeHappen, R.id.awayHappen).map { card.findViewById<TextView>(it).text.toString() })
    }

    @Test // job 57: re-creating the team home after a rotation failed to instantiate its lineup page
    fun basketballTeamLineupPageSurvivesARotation() {
        openDataTab("team")
        start.tap(near("曼城队", R.id.hotRankTeamLayout))
        assertTrue(start.followStartedActivities() is BasketballTeamHomeActivity)
        // Tab 4 opens the lineup page, which must have asked for the lineup before the activity is
        // re-created.
        start.tap(start.activity.findViewById<TabLayout>(R.id.bkb_team_home_tab).getTabAt(4)!!.view)
        assertTrue(start.server.requests().any { it.path == "/new-match/basketball/team-lineup" })
        // No assertion follows: the test passes if re-creating and settling raise no exception.
        start.activity.recreate()
        start.settle()
    }

    @Test // job 58
    fun mouldPageShowsTheModelsOfTheAnswer() {
        openDataTab("mould")
        page(2)
        assertTrue(start.server.requests().any { it.path == "/explore/mould" })
        // The web folder's answer gives the second tab a jump URL; single() requires that exactly
        // one WebView in the pager has loaded a URL, and that it is this one.
        assertShows("胜负模型", "近10场", "78%")
    }

    @Test // job 59
    fun anotherTabKeyOpensItsJumpUrlInAWebPage() {
        openDataTab("web")
        assertShows("热门", "榜单")
        page(1)
        val pages = start.activity.findViewById<ViewGroup>(R.id.dataTabViewPager)
        assertEquals("https://m.example/data/ranking", webViews(pages).mapNotNull { shadowOf(it).lastLoadedUrl }.single())
    }

    /**
     * Collects WebViews depth-first; a WebView's own children are not searched.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
