/*
 * Exercises the match tab's lists against server answers layered from the start, match and
 * matchfilter folders. Each test taps from the main screen as a user would. Most tests open the
 * tab, act on a shown view, then follow the started activity, the latest popup or the latest
 * dialog. They then check the requests the server recorded or the texts on screen. MatchStart's
 * setup logs out and clears caches before each test, so tests that need a user log in before
 * tapMatchTab.
 */
package com.telrelio.modules.match.business.maintab

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.input.NoteInputDialog
import com.telrelio.modules.match.MatchStart
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchConditionFilterActivity
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.telrelio.modules.match.business.matchcommon.search.MatchSearchActivity
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingActivity
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingPushActivity
import com.telrelio.modules.match.business.matchcommon.setting.TraceSettingActivity
import com.telrelio.modules.match.business.soccer.view.TraceVipDialog
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Part C of shared/jobs.md: following from the list, the note on a followed match, filters, trace and list settings, and search, from the start (jobs 33–37, 40). */
@RunWith(RobolectricTestRunner::class)
class MatchListsTest : MatchStart("matchfilter") {

    /**
     * Every test starts here. The match tab shows the instant list that rowOf, shown and shownText
     * search.
     */
    private fun tapMatchTab() = start.tap(R.id.mainTabMatchFrame)

    @Test // job 33
    fun theStarOfARowFollowsItsMatch() {
        // The login comes before the tab opens. The star tap must then post exactly one
        // /user/collect/match request carrying the row's match, 1003 for 晨曦队.
        UserLoginManager.getInstance().login(UserTokenModel(7, "tok7", "Bearer", 3600))
        tapMatchTab()
        start.tap(rowOf("晨曦队").findViewById<View>(R.id.matchMatchStar))
        assertEquals("1003", requests("/user/collect/match").single().params["match_id"])
    }

    @Test // job 34
    fun noteOfAFollowedMatchFetchesTheShortcutWordsAndOpensTheNoteInput() {
        UserLoginManager.getInstance().login(UserTokenModel(7, "tok7", "Bearer", 3600))
        tapMatchTab()
        tapTab("关注")
        var row = shownText("笔记+")!!
        // 笔记+ sits inside the followed row. Climbing parents until one contains note_item_lin
        // finds the note area, because findViewById searches only a view and its descendants.
        while (row.findViewById<View>(R.id.note_item_lin) == null) row = row.parent as View
        start.tap(row.findViewById<View>(R.id.note_item_lin))
        assertEquals("1001", requests("/new-match/config/note").single().params["match_id"])
        // followStartedActivities moves start.activity to the started page and returns it. Here
        // that page is the note input, which must carry the match in its "model" extra.
        val input = start.followStartedActivities()
        assertTrue(input is NoteInputDialog && input.intent.hasExtra("model"))
        input.findViewById<EditText>(R.id.note_edit).setText("看好主队")
        start.tap(R.id.note_save)
        assertTrue(ShadowToast.showedToast("保存成功"))
        start.tap(row.findViewById<View>(R.id.note_item_lin)) // opened again, the band above the input closes it unsaved
        // The second tap must start a new NoteInputDialog rather than reuse the first one, hence
        // the identity and isFinishing checks.
        val again = start.followStartedActivities().also { assertTrue(it !== input && !it.isFinishing) }
        start.tap(R.id.note_lin_layout)
        assertTrue(again.isFinishing)
    }

    @Test // job 35
    fun aConditionChosenInTheConditionFilterNarrowsTheInstantList() {
        tapMatchTab()
        val list = start.activity
        start.tap(R.id.matchTopFilterBt)
        // The filter button opens a PopupWindow rather than an activity, so its content is read
        // from the application shadow's latest popup.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        start.tap(menu.findViewById<View>(R.id.filterTiaoButton))
        assertTrue(start.followStartedActivities() is MatchConditionFilterActivity)
        assertTrue(requests("/new-match/football/filter").isNotEmpty())
        // The server's condition counts only the matches of the list (9999 is not in it).
        start.tap(shownText("主队连胜(2)")!!)
        start.tap(R.id.conditionFilterSubmit)
        assertTrue(start.activity.isFinishing)
        // list is the list activity captured before the filter page opened. After submitting, only
        // 红星队 and 晨曦队 are expected among the shown rows, and 绿洲队 drops out.
        val rows = listOf("红星队", "绿洲队", "晨曦队").filter { shownText(it, list.window.decorView) != null }
        assertEquals(listOf("红星队", "晨曦队"), rows)
    }

    @Test // job 35
    fun theEventFilterListsTheTournamentsOfTheList() {
        tapMatchTab()
        val list = start.activity.window.decorView
        start.tap(R.id.matchTopFilterBt)
        start.tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.filterMatchButton))
        assertTrue(start.followStartedActivities() is MatchFilterMainActivity)
        assertShows("甲级联赛", "乙级联赛")
        // 乙级联赛 alone: the list keeps its one match and the hint says so; 全选 brings all back and the hint goes
        start.tap(R.id.tvMatchEventFilterListSelectAll)
        start.tap(shownText("甲级联赛")!!)
        start.tap(R.id.tvMatchEventListFilterOk)
        val hint = "在\"全部\"中，已按您所选赛事选出1场比赛"
        // Both the hint and the missing 红星队 are looked up in list, the window captured before the
        // filter page opened, not in the current activity.
        assertTrue(shownText(hint, list) != null && shownText("红星队", list) == null)
        start.tap(shownText("全选", list)!!)
        assertTrue(shownText(hint, list) == null && shownText("红星队", list) != null)
    }

    @Test // job 36
    fun traceSettingsOpenFromTheTracePanelOfTheInstantList() {
        UserLoginManager.getInstance().login(UserTokenModel(7, "tok7", "Bearer", 3600))
        tapMatchTab()
        // shown() is used because hidden list pages share these ids with the shown page.
        start.tap(shown(R.id.foldSwitchBtn)!!)
        start.tap(shown(R.id.traceSettingBtn)!!)
        assertTrue(start.followStartedActivities() is TraceSettingActivity)
        assertShows("赔率异动设置")
        start.tap(R.id.traceSettingSave) // not subscribed: saving asks to open VIP; its close closes the ask
        val ask = ShadowDialog.getLatestDialog()
        // The latest dialog must be a showing TraceVipDialog, and the screen must include 开通VIP.
        assertTrue(ask is TraceVipDialog && ask.isShowing && start.screen().contains("开通VIP"))
        start.tap(ask.findViewById<View>(R.id.noVipClose))
        assertFalse(ask.isShowing)
    }

    /** Guards against a fault: each reload of the trace data added the status items again on top of the old ones. */
    @Test // job 36
    fun theStatusPanelShowsEachMatchOnceAfterThePullToRefresh() {
        tapMatchTab()
        start.tap(shown(R.id.foldSwitchBtn)!!)
        start.tap(shown(R.id.traceSwitchBtn2)!!)
        // The adapter is kept so its item count can be read again after the refresh.
        val panel = (shown(R.id.traceListView) as RecyclerView).adapter!!
        assertEquals(2, panel.itemCount) // 红星队–蓝月队 and 晨曦队–夜莺队
        // The panel folded, a finger pulls the list down from its top; the refresh asks for the trace data again.
        val asked = requests("/new-match/football/odds-abnormal/filter").size
        start.tap(shown(R.id.foldBtn)!!)
        val list = shown(R.id.matchListRv)!!
        // The drag starts at the list's horizontal centre, 10 px below its top in window
        // coordinates. ACTION_DOWN is at dy 0, then ten moves go from 30 to 300 px, and ACTION_UP
        // is at 300. Every event reuses the timestamp t.
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        fun drag(action: Int, dy: Float) =
            list.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + list.width / 2f, at[1] + 10f + dy, 0))
        (0..10).forEach { drag(if (it == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, it * 30f) }
        drag(MotionEvent.ACTION_UP, 300f)
        // The refresh is proven when the number of odds-abnormal filter requests grows past the
        // count taken before the drag.
        assertTrue(waitFor(10_000) { requests("/new-match/football/odds-abnormal/filter").size > asked })
        start.settle()
        start.tap(shown(R.id.foldSwitchBtn)!!)
        val rows = panel.itemCount
        start.tap(shown(R.id.traceSwitchBtn1)!!) // back to 赔率异动: the panel's choice is kept for the other tests
        // The count is read before traceSwitchBtn1 restores the panel's first choice, and asserted
        // only afterwards. A failure therefore still leaves the panel as the other tests expect.
        assertEquals(2, rows)
    }

    @Test // job 37
    fun settingsShowTheGoalPushSummaryOfTheUser() {
        UserLoginManager.getInstance().login(UserTokenModel(7, "tok7", "Bearer", 3600))
        tapMatchTab()
        start.tap(R.id.matchSettingBt)
        assertTrue(start.followStartedActivities() is MatchSettingActivity)
        // first() takes the earliest push config request, which must ask for type 1. The texts 1
        // and /2 must then be on screen.
        assertEquals("1", requests("/user/push/config-info").first().params["type"])
        assertShows("1", "/2")
        start.tap(R.id.matchSettingScorePush)
        assertTrue(start.followStartedActivities() is MatchSettingPushActivity)
    }

    @Test // job 40
    fun searchListsTheMatchesOfTheTypedText() {
        tapMatchTab()
        start.tap(R.id.matchSearchBt)
        assertTrue(start.followStartedActivities() is MatchSearchActivity)
        assertEquals("输入球队名搜索", start.activity.findViewById<EditText>(R.id.homeSearchInputView).hint)
        start.activity.findViewById<EditText>(R.id.homeSearchInputView).setText("搜索")
        start.settle()
        // Typing and settling is enough to send the search. last() takes the newest request, whose
        // option must be the typed text.
        assertEquals("搜索", requests("/search/match").last().params["option"])
        assertShows("搜索联赛", "搜索主队", "搜索客队")
    }
}
