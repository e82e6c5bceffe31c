/*
 * Tests the big-V screens reached by URL routes. The apply page checks status once, and its
 * self-media entry opens the application form, which refuses a submit without an avatar. A user
 * whose status response is an empty object still reaches the form. The manager dashboard shows the
 * user's name, title and rights after one request.
 */
package com.telrelio.modules.mine.business.vmanager.page

import android.view.View
import app.link.UrlRouter
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Part N, big-V: applying (102) and the manager dashboard (103), opened by their routes as the Mine menu does. */
@RunWith(RobolectricTestRunner::class)
class VManagerTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job102_applyFormRefusesAnApplicationWithoutAvatar() {
        MineStart.loggedIn()
        val apply = mine.open(VApplyActivity::class.java) { UrlRouter.route(it, "vzhandebug://m.example/mine/apply_dv") }
        // Opening the page makes one status check.
        assertEquals(1, mine.requests("/dv/user/is-check").size)

        mine.start.tap(apply.findViewById<View>(R.id.vApplyZhimeiLayout))
        val form = mine.next(apply, ApplyWeMediaActivity::class.java)
        assertTrue(mine.screen(form).contains("有疑问请联系客服微信"))

        // The form is submitted with nothing filled in. The refusal names the avatar, and no apply
        // request is sent.
        mine.start.tap(form.findViewById<View>(R.id.applyButton))
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast())
        assertTrue(mine.requests("/dv/user/apply-dv").isEmpty())
    }

    /** Guards against a fault: with no application the error cover hid the apply entries. */
    @Test
    fun job102_userWhoNeverAppliedReachesTheApplyForm() {
        MineStart.loggedIn()
        // The status response is an empty JSON object, and the test passes if the form still opens
        // from the entry.
        File(mine.data, "dv/user/is-check.json").writeText("{}")
        val apply = mine.open(VApplyActivity::class.java) { UrlRouter.route(it, "vzhandebug://m.example/mine/apply_dv") }
        assertEquals(1, mine.requests("/dv/user/is-check").size)

        mine.start.tap(apply.findViewById<View>(R.id.vApplyZhimeiLayout))
        mine.next(apply, ApplyWeMediaActivity::class.java)
    }

    @Test
    fun job103_managerDashboardShowsTheUserAndRights() {
        MineStart.loggedIn()
        val manager = mine.open(VManagerActivity::class.java) { UrlRouter.route(it, "vzhandebug://m.example/mine/manager_dv") }
        assertEquals(1, mine.requests("/dv/user/manage-dv").size)
        assertTrue(mine.describe(manager), mine.screen(manager).containsAll(listOf("大V老王", "足球分析师", "我的权益", "专属推荐位")))
    }
}
