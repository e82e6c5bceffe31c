/*
 * Covers the settings screens: the list and About, logout, binding a mobile, deleting the account,
 * a failing gender save, push settings and feedback. Each test opens its screen through mine.open
 * and acts with taps and typed text. It then checks the recorded requests by path, toasts,
 * UserLoginManager's login state and the screen. visible walks the view tree for a shown TextView
 * with the exact text. Tests that need an account call MineStart.loggedIn first, and one deletes a
 * response file under mine.data to make a save fail.
 */
package com.telrelio.modules.mine.business.setting

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telrelio.core.view.check.VSwitch
import com.telrelio.modules.R
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineFeedBackActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingAccountActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingGenderActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingPushActivity
import com.telrelio.modules.mine.business.setting.userinfo.MineVoidAccountActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.push.manager.PushSettingManager
import org.junit.After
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
import java.io.File

/** Parts I and J: settings list (86), log out (84), account security (87), delete account (88), push (90), feedback (91). */
@RunWith(RobolectricTestRunner::class)
class MineSettingJobsTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    /** Opens the settings screen the way the Mine tab's gear button does. */
    private fun openSettings() = mine.open(MineSettingMainActivity::class.java) {
        // Settings are opened from the main screen, passed in as it, by tapping its gear button.
        mine.start.tap(it.findViewById<View>(R.id.mainSettingButton))
    }

    @Test
    fun job86_settingsListOpensAbout() {
        val settings = openSettings()
        val root = settings.window.decorView
        assertTrue(visible(root, "推送设置") && visible(root, "清除缓存") && visible(root, "关于V站"))
        // The account row is absent while logged out. job84 checks that it goes away again after
        // logout.
        assertFalse(visible(root, "账户设置"))

        mine.tapText(root, "关于V站")
        // next expects AboutActivity to have been started from settings, and returns it.
        val about = mine.next(settings, AboutActivity::class.java)
        val version = about.findViewById<TextView>(R.id.about_app_version)
        // Only the leading v is fixed, so any version name passes.
        assertTrue(version.text.startsWith("v") && version.getGlobalVisibleRect(android.graphics.Rect()))
    }

    @Test
    fun job84_logoutPostsAndLeavesTheAccount() {
        MineStart.loggedIn()
        val settings = openSettings()
        val logout = settings.findViewById<View>(R.id.settingLogout)
        assertEquals(View.VISIBLE, logout.visibility)

        mine.start.tap(logout)
        // Logout asks for confirmation first, and the positive button is what posts it.
        mine.start.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        assertEquals("POST", mine.requests("/user/logout/token").single().method)
        assertFalse(UserLoginManager.getInstance().isLoggedIn())
        // The logout row hides itself once the user is logged out.
        assertEquals(View.GONE, logout.visibility)
        assertFalse(visible(settings.window.decorView, "账户设置"))
    }

    @Test
    fun job87_accountBindsAMobile() {
        MineStart.loggedIn()
        val account = mine.open(MineSettingAccountActivity::class.java) { MineSettingAccountActivity.start(it) }
        val bindPhone = account.findViewById<TextView>(R.id.tvModifyPhone)
        // No mobile is bound yet, so the row offers to bind one.
        assertEquals("绑定", bindPhone.text.toString())

        mine.start.tap(bindPhone)
        val bind = mine.next(account, MineBindMobileActivity::class.java)
        bind.findViewById<EditText>(R.id.userLoginPhoneCode).setText("13900139000")
        mine.start.tap(bind.findViewById<View>(R.id.userLoginSendCode))
        // Binding has its own send-code path, separate from the login one.
        assertEquals("13900139000", mine.requests("/user/bind-mobile/send-code").single().params["mobile"])
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())

        bind.findViewById<EditText>(R.id.et_code).setText("654321")
        mine.start.tap(bind.findViewById<View>(R.id.tvSubmitPhone))

        val save = mine.requests("/user/bind-mobile/save").single()
        assertEquals("13900139000", save.params["mobile"])
        assertEquals("654321", save.params["mobile_code"])
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(bind.isFinishing)
        // After the save, the stored base info must report a bound phone.
        assertEquals(true, UserLoginManager.getInstance().baseInfo?.boundPhone)
    }

    @Test
    fun job88_deleteAccountLogsOutAndGoesHome() {
        MineStart.loggedIn()
        val account = mine.open(MineSettingAccountActivity::class.java) { MineSettingAccountActivity.start(it) }
        mine.start.tap(account.findViewById<View>(R.id.closeAccountBtn))
        val void = mine.next(account, MineVoidAccountActivity::class.java)

        // No confirmation is tapped; a single tap on this button deletes the account.
        mine.start.tap(void.findViewById<View>(R.id.voidAccountBtn))

        assertEquals("POST", mine.requests("/user/delete/account").single().method)
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast())
        assertFalse(UserLoginManager.getInstance().isLoggedIn())
        assertTrue(void.isFinishing)
        // The next start after deleting is the main tab screen.
        assertEquals(MainTabActivity::class.java.name, shadowOf(void).nextStartedActivity.component?.className)
    }

    /** Guards against a fault: a failed save re-selected the other gender and saved it, looping. */
    @Test
    fun job89_failedGenderSaveSendsOnlyTheChosenGender() {
        MineStart.loggedIn()
        // With the edit response file removed, the save fails and gives the failure toast.
        File(mine.data, "user/base/edit.json").delete()
        val gender = mine.open(MineSettingGenderActivity::class.java) { MineSettingGenderActivity.launch(it) }

        mine.start.tap(gender.findViewById<View>(R.id.settingGenderMale))

        // There must be exactly one edit request, carrying gender 1 for the male choice.
        assertEquals(listOf("1"), mine.requests("/user/base/edit").map { it.params["gender"] })
        assertEquals("保存失败，请检查网络配置", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job90_pushSettingsShowCountsAndSwitchPushOff() {
        MineStart.loggedIn()
        val push = mine.open(MineSettingPushActivity::class.java) { MineSettingPushActivity.start(it) }
        // There are two config requests, types 1 and 2, compared as a set so their order does not
        // matter.
        assertEquals(setOf("1", "2"), mine.requests("/user/push/config-info").map { it.params["type"] }.toSet())
        val soccer = push.findViewById<View>(R.id.mineSettingSoccerPush)
        assertEquals("2", soccer.findViewById<TextView>(R.id.itemSelectView).text.toString())
        // The soccer row splits its count into a selected part, 2, and the rest, /3.
        assertEquals("/3", soccer.findViewById<TextView>(R.id.itemUnSelectView).text.toString())

        // The switch is checked against its state before the tap, so the test holds whichever way
        // push starts.
        val before = PushSettingManager.getInstance().isPushEnabled
        mine.start.tap(push.findViewById<VSwitch>(R.id.settingPushSwitch))
        assertEquals(!before, PushSettingManager.getInstance().isPushEnabled)
    }

    @Test
    fun job91_feedbackPostsTheTypedProblem() {
        val feedback = mine.open(MineFeedBackActivity::class.java) { MineFeedBackActivity.start(it) }
        // the picture grid lays out its "add picture" cell on the screen
        val addCell = feedback.findViewById<android.view.ViewGroup>(R.id.gridPhotos).getChildAt(0)
        // A cell counts only if it exists, is laid out and is on screen.
        assertTrue(addCell != null && addCell.height > 0 && addCell.getGlobalVisibleRect(android.graphics.Rect()))
        feedback.findViewById<EditText>(R.id.et_desc).setText("比分刷新太慢")
        // Tapping this option is followed by type 2 in the sent feedback.
        mine.start.tap(feedback.findViewById<View>(R.id.contentSuggests))
        feedback.findViewById<EditText>(R.id.et_contact).setText("qq12345")
        mine.start.tap(feedback.findViewById<View>(R.id.submitFeed))

        // One storage config request is made even though no picture was added.
        assertEquals(1, mine.requests("/common/config/oss_store").size)
        val sent = mine.requests("/common/feedback/problem").single()
        assertEquals("2", sent.params["type"])
        assertEquals("比分刷新太慢", sent.params["content"])
        assertEquals("qq12345", sent.params["contact"])
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    private fun visible(root: View, text: String): Boolean {
        // isShown is true only when the view and all its ancestors are visible, and the text must
        // match exactly.
        if (root is TextView && root.isShown && root.text.toString() == text) return true
        // The search is depth first and stops at the first match.
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) if (visible(root.getChildAt(i), text)) return true
        return false
    }
}
