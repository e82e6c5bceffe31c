package com.telrelio.shemen.start

import android.graphics.Rect
import android.view.View
import com.telrelio.modules.R
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.main.business.start.SplashActivity
import com.telrelio.shemen.launcher.application.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import javax.net.ssl.SSLContext

/** The program starts as a user starts it: the splash, then the main screen with its five tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashLeadsToMainScreenWithFiveTabs() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val start = AppStart(StartApp.dataFolder())
        try {
            assertTrue(start.launch() is SplashActivity)
            start.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.privactAcceptEnsure))
            assertTrue(start.followStartedActivities() is MainTabActivity)
            // The home tab shows its word 首页 beside its icon, which does not cover it.
            val word = start.activity.findViewById<View>(R.id.mainTabHomeTitle)
            val icon = start.activity.findViewById<View>(R.id.mainTabHomeIcon)
            assertTrue(start.screen().contains("首页"))
            assertFalse("the icon covers 首页", Rect.intersects(Rect(icon.left, icon.top, icon.right, icon.bottom), Rect(word.left, word.top, word.right, word.bottom)))
            for ((name, id) in StartApp.TABS) {
                assertEquals(name, View.VISIBLE, start.activity.findViewById<View>(id).visibility)
                start.tap(id)
            }
            assertTrue(start.server.requests().any { it.path == "/common/config/index" })
        } finally {
            start.stop()
        }
    }

    /** The start does not depend on which security provider gives the default TLS context (the image client reflects into it). */
    @Test
    fun startsWithTheJdkDefaultTlsContext() {
        val old = SSLContext.getDefault()
        SSLContext.setDefault(SSLContext.getInstance("Default", "SunJSSE"))
        val start = AppStart(StartApp.dataFolder())
        try {
            start.launch()
            assertTrue(start.agreeToPrivacy())
            assertTrue(start.followStartedActivities() is MainTabActivity)
        } finally {
            start.stop()
            SSLContext.setDefault(old)
        }
    }
}
