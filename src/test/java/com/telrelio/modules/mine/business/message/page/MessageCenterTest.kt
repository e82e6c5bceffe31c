/*
 * Checks the message center and the Mine tab's header and menu, with the helper built from
 * "minemenu". The message test gathers every shown text through collectTexts, taps a group and
 * expects one read request. The Mine tab test taps three buttons and collects every activity they
 * started, from both the main screen and the application.
 */
package com.telrelio.modules.mine.business.message.page

import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Part I, the message center (job 85), opened from the Mine tab's "MESSAGE" menu item. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    private val mine = MineStart("minemenu")

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job85_messageGroupsShowAndATapMarksItsTypeRead() {
        MineStart.loggedIn()
        val center = mine.open(MessageCenterActivity::class.java) { mine.tapText(it.window.decorView, "我的消息") }
        // settle runs before the texts are collected, so the message groups are in the view tree.
        mine.start.settle()
        val screen = collectTexts(center.window.decorView)
        assertTrue(screen.containsAll(listOf("消息中心", "系统通知", "您的方案已审核通过", "2")))

        mine.tapText(center.window.decorView, "系统通知")
        assertEquals("3", mine.requests("/user/message/read").single().params["type_id"])
        // The "2" that was on screen before the tap must be gone once the type is marked read.
        assertFalse(collectTexts(center.window.decorView).contains("2"))
    }

    @Test
    fun job80_mineTabShowsTheHeaderAndTheMenuRows() {
        val main = mine.openMineTab()
        val screen = mine.start.screen()
        assertTrue(screen.toString(), screen.containsAll(listOf("登录/注册", "查看个人主页", "我的消息")))
        assertTrue(screen.toString(), screen.none { "SmartRefreshLayout" in it })
        // The header and recharge ask a logged-out user to log in; the gear opens the settings.
        for (id in listOf(R.id.mineTabHeadLogin, R.id.mineChargeButton, R.id.mainSettingButton)) mine.start.tap(id)
        // Starts can be recorded on the activity or on the application, so both queues are
        // drained. Each generateSequence ends when nextStartedActivity returns null. Three taps
        // must give three starts, and two of them must be login and settings.
        val started = (generateSequence { shadowOf(main).nextStartedActivity } +
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).map { it.component?.className?.substringAfterLast('.') }.toList()
        assertEquals(started.toString(), 3, started.size)
        assertTrue(started.toString(), started.containsAll(listOf("UserLoginActivity", "MineSettingMainActivity")))
    }

    private fun collectTexts(view: android.view.View): List<String> {
        // isShown is false if any ancestor is hidden, so whole hidden subtrees add no text.
        if (!view.isShown) return emptyList()
        val out = mutableListOf<String>()
        if (view is android.widget.TextView) out += view.text.toString()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) out += collectTexts(view.getChildAt(i))
        return out
    }
}
