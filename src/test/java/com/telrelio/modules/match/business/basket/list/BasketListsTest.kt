package com.telrelio.modules.match.business.basket.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 32 of shared/jobs.md: the basketball lists of the match tab, from the start. */
@RunWith(RobolectricTestRunner::class)
class BasketListsTest {

    private lateinit var start: AppStart

    @Before
    fun openBasketball() {
        // The app's singletons outlive one test in the sandbox: each test starts logged out, past the filter hint, uncached.
        UserLoginManager.getInstance().logoutLocal()
        MainSpManager.instance.prefs.saveParam("show_soccer_filter_hint", true)
        MainSpManager.instance.prefs.remove("cache_soccer_instant_data")
        MainSpManager.instance.prefs.remove("cache_match_type")
        start = AppStart(AppStart.data("start", "match", "basketlist"))
        start.launch()
        start.agreeToPrivacy()
        start.followStartedActivities()
        start.tap(R.id.mainTabMatchFrame)
        val tabs = shown(R.id.topSwitchFrame) as SegmentTabLayout
        (tabs.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        start.settle()
    }

    @After
    fun stop() = start.stop()

    /** The view [id] that is on screen (hidden list pages share ids with the shown one). */
    private fun shown(id: Int, root: View = start.activity.window.decorView): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(id, root.getChildAt(i))?.let { return it }
        return null
    }

    private fun waitForTexts(vararg texts: String): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (start.screen().containsAll(texts.toList())) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test // job 32
    fun instantListShowsTheMatchesOfItsAnswer() {
        assertTrue("${start.screen()}", waitForTexts("火箭队", "湖人队", "公牛队", "尼克斯队"))
    }

    @Test // job 32
    fun schedulePageShowsTheMatchesOfItsDay() {
        (shown(R.id.matchTopTabPages) as ViewPager).setCurrentItem(1, false)
        start.settle()
        assertTrue("${start.screen()}", waitForTexts("勇士队", "凯尔特人队"))
    }
}
