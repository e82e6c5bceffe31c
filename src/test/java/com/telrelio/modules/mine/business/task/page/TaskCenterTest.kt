/*
 * Opens the task center from the Mine tab's "领取V豆" button as a logged-in user and checks the bean
 * count and a task. It then taps "去看看" and expects the main tab screen to start with a tab action
 * extra.
 */
package com.telrelio.modules.mine.business.task.page

import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.MineStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Part M, the task center (job 100), opened by the Mine tab's "领取V豆". */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {

    private val mine = MineStart()

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job100_taskCenterShowsBeansAndATaskLeadsToTheMatches() {
        MineStart.loggedIn()
        val center = mine.open(TaskCenterActivity::class.java) {
            // Logged in, this tap goes straight to the task center. Logged out, it asks for a
            // login first, as MineLoginTest shows.
            mine.start.tap(R.id.mineGetButton)
        }
        assertEquals("120", center.findViewById<TextView>(R.id.taskCenterMyBeanCount).text.toString())
        assertTrue(mine.screen(center).contains("看一场比赛"))

        mine.tapText(center.window.decorView, "去看看")
        val intent = shadowOf(center).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, intent.component?.className)
        // The default of 0 makes a missing extra fail the check rather than pass it.
        assertEquals(1, intent.getIntExtra("main_tab_action", 0))
    }
}
