/*
 * Exercises login from the Mine tab. It covers SMS code login, the area-code sheet with the
 * agreement unticked, a too-short number, WeChat login without WeChat, and binding a mobile after
 * a WeChat login. Most tests start through openLogin, which ticks the agreement, and then
 * sendCodeTo types a number and asks for a code. Assertions check the requests recorded by path,
 * the login state in UserLoginManager and what the screens show. The start getter reads mine.start
 * on every use.
 */
package com.telrelio.modules.mine.business.login

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.task.page.TaskCenterActivity
import com.telrelio.modules.mine.business.view.CodeInputView
import com.telrelio.modules.mine.service.UserLoginManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Part I, Mine tab and login (jobs 80, 81), binding a mobile after a WeChat login (82). */
@RunWith(RobolectricTestRunner::class)
class MineLoginTest {

    private val mine = MineStart()
    private val start get() = mine.start

    @After
    fun tearDown() = mine.stop()

    /** Opens the Mine tab and taps "领取V豆", which asks a logged-out user to log in; returns the main screen. */
    private fun openLogin() = mine.openMineTab().also {
        assertEquals("登录/注册", it.findViewById<TextView>(R.id.mineLoginTitle).text.toString())
        // Logged out, this tap must start the login screen rather than the task center. After
        // following it, start.activity is the login screen, and the steps below rely on that.
        start.tap(R.id.mineGetButton)
        assertTrue(start.followStartedActivities() is UserLoginActivity)
        // Ticking the agreement here is what lets sendCodeTo send a code. job81 skips this step,
        // and no code goes out.
        start.tap(R.id.userLoginAgreeBtFrame)
    }

    private fun sendCodeTo(phone: String) {
        start.tap(R.id.userLoginPhoneCode)
        start.activity.findViewById<EditText>(R.id.userLoginPhoneCode).setText(phone)
        // sendCodeTo does not check the outcome, so each caller asserts whether
        // /login/mobile/send_code was sent.
        start.tap(R.id.userLoginSendCode)
    }

    @Test
    fun smsLoginShowsTheUserOnTheMineTab() {
        val main = openLogin()
        sendCodeTo("13800138000")
        assertEquals("13800138000", mine.requests("/login/mobile/send_code").single().params["mobile"])
        // Once the code is sent, the code entry layout is shown.
        assertEquals(View.VISIBLE, start.activity.findViewById<View>(R.id.layoutCodeVerify).visibility)

        val codeInput = start.activity.findViewById<CodeInputView>(R.id.codeVerifyInput)
        start.tap(codeInput.getChildAt(0))
        (codeInput.getChildAt(0) as EditText).setText("123456")
        // All six digits go into the first cell at once. settle is called before the requests are
        // read, so the login set off by the full code has run.
        start.settle()

        val login = mine.requests("/login/mobile/login").single()
        assertEquals("13800138000", login.params["mobile"])
        assertEquals("123456", login.params["mobile_code"])
        // A successful login finishes the login screen, and the user's nickname replaces the
        // logged-out title.
        assertTrue(start.activity.isFinishing)
        assertTrue(UserLoginManager.getInstance().isLoggedIn())
        assertEquals("测试用户小明", main.findViewById<TextView>(R.id.mineLoginTitle).text.toString())

        // The login's result reaches the Mine tab, which opens the task center that "领取V豆" asked for.
        val page = start.activity
        // Robolectric does not deliver activity results on its own, so the login screen's result
        // code and intent are handed to the main screen by hand.
        shadowOf(main).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(TaskCenterActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** Job 81: another area is picked from the sheet; with the agreement unticked no code is sent and the tip asks to agree. */
    @Test
    fun job81_untickedAgreementShowsTheTip() {
        mine.openMineTab()
        start.tap(R.id.mineGetButton)
        // Unlike openLogin, this test leaves the agreement unticked.
        val login = start.followStartedActivities()
        start.tap(R.id.userLoginPhoneAreaFrame)
        // The area picker is a dialog, so its root view is searched for the row text and for the
        // confirm button.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        mine.tapText(sheet, "1 美国")
        mine.tapText(sheet, "确定")
        assertEquals("+1", login.findViewById<TextView>(R.id.userLoginPhoneArea).text.toString())
        // The missing send request and the visible tip together show that sending stopped at the
        // agreement check.
        sendCodeTo("2025550100")
        assertTrue(mine.requests("/login/mobile/send_code").isEmpty())
        val tip = login.findViewById<ViewGroup>(R.id.loginCheckTip)
        // isShown can be true for a view with zero height, so the height check proves the tip is
        // laid out.
        assertTrue(tip.isShown && tip.height > 0)
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", (tip.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun aShortPhoneNumberIsRefused() {
        openLogin()
        // This number has ten digits, against eleven in the passing test. No request goes out, and
        // the phone entry stays in view.
        sendCodeTo("1380013800")
        assertTrue(mine.requests("/login/mobile/send_code").isEmpty())
        assertEquals(View.VISIBLE, start.activity.findViewById<View>(R.id.layoutPhoneInput).visibility)
        // The agreement's links show beside the box and take a tap.
        start.tap(R.id.userLoginProtocolBt)
        start.tap(R.id.userLoginPrivacyPolicy)
    }

    @Test
    fun wechatLoginIsRefusedWithoutWechat() {
        openLogin()
        // Without WeChat, the entry activity starts, shows a toast and finishes itself. No login
        // request follows.
        start.tap(R.id.userLoginWechat)
        val entry = start.followStartedActivities()
        assertEquals("WXEntryActivity", entry.javaClass.simpleName)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertTrue(entry.isFinishing)
        assertTrue(mine.requests("/login/wechat/login").isEmpty())
        assertTrue(!UserLoginManager.getInstance().isLoggedIn())
    }

    /** Job 82: the WeChat login that the server sends to binding finishes with the typed mobile and SMS code. */
    @Test
    fun job82_wechatLoginBindsTheTypedMobile() {
        // The bind screen is opened directly with the WeChat code wx-code-9, the same value later
        // sent as code. The two null arguments are passed as they stand.
        val bind = mine.open(WechatBindMobileActivity::class.java) { WechatBindMobileActivity.start(it, "wx-code-9", null, null) }
        start.tap(bind.findViewById<View>(R.id.userLoginPhoneCode))
        bind.findViewById<EditText>(R.id.userLoginPhoneCode).setText("13800138000")
        start.tap(bind.findViewById<View>(R.id.userLoginSendCode))
        val sms = mine.requests("/login/mobile/send_code").single()
        assertEquals("13800138000", sms.params["mobile"])
        // The send_code path is the one SMS login uses, but here the request must carry type=bind.
        assertEquals("bind", sms.params["type"])

        start.tap(bind.findViewById<View>(R.id.et_code))
        bind.findViewById<EditText>(R.id.et_code).setText("123456")
        start.tap(bind.findViewById<View>(R.id.tvSubmitPhone))

        // Submitting sends a single WeChat login that joins the original code with the typed
        // mobile and SMS code.
        val login = mine.requests("/login/wechat/login").single()
        assertEquals("wx-code-9", login.params["code"])
        assertEquals("13800138000", login.params["mobile"])
        assertEquals("123456", login.params["mobile_code"])
        assertTrue(UserLoginManager.getInstance().isLoggedIn())
        assertTrue(bind.isFinishing)
    }
}
