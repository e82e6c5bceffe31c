/*
 * Drives one flow of the person detail page under Robolectric. With a user logged in and the
 * notification manager's shadow reporting notifications off, a tap on the follow button must raise
 * a dialog asking to allow notifications. Checking 不再提醒 and then tapping 立即开启 must close that
 * dialog and leave shouldRemind() false.
 */
package com.telrelio.modules.main.service.notification

import android.app.NotificationManager
import android.widget.TextView
import app.navigation.HomeNavigator
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.persondetail.PersonDetailActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Part P, the prompt to enable notifications after a follow (job 108). */
@RunWith(RobolectricTestRunner::class)
class NotificationPromptTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job108_followPromptsForNotificationsOnceAWeek() {
        MineStart.loggedIn()
        // The prompt is for a device whose notifications are off.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // mine.open runs the lambda to reach the page, here the home navigator with id "42". The
        // follow button is then looked up on the activity that open returns.
        val activity = mine.open(PersonDetailActivity::class.java) { HomeNavigator.openHome(it, "42") }
        mine.start.tap(activity.findViewById<TextView>(R.id.personDetailFollowBtn))

        // The prompt is expected to be the last dialog the sandbox created after the follow tap.
        // The screen text check passes the whole screen as its failure message.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(mine.screen(activity).toString(), mine.screen(activity).contains("允许【V站】给您发送通知"))
        // 不再提醒, then 立即开启 (暂时不要 sits beside it)
        mine.start.tap(dialog.findViewById<android.view.View>(R.id.checkbox))
        mine.tapText(dialog.window!!.decorView, "立即开启")
        assertFalse(dialog.isShowing)
        // The test expects the checked 不再提醒 box, confirmed through 立即开启, to turn further reminders
        // off.
        assertFalse(shouldRemind())
    }
}
