package com.telrelio.shemen.start

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.link.UrlRouter
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.global.DomainState
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.network.DomainUtils
import com.telrelio.modules.home.view.NewBoyPopDialog
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.main.business.maintab.MainTabFragment
import com.telrelio.modules.main.service.pop.AdPopDialog
import com.telrelio.modules.main.service.update.AppVersionCheckHelper
import com.telrelio.modules.main.service.pop.HomeTicketDialog
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.match.business.maintab.MatchMainTabSwitchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 1–12 of the start area (shared/jobs.md, A), each from the program's start against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private var start: AppStart? = null

    private fun startWith(vararg folders: String): AppStart =
        AppStart(AppStart.data("start", *folders.map { "startjobs/$it" }.toTypedArray())).also { start = it }

    /** Launch, agree when the privacy dialog shows, and follow on to the main screen. */
    private fun AppStart.toMain(): MainTabActivity {
        launch()
        agreeToPrivacy()
        return followStartedActivities() as MainTabActivity
    }

    private fun AppStart.paths() = server.requests().map { it.path }

    @After
    fun tearDown() {
        start?.stop()
    }

    /** Job 1: the channel comes from the manifest's JPUSH_CHANNEL, and the screen state is tracked. */
    @Test
    fun appTakesChannelFromManifestAndTracksScreen() {
        assertEquals("gw_vzhan", BuildInfoState.CHANNEL_NAME)
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DeviceInfoState.isScreenOff())
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DeviceInfoState.isScreenOn)
    }

    /** Job 2: cancelling the privacy dialog closes the splash; nothing is loaded and the main screen never opens. */
    @Test
    fun privacyCancelExits() {
        val s = startWith()
        val splash = s.launch()
        val dialog = ShadowDialog.getLatestDialog()
        s.tap(dialog.findViewById<View>(R.id.privactAcceptCancel))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(s.paths().contains("/main.json"))
    }

    /** Job 3: the answer of http://config.example/main.json becomes the domain config. */
    @Test
    fun domainConfigAnswerIsSaved() {
        val data = AppStart.data("start")
        val s = AppStart(data).also { start = it }
        val host = s.server.host()
        // The answer names the stand-in, whose port is known only now.
        File(data, "main.json.json").writeText(
            """{"live":"$host","live_api":"$host","test":"$host","test_api":"$host","domain":["m.jobs.example"]}"""
        )
        s.toMain()
        assertTrue(s.server.requests().any { it.host == "config.example" && it.path == "/main.json" })
        assertEquals(listOf("m.jobs.example"), DomainUtils.instance.getConfig().domain)
        assertEquals(listOf("m.jobs.example"), DomainState.DOMAIN_ARRAY)
    }

    /** Job 4: the main screen fetches the next splash ad; the next start shows it with its "跳过 n" countdown. */
    @Test
    fun splashShowsTheFetchedAdWithCountdown() {
        val s = startWith("ad")
        try {
            s.toMain()
            assertTrue(s.paths().contains("/common/config/open-screen"))
            val splash = s.launch()
            val count = splash.findViewById<TextView>(R.id.startActCountText)
            assertEquals(View.VISIBLE, count.visibility)
            assertTrue(count.text.toString(), count.text.matches(Regex("跳过 \\d")))
            // While the ad shows, the home feed is preloaded.
            assertTrue(s.paths().contains("/common/config/recommend/banner"))
            // The ad and its "跳过" show and take a tap; "跳过" goes on to the main screen.
            s.tap(R.id.startActImg)
            s.tap(count)
            assertTrue(splash.isFinishing)
        } finally {
            // The fetched ad is kept by a singleton that outlives this test; later starts must not show it.
            MainSpManager.instance.prefs.remove("open_screen_image")
        }
    }

    /** Job 5: the background init asks for the new-user welfare and the user's extra info. */
    @Test
    fun backgroundInitLoadsWelfareAndUserState() {
        val s = startWith()
        s.toMain()
        assertTrue(s.paths().contains("/common/config/init/index"))
        assertTrue(s.paths().contains("/common/config/user-state-info"))
    }

    /**
     * Job 6: the next start builds the tabs from the saved config, before and without a /common/config/index answer,
     * with the config's bottom-tab ad image.
     */
    @Test
    fun nextStartBuildsTabsFromSavedConfig() {
        val data = AppStart.data("start", "startjobs/tabs")
        val s = AppStart(data).also { start = it }
        // The first main screen is closed (as by back twice) before the next start.
        s.toMain().finish()
        File(data, "common/config/index.json").delete()
        val main = s.toMain()
        // The second start asked too, and got no config.
        assertEquals(2, s.paths().count { it == "/common/config/index" })
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast())
        for ((name, id) in StartApp.TABS) {
            assertEquals(name, View.VISIBLE, main.findViewById<View>(id).visibility)
        }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainTabBottomImage).visibility)
    }

    /** Job 6: a saved config of three tabs shows those three tabs only. */
    @Test
    fun threeTabConfigShowsThreeTabs() {
        val s = startWith("threetabs")
        s.toMain().finish()
        // the next start builds the tabs from the config that this one saved
        val main = s.toMain()
        val shown = StartApp.TABS.filter { main.findViewById<View>(it.second).isShown }.map { it.first }
        assertEquals(listOf("home", "match", "my"), shown)
    }

    /** Job 7: the Mine tab's badge shows the unread count of /common/config/message-num. */
    @Test
    fun mineBadgeShowsUnreadCount() {
        val s = startWith("badge")
        val main = s.toMain()
        val badge = main.findViewById<TextView>(R.id.mainMessageView)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("5", badge.text.toString())
    }

    /** Job 8: a /common/version/info answer with a newer version shows the update dialog. */
    @Test
    fun newerVersionShowsUpdateDialog() {
        val s = startWith("update")
        s.toMain()
        assertTrue(s.screen().toString(), s.screen().contains("最新版本：3.3.0"))
        assertTrue(s.screen().contains("修复已知问题"))
        val dialog = ShadowDialog.getLatestDialog()
        s.tap(dialog.findViewById<View>(R.id.appVersionCancel))
        assertFalse(dialog.isShowing)
    }

    /**
     * Job 8: "立即更新" downloads the new version; a completed file with a wrong MD5 is downloaded again, and when that
     * download completes with the answer's MD5 and installing is allowed, the installer opens the file by the app's
     * FileProvider, once.
     */
    @Test
    fun completedDownloadOpensTheInstaller() {
        val s = startWith("update")
        val main = s.toMain()
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        try {
            s.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.appVersionToUpdate))
            val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
            // The download system writes the file and reports it complete; the download manager stand-in counts its ids from 0.
            fun complete(content: String): Long {
                val id = downloads.requestCount - 1L
                val request = shadowOf(downloads.getRequest(id))
                File(request.destination.path!!).writeText(content)
                request.status = DownloadManager.STATUS_SUCCESSFUL
                main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
                s.settle()
                return id
            }
            // A broken file (its MD5 is not file_sign of the answer) is downloaded again.
            val first = complete("broken")
            assertEquals(first + 2, downloads.requestCount.toLong())
            // The second download's file has the answer's MD5; its completion opens the installer.
            complete("3.3.0")
            val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
            val install = started.singleOrNull { it.action == Intent.ACTION_VIEW } ?: error("not one installer in $started")
            assertEquals("content", install.data?.scheme)
            assertEquals("${main.packageName}.fileprovider", install.data?.authority)
        } finally {
            // The helper keeps "download started" in static state that outlives this test; later starts must show the dialog.
            AppVersionCheckHelper.backgroundDownloading = false
        }
    }

    /** Job 9: a general popup of /common/config/popup shows the ad popup; a tap on it reports the click. */
    @Test
    fun popupAnswerShowsAdPopupAndReportsClick() {
        val s = startWith("popup")
        s.toMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AdPopDialog && dialog.isShowing)
        s.tap(dialog.findViewById<View>(R.id.homePopImage))
        val click = s.server.requests().single { it.path == "/common/config/popup/add-click-num" }
        assertEquals("7", click.params["popup_id"])
        // The coupon popup comes next; its confirm opens the coupon's link.
        val ticket = ShadowDialog.getLatestDialog()
        assertTrue(ticket is HomeTicketDialog && ticket.isShowing)
        s.tap(ticket.findViewById<View>(R.id.ticketDialogSure))
        assertFalse(ticket.isShowing)
    }

    /** Job 10: logged out and more than 5 minutes after install, a Match tab tap shows the new-user popup. */
    @Test
    fun matchTabTapShowsNewUserPopup() {
        val s = startWith("welfare")
        s.toMain()
        MainSpManager.instance.prefs.remove("key_new_boy_dialog_show")
        MainSpManager.instance.prefs.saveParam("check_install_time", System.currentTimeMillis() - 60 * 60 * 1000L)
        s.tap(R.id.mainTabMatchFrame)
        // The match list's loading dialog may come on top; the popup is among the dialogs shown.
        val pop = ShadowDialog.getShownDialogs().single { it is NewBoyPopDialog && it.isShowing }
        // A tap on its image asks the logged-out user to log in.
        s.tap(pop.findViewById<View>(R.id.newBoyPopImg))
        val started = generateSequence { shadowOf(s.activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), UserLoginActivity::class.java.name in started)
    }

    /** Job 11: a /special/match/tab link brings the running main screen forward (no second one) on the Match tab. */
    @Test
    fun specialMatchTabLinkSwitchesToMatchTab() {
        val s = startWith()
        val main = s.toMain()
        UrlRouter.route(main, "https://m.main-site.example/special/match/tab")
        assertSame(main, s.followStartedActivities())
        val tabs = (main as FragmentActivity).supportFragmentManager.fragments.single { it is MainTabFragment }
        val shown = tabs.childFragmentManager.fragments.filter { it.isVisible }
        assertTrue(shown.toString(), shown.single() is MatchMainTabSwitchFragment)
    }

    /** Job 12: one back press only warns; a second one within 4 s closes the main screen. */
    @Test
    fun backTwiceFinishesMainScreen() {
        val s = startWith()
        val main = s.toMain()
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
