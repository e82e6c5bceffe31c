/*
 * Runs the app through PlatformStart to its main screen and checks two push paths. A logged-in
 * launch sends the push registration to the server, and a notification extra handed to
 * MainTabActivity opens the linked page in the web view, whose back button then finishes it. Each
 * test stops its AppStart in finally, and the first test also logs out, because the login is kept
 * in UserLoginManager's singleton.
 */
package com.telrelio.modules.platform.push

import android.content.Intent
import com.telrelio.modules.businessbase.webkit.activity.CommonWebViewActivity
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.platform.PlatformStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 106–107: the push registration reaches the server; a tapped notification opens its page. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /** Job 106: a logged-in start syncs the push registration (push open, Android) to the server. */
    @Test
    fun job106_loggedInStartSyncsThePushRegistration() {
        val start = PlatformStart.create()
        try {
            PlatformStart.login(7)
            // Requests sent before the launch are counted and dropped below, so only this launch's
            // requests are checked.
            start.server.requests().size.let { before ->
                PlatformStart.toMain(start)
                PlatformStart.awaitUntil(start) {
                    start.server.requests().drop(before).any { it.path == "/common/push/rel" }
                }
                // The result of awaitUntil is not checked; if no registration arrived in time,
                // first() throws here instead.
                val rel = start.server.requests().drop(before).first { it.path == "/common/push/rel" }
                assertEquals("POST", rel.method)
                assertEquals("1", rel.params["type"])
                assertEquals("1", rel.params["platform"])
            }
        } finally {
            PlatformStart.logout()
            start.stop()
        }
    }

    /** Job 107: a link notification, handed to MainTabActivity as JMessageService hands it, opens its link. */
    @Test
    fun job107_notificationLinkOpensItsPage() {
        val start = PlatformStart.toMain(PlatformStart.create())
        try {
            val main = start.activity
            main.startActivity(Intent(main, MainTabActivity::class.java).apply {
                // The title query parameter of this url is the text the opened page must show
                // below.
                putExtra("notification", """{"type":"link","value":{"url":"https://m.example/news/1?title=赛事快讯"}}""")
            })
            start.followStartedActivities()

            assertTrue(start.activity is CommonWebViewActivity)
            assertTrue(start.screen().contains("赛事快讯"))
            start.tap(com.telrelio.modules.R.id.commonWebViewBack)
            assertTrue(start.activity.isFinishing)
        } finally {
            start.stop()
        }
    }
}
