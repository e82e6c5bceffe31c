package com.telrelio.modules.match.business.soccer.detail

import android.app.Dialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.match.navigation.MatchNavigator
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.activity.CommonWebViewActivity
import com.telrelio.modules.businesscommon.input.ReportShareInputActivity
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.mqtt.MqttManager
import com.telrelio.modules.platform.share.view.BottomSharePop
import com.telrelio.modules.match.business.soccer.detail.page.LineupAnalysisDialogActivity
import com.telrelio.modules.match.business.matchcommon.detail.page.data.view.MatchDataRatioLineView
import com.telrelio.modules.match.business.matchcommon.detail.page.index.common.IndexEditPage
import com.telrelio.modules.match.business.soccer.detail.view.CompareEditDialog
import com.telrelio.modules.match.business.soccer.view.PlayerRatingDialog
import com.telrelio.modules.match.business.soccer.view.PlayerView
import com.telrelio.shemen.start.AppStart
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * Part D of shared/jobs.md, soccer: the match detail opened from a match row or by its route (/match/detail), its
 * header and the tabs that /new-match/football/detail/tab lists (jobs 41–45, 49–53).
 */
@RunWith(RobolectricTestRunner::class)
class MatchSoccerDetailTest {

    private var start: AppStart? = null
    private var broker: Process? = null
    private val data: File = AppStart.data("start", "match", "matchdetail")

    @Before
    fun firstRun() {
        UserLoginManager.getInstance().logoutLocal()
        MainSpManager.instance.prefs.saveParam("show_soccer_filter_hint", true)
        MainSpManager.instance.prefs.remove("cache_soccer_instant_data")
        MainSpManager.instance.prefs.remove("cache_match_type")
    }

    @After
    fun stop() {
        if (broker != null) MqttManager.instance.disconnect()
        start?.stop()
        broker?.run { destroy(); waitFor() }
    }

    /** The detail tabs the server lists: (key, name, more fields). */
    private fun tabs(vararg tabs: Triple<String, String, String>) {
        val list = tabs.joinToString(",") { (key, name, more) -> """{"tab":"$key","tab_name":"$name"$more}""" }
        File(data, "new-match/football/detail/tab.json").apply { parentFile.mkdirs() }
            .writeText("""{"tab":"${tabs.first().first}","list":[$list]}""")
    }

    private fun tab(key: String, name: String, more: String = "") = Triple(key, name, more)

    private fun toMain(): AppStart {
        val s = AppStart(data)
        start = s
        s.launch()
        s.agreeToPrivacy()
        s.followStartedActivities()
        return s
    }

    /** Opens match 1201's detail the way the program's links do (MatchNavigator → route /match/detail). */
    private fun openDetail(): AppStart {
        val s = toMain()
        MatchNavigator.openMatchDetailTypeOne(s.activity, "1201", "测试")
        s.settle()
        s.followStartedActivities()
        assertTrue("${s.activity}", s.activity is MatchSoccerDetailActivity)
        return s
    }

    private fun requests(path: String) = start!!.server.requests().filter { it.path == path }

    private fun waitFor(maxMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        while (!done() && System.currentTimeMillis() < end) start!!.settle(200, 1000)
        return done()
    }

    private fun assertShows(vararg texts: String) {
        waitFor { start!!.screen().containsAll(texts.toList()) }
        val screen = start!!.screen()
        if (!screen.containsAll(texts.toList())) println("DUMP " + start!!.activity + "\n" + dump(start!!.activity.window.decorView))
        assertTrue("${texts.toList() - screen.toSet()} not in $screen", screen.containsAll(texts.toList()))
    }

    private fun dump(v: View, d: String = ""): String {
        var out = "$d${v.javaClass.simpleName} id=${runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()} vis=${v.visibility} ${v.width}x${v.height} shown=${v.isShown} ${(v as? TextView)?.text ?: ""}\n"
        if (v is ViewGroup) for (i in 0 until v.childCount) out += dump(v.getChildAt(i), "$d  ")
        return out
    }

    /** Taps the view [id] and checks that a new dialog shows; returns it. */
    private fun tapOpensDialog(id: Int): Dialog = tapOpensDialog(s().findViewById<View>(id))

    private fun tapOpensDialog(view: View): Dialog = tapOpensDialog { start!!.tap(view) }

    /** Runs [tap] and checks that a new dialog (not the loading one) shows once the app has its answer; returns it. */
    private fun tapOpensDialog(tap: () -> Unit): Dialog {
        val before = ShadowDialog.getLatestDialog()
        tap()
        waitFor { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing && it !is CommonLoadingDialog } }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("$dialog", dialog !== before && dialog.isShowing)
        return dialog
    }

    /**
     * Clicks the link span of [text] (a chat sender's name), as its LinkMovementMethod does for a finger on it: the span
     * lies on part of a line, and the host's text metrics (the legacy graphics mode measures a glyph as one pixel) put
     * no link under the view's centre, where AppStart.tap touches.
     */
    private fun clickLink(text: TextView) {
        val spanned = text.text as android.text.Spanned
        spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java).single().onClick(text)
        start!!.settle()
    }

    /** Follows the page that the last tap opened: the app's web view, loading [url]. */
    private fun assertOpensWeb(url: String) {
        start!!.followStartedActivities()
        assertTrue("${s()}", s() is CommonWebViewActivity)
        assertEquals(url, shadowOf(find(s().findViewById(R.id.commonWebView), android.webkit.WebView::class.java)!!).lastLoadedUrl)
    }

    /** Scrolls the list that holds the text [text] until it is on screen, as a finger would. */
    private fun scrollTo(text: String, list: RecyclerView? = null) {
        waitFor { findText(s().window.decorView, text) != null || false.also { list?.scrollBy(0, 200) } }
        val view = findText(s().window.decorView, text)!!
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        start!!.settle(200, 2000)
    }

    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun shownText(text: String, root: View): View? {
        if (!root.isShown || !root.getGlobalVisibleRect(Rect())) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shownText(text, root.getChildAt(i))?.let { return it }
        return null
    }

    /** The fragments added to [fm], and theirs, all the way down. */
    private fun fragments(fm: FragmentManager = (s() as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.filter { it.isAdded }.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    @Test // job 41
    fun aMatchRowOfTheMatchTabOpensItsDetail() {
        tabs(tab("live", "直播"))
        val s = toMain()
        s.tap(R.id.mainTabMatchFrame)
        assertTrue(start!!.screen().toString(), waitFor { shownText("红星队", s.activity.window.decorView) != null })
        var row = shownText("红星队", s.activity.window.decorView)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        s.tap(row)
        s.followStartedActivities()
        assertTrue("${s.activity}", s.activity is MatchSoccerDetailActivity)
        assertEquals("1001", s.activity.intent.getStringExtra("match_id"))
        assertEquals("1001", requests("/match/football/detail").last().params["match_id"])
    }

    @Test // job 42
    fun headerShowsTeamsAndScoreAndTheServerTabs() {
        tabs(tab("live", "直播"), tab("data", "数据"))
        openDetail()
        assertEquals("1201", requests("/new-match/football/detail/tab").single().params["match_id"])
        assertShows("超级联赛", "(主)雷霆队", "闪电队", "3  :  1", "直播", "数据")
        start!!.tap(shownText("数据", s().window.decorView)!!)
        assertEquals(1, s().findViewById<ViewPager>(R.id.matchDetailMainPages).currentItem)
        start!!.tap(R.id.matchDetailBack)
        assertTrue(s().isFinishing)
    }

    @Test // job 43
    fun liveTabShowsTheStatsAndEventsOfTheMatch() {
        tabs(tab("live", "直播"))
        openDetail()
        // the stats block names both teams and shows the home side's figure of the answer
        assertShows("雷霆队", "闪电队", "9", "雷霆队破门得分")
        // the finished match's stats offer its share card
        tapOpensDialog(R.id.live_share_btn)
    }

    /** Guards against a fault: with events but no phase list, no event switch was added. */
    @Test // job 43
    fun liveTabOffersTheEventsWhenTheMatchHasNoPhaseEvents() {
        val detail = File(data, "match/football/detail.json")
        detail.writeText(
            detail.readText().substringBefore(", \"event_phase_list\"") + """, "event_phase_list": [], "central_event": [""" +
                """{"type_id": "9", "belong_team": "1", "time": "1380", "player_name": "张前锋"},""" +
                """{"type_id": "18", "belong_team": "2", "time": "2400", "player_name": "李门将"}]}"""
        )
        tabs(tab("live", "直播"))
        openDetail()
        // the event switch shows (its 事件直播 leads to the events), over the empty text of the phase list
        assertShows("文字直播", "事件直播", "暂无内容～")
    }

    @Test // job 44
    fun dataTabsShowTheFutureMatchesAndTheNativeData() {
        tabs(tab("data", "数据"), tab("data_v1", "分析"))
        openDetail()
        assertShows("未来赛事", "旋风队")
        start!!.tap(shownText("分析", s().window.decorView)!!)
        s().findViewById<ViewPager>(R.id.matchDetailMainPages).computeScroll() // the page scroll steps as a frame would
        start!!.settle()
        // the compare block's 编辑 opens its sheet: 全选 and 确定 close it, and the block shows the rows it left out
        val list = find(s().findViewById(R.id.dataRecyclerView), RecyclerView::class.java)
        scrollTo("编辑", list)
        assertFalse(start!!.screen().contains("场均控球率"))
        val sheet = tapOpensDialog(shownText("编辑", s().window.decorView)!!)
        // 全不选 clears every box of a mixed choice (the first box taken off, the second left on)
        val boxes = (sheet.findViewById<View>(R.id.editCorner).parent as ViewGroup).let { p -> (0 until p.childCount).map(p::getChildAt) }.filterIsInstance<CheckBox>()
        start!!.tap(boxes[0])
        assertEquals(listOf(false, true), boxes.take(2).map { it.isChecked })
        start!!.tap(sheet.findViewById<View>(R.id.editAllUnselected))
        assertEquals(listOf<CharSequence>(), boxes.filter { it.isChecked }.map { it.text })
        start!!.tap(sheet.findViewById<View>(R.id.editAllSelected))
        start!!.tap(sheet.findViewById<View>(R.id.editSubmit))
        assertFalse(sheet.isShowing)
        assertShows("场均控球率")
        scrollTo("红黄牌", list)
        assertShows("红黄牌")
        // the home team's next matches link to its whole schedule
        scrollTo("完整赛程", list)
        start!!.tap(shownText("完整赛程", s().window.decorView)!!)
        assertOpensWeb("https://m.example/team/schedule?team_id=11")
    }

    /** Job 44: the technical data's membership lock opens its page for a logged-in user who is no member. */
    @Test // job 44
    fun technicalDataMembershipLockOpensItsPageForALoggedInUser() {
        File(data, "new-match/football/detail/tech.json").writeText(
            """{"goal_static_num":{"home":{"total_matches":2},"away":{"total_matches":2}},""" +
                """"vip_info":{"is_vip":0,"jump_url":"https://m.example/vip/open"}}"""
        )
        tabs(tab("data_v1", "分析"))
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "token-7"))
        openDetail()
        start!!.tap(shownText("技术面", s().window.decorView)!!)
        assertShows("开通会员可查看所有赛事进球统计结果")
        start!!.tap(shownText("开通会员可查看所有赛事进球统计结果", s().window.decorView)!!.parent as View)
        assertOpensWeb("https://m.example/vip/open")
    }

    @Test // job 44
    fun dataTabHistorySummaryCountsOnlyThePlayedMatch() {
        // two past meetings: a 2:1 win of the home team and a postponed one that has no score yet
        val teams = """"home_info":{"team_id":"11","team_name":"雷霆队"},"away_info":{"team_id":"12","team_name":"闪电队"}"""
        File(data, "match/football/data.json").writeText(
            """{"base_info":{"match_id":"1201",$teams},"history_battle":[""" +
                """{"match_id":"1101","start_time":1790000000,$teams,"normal_score":{"team1":"2","team2":"1"}},""" +
                """{"match_id":"1102","start_time":1791000000,$teams}]}"""
        )
        tabs(tab("data", "数据"))
        openDetail()
        assertShows("交锋往绩", "(交锋2场)", "进2失1")
        // the win/draw/loss bar draws the one win over its whole width: no draw's grey for the postponed match
        val bar = find(s().window.decorView, MatchDataRatioLineView::class.java)!!
        assertTrue("${bar.width}", bar.isShown && bar.width > 0)
        val canvas = Canvas()
        bar.draw(canvas)
        val drawn = shadowOf(canvas).let { c -> (0 until c.rectPaintHistoryCount).map(c::getDrawnRect) }
        assertEquals(
            listOf(Color.parseColor("#AB0000") to bar.width.toFloat()),
            drawn.filter { it.right > it.left }.map { it.paint.color to it.right - it.left }
        )
    }

    /** Guards against a fault: an empty promotion chart threw, and the basic data page fell into its empty state. */
    @Test // job 44
    fun analysisTabShowsTheBasicDataWhenTheLeagueHasNoPromotionChart() {
        val basic = File(data, "new-match/football/detail/basic.json")
        basic.writeText(basic.readText().replaceFirst("{", """{"promotion_chart": [], """))
        tabs(tab("data_v1", "分析"))
        openDetail()
        // the page opens on the answer's compare block, with both teams' average goals
        assertShows("场均进球", "1.8", "1.1")
    }

    @Test // job 45
    fun lineupTabShowsTheStartersOfBothTeams() {
        tabs(tab("lineup", "阵容"))
        val s = openDetail()
        assertEquals("1201", requests("/mongo/match/lineup/football").first().params["match_id"])
        assertShows("首发阵容")
        val list = s.activity.findViewById<RecyclerView>(R.id.listView)
        for (name in listOf("张前锋", "李门将")) { scrollTo(name, list); assertShows(name) }
        // the rated goalkeeper's cell opens his rating card, which 关闭 closes
        var cell = shownText("李门将", s.activity.window.decorView)!!
        while (cell !is PlayerView) cell = cell.parent as View
        val card = tapOpensDialog(cell)
        start!!.tap(card.findViewById<View>(R.id.playerRatingClose))
        assertFalse(card.isShowing)
        scrollTo("王替补", list)
        assertShows("王替补")
        list.scrollToPosition(0)
        s.settle(200, 2000)
        // the title's share opens the share panel, its analysis entry the answer's season figures
        s.tap(R.id.mShareFrame)
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue("$pop", pop is BottomSharePop && pop.isShowing)
        pop.dismiss()
        s.tap(R.id.lineupAnalysisView)
        assertTrue("${s.followStartedActivities()}", s.activity is LineupAnalysisDialogActivity)
        assertShows("超级联赛赛季平均数据", "进球", "0.6(1.8)", "(1.1)0.3")
        s.tap(R.id.analysisClose)
        assertTrue(s.activity.isFinishing)
    }

    /** Guards against a fault: the away card labelled the match's temperature 湿度. */
    @Test // job 45
    fun lineupAwayCardShowsTheTemperatureOfTheWeather() {
        val lineup = File(data, "mongo/match/lineup/football.json")
        lineup.writeText(lineup.readText().replaceFirst("{", """{"weather_info": {"weather_info": {"weather": "晴", "temperature": "18℃"}}, """))
        tabs(tab("lineup", "阵容"))
        openDetail()
        // the away card's weather column: its last row, the temperature, lies below the screen's edge
        scrollTo("晴 :天气", s().findViewById(R.id.listView))
        val temperature = (findText(s().window.decorView, "晴 :天气")!!.parent as View).findViewById<View>(R.id.fourRight)
        temperature.requestRectangleOnScreen(Rect(0, 0, temperature.width, temperature.height), true)
        assertShows("18℃ :温度")
    }

    /** Job 45: a player whose rating has no answer leaves no loading dialog over the lineup (it stayed for good). */
    @Test // job 45
    fun lineupPlayerWithoutARatingAnswerClosesTheLoadingDialog() {
        File(data, "mongo/match/lineup/player-statics.json").delete()
        tabs(tab("lineup", "阵容"))
        val s = openDetail()
        scrollTo("李门将", s.activity.findViewById(R.id.listView))
        var cell = shownText("李门将", s.activity.window.decorView)!!
        while (cell !is PlayerView) cell = cell.parent as View
        s.tap(cell)
        assertTrue(waitFor { requests("/mongo/match/lineup/player-statics").isNotEmpty() })
        s.settle()
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertTrue("$shown", shown.none { it is CommonLoadingDialog || it is PlayerRatingDialog })
    }

    /** Job 44: the compare sheet closes when the device rotates (its re-creation threw Fragment$InstantiationException). */
    @Test // job 44
    fun compareSheetClosesWhenTheDetailIsRecreated() {
        tabs(tab("data_v1", "分析"))
        openDetail()
        scrollTo("编辑", find(s().findViewById(R.id.dataRecyclerView), RecyclerView::class.java))
        tapOpensDialog(shownText("编辑", s().window.decorView)!!)
        start!!.recreate()
        assertTrue(waitFor { fragments().none { it is CompareEditDialog } })
        assertShows("场均进球", "1.8", "1.1")
    }

    @Test // job 49
    fun oddsTabListsTheCompaniesOfTheAnswer() {
        // the odds tab names its sub-tabs (europe, asia, ball, same) in sub_tab
        tabs(tab("new_zs", "指数", ""","sub_tab":{"list":[{"tab":"europe","tab_name":"欧指"},{"tab":"asia","tab_name":"亚指"},{"tab":"ball","tab_name":"大小"},{"tab":"same","tab_name":"同赔"}]}"""))
        openDetail()
        // the first rows show on the first screen; the company follows them: the user scrolls down to it
        assertShows("（共2家）", "编辑")
        scrollTo("金宝博", s().findViewById(R.id.matchDetailIndexList))
        assertShows("金宝博")
        // the sub-tab switch comes before the list and keeps its height
        assertShows("欧指", "亚指", "大小")
        // the odds web page's refresh layout (its container shows for the "betir" sub-tab) holds its web view
        assertTrue(findText(s().window.decorView, "The content view in SmartRefreshLayout is empty. Do you forget to add it in xml layout file?") == null)
        // 同赔: the European same-odds title's 收起 folds its three rows (the Asian title comes next), 展开 unfolds them
        start!!.tap(shownText("同赔", s().window.decorView)!!)
        val index = s().findViewById<RecyclerView>(R.id.matchDetailIndexList)
        assertTrue(waitFor { index.adapter!!.itemCount > 3 })
        index.scrollToPosition(0)
        start!!.settle(200, 2000)
        val rows = index.adapter!!.itemCount
        fun row(at: Int) = index.layoutManager!!.findViewByPosition(at)!!
        for ((word, count) in listOf("展开" to rows - 3, "收起" to rows)) {
            start!!.tap(row(0).findViewById<View>(R.id.indexSameArrowLayout))
            assertEquals(word, row(0).findViewById<TextView>(R.id.expandText).text.toString())
            assertEquals(count, index.adapter!!.itemCount)
            assertEquals(word == "展开", row(1).findViewById<View>(R.id.indexSameArrowLayout) != null)
        }
        start!!.tap(shownText("欧指", s().window.decorView)!!)
        // back at the top, the title's edit button opens the company editor
        s().findViewById<RecyclerView>(R.id.matchDetailIndexList).scrollToPosition(0)
        start!!.settle(200, 2000)
        start!!.tap(R.id.edit_tbn)
        assertTrue("${start!!.followStartedActivities()}", s() is IndexEditPage)
        // one company a row: both companies of the answer show on the first screen; a tap on one's box flips it
        assertShows("金宝博", "威廉希尔")
        start!!.tap((shownText("威廉希尔", s().window.decorView)!!.parent as View).findViewById<View>(R.id.check_img))
        assertEquals("[1]", s().findViewById<TextView>(R.id.checkCount).text.toString())
        start!!.tap(R.id.submit_btn)
        assertTrue(s().isFinishing)
    }

    @Test // job 50
    fun articlesTabListsTheMatchPredictions() {
        tabs(tab("article", "预测"))
        openDetail()
        assertEquals("1201", requests("/new-article/analyse/list-v2").first().params["match_id"])
        scrollTo("雷霆队主场稳胜分析")
        assertShows("雷霆队主场稳胜分析", "预测分布（12）")
        // the vote: its help icon tells the rule, 主胜 asks a guest first and then sends the vote
        start!!.tap(shownText("投票", s().window.decorView)!!)
        val help = tapOpensDialog(R.id.predictArticleExplainIcon)
        assertShows("每场比赛每种玩法可投一次")
        start!!.tap(shownText("确定", help.window!!.decorView)!!)
        val ask = tapOpensDialog(shownText("主胜", s().window.decorView)!!)
        start!!.tap(shownText("投票", ask.window!!.decorView)!!)
        assertTrue(waitFor { requests("/article/vote").any { it.params["predict_result"] == "1" } })
        // back on the plans, the distribution's 查看更多 opens the plans' distribution
        start!!.tap(shownText("方案", s().window.decorView)!!)
        start!!.tap(shownText("查看更多", s().window.decorView)!!)
        assertOpensWeb("https://m.example/distribution/article?match_id=1201")
    }

    @Test // job 51
    fun aChatMessagePublishedOnTheMatchTopicAppears() {
        val port = ServerSocket(0).use { it.localPort }
        File(data, "common/config/mqtt.json").writeText(
            """{"type":"t","endpoint":"127.0.0.1","port":"$port","access_key":"k","instance_id":"i","group_id":"g","password":"p"}"""
        )
        broker = startBroker(port, File(data, "mosquitto.log"))
        tabs(tab("chat", "聊天"))
        openDetail()
        MqttClient("tcp://127.0.0.1:$port", "server-side", MemoryPersistence()).apply {
            connect()
            // Retained, so the app gets it whenever its subscription lands.
            publish(
                "match/chat/1201",
                """{"type":"app","sub_type":"text_chat_msg","data":{"content":"雷霆队必胜","nick_name":"球迷甲","uid":"9","msg_id":"m1","icon_info":{}}}""".toByteArray(),
                1, true
            )
            disconnect()
            close()
        }
        assertShows("球迷甲:  雷霆队必胜")
        // the sender's name opens his card: 举报 opens the chat report, the close icon closes the card
        val card = tapOpensDialog { clickLink(s().findViewById(R.id.text_message_tv)) }
        assertShows("禁言", "主页", "举报")
        start!!.tap(card.findViewById<View>(R.id.report_tv))
        assertEquals(CommonReportActivity::class.java.name, shadowOf(s()).nextStartedActivity?.component?.className)
        start!!.tap(card.findViewById<View>(R.id.close_btn))
        assertFalse(card.isShowing)
        start!!.tap(R.id.inputPanel)
        // the input panel asks a logged-out user to log in first
        assertEquals(UserLoginActivity::class.java.name, shadowOf(s()).peekNextStartedActivity()?.component?.className)
    }

    @Test // job 52
    fun reportTabShowsTheIntelligenceOfTheMatch() {
        tabs(tab("report", "情报"))
        openDetail()
        assertEquals("1201", requests("/new-article/report/info-new").first().params["match_id"])
        assertShows("精选情报", "雷霆队主力回归", "雷霆队前锋伤愈复出")
        val preview = tapOpensDialog(R.id.report_share)
        // 添加个人看法 (in its button) opens the report input; 提交 publishes the comment, which the preview then shows
        val detail = s()
        start!!.tap(preview.findViewById<View>(R.id.report_preview_edit_tv))
        assertTrue("${start!!.followStartedActivities()}", s() is ReportShareInputActivity)
        s().findViewById<EditText>(R.id.report_input_view).setText("雷霆队能赢")
        start!!.tap(R.id.report_input_submit)
        assertEquals("雷霆队能赢", requests("/new-article/report/comment/publish").single().params["content"])
        assertTrue(s().isFinishing)
        shadowOf(detail).receiveResult(s().intent, shadowOf(s()).resultCode, shadowOf(s()).resultIntent)
        assertEquals("变更看法", preview.findViewById<TextView>(R.id.report_preview_edit_tv).text.toString())
        start!!.tap(preview.findViewById<View>(R.id.preview_dialog_close))
        assertFalse(preview.isShowing)
    }

    @Test // job 53
    fun webTabLoadsTheAddressOfTheTab() {
        tabs(tab("ai", "AI预测", ""","jump_url":"https://m.example/match/ai?match_id=1201""""))
        openDetail()
        assertShows("AI预测")
        val web = find(s().findViewById(R.id.pageWebView), android.webkit.WebView::class.java)!!
        assertEquals("https://m.example/match/ai?match_id=1201", shadowOf(web).lastLoadedUrl)
    }

    private fun s() = start!!.activity

    private fun startBroker(port: Int, log: File): Process {
        val process = ProcessBuilder("mosquitto", "-p", port.toString()).redirectErrorStream(true).redirectOutput(log).start()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return process
            Thread.sleep(50)
        }
        process.destroy()
        error("mosquitto did not start: ${log.readText()}")
    }
}
