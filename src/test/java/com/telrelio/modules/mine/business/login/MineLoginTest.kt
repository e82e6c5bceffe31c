package com.telrelio.modules.mine.business.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.view.CodeInputView
import com.telrelio.modules.mine.service.UserLoginManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Part I, Mine tab and login (jobs 80, 81). */
@RunWith(RobolectricTestRunner::class)
class MineLoginTest {

    private val mine = MineStart()
    private val start get() = mine.start

    @After
    fun tearDown() = mine.stop()

    /** Opens the Mine tab and taps "领取V豆", which asks a logged-out user to log in; returns the main screen. */
    private fun openLogin() = mine.openMineTab().also {
        assertEquals("登录/注册", it.findViewById<TextView>(R.id.mineLoginTitle).text.toString())
        start.tap(R.id.mineGetButton)
        assertTrue(start.followStartedActivities() is UserLoginActivity)
        start.tap(R.id.userLoginAgreeBtFrame)
    }

    private fun sendCodeTo(phone: String) {
        start.activity.findViewById<EditText>(R.id.userLoginPhoneCode).setText(phone)
        start.tap(R.id.userLoginSendCode)
    }

    @Test
    fun smsLoginShowsTheUserOnTheMineTab() {
        val main = openLogin()
        sendCodeTo("13800138000")
        assertEquals("13800138000", mine.requests("/login/mobile/send_code").single().params["mobile"])
        assertEquals(View.VISIBLE, start.activity.findViewById<View>(R.id.layoutCodeVerify).visibility)

        val codeInput = start.activity.findViewById<CodeInputView>(R.id.codeVerifyInput)
        (codeInput.getChildAt(0) as EditText).setText("123456")
        start.settle()

        val login = mine.requests("/login/mobile/login").single()
        assertEquals("13800138000", login.params["mobile"])
        assertEquals("123456", login.params["mobile_code"])
        assertTrue(start.activity.isFinishing)
        assertTrue(UserLoginManager.getInstance().isLoggedIn())
        assertEquals("测试用户小明", main.findViewById<TextView>(R.id.mineLoginTitle).text.toString())
    }

    @Test
    fun aShortPhoneNumberIsRefused() {
        openLogin()
        sendCodeTo("1380013800")
        assertTrue(mine.requests("/login/mobile/send_code").isEmpty())
        assertEquals(View.VISIBLE, start.activity.findViewById<View>(R.id.layoutPhoneInput).visibility)
    }

    @Test
    fun wechatLoginIsRefusedWithoutWechat() {
        openLogin()
        start.tap(R.id.userLoginWechat)
        val entry = start.followStartedActivities()
        assertEquals("WXEntryActivity", entry.javaClass.simpleName)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertTrue(entry.isFinishing)
        assertTrue(mine.requests("/login/wechat/login").isEmpty())
        assertTrue(!UserLoginManager.getInstance().isLoggedIn())
    }
}
