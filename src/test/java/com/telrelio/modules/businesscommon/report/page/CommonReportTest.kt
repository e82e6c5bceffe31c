/*
 * Tests the report page by launching it the way callers do: a bare host activity runs the
 * launcher, its next started intent is built into a real CommonReportActivity, and the test then
 * taps type rows and the submit button. It checks the single request the local AppServer received
 * and the toast shown. setUp must run first: it points the app's API domain at the server's host
 * and makes HttpsURLConnection trust the server's SSL context, so the page's calls reach it. The
 * answer is handled off the test's thread, so tests poll the main looper with awaitAnswer until
 * the page finishes.
 */
package com.telrelio.modules.businesscommon.report.page

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.global.DomainState
import com.telrelio.modules.R
import com.telrelio.shemen.start.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import javax.net.ssl.HttpsURLConnection

/** Job 113: report a user through CommonReportActivity against the app-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CommonReportTest {

    private lateinit var server: AppServer

    @Before
    fun setUp() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        // The server answers from the report resource folder on the test classpath; if that folder
        // is missing, the !! fails setUp at once.
        server = AppServer(File(javaClass.getResource("/report")!!.toURI())).start()
        // The debug API domain is written before setDomain is called to apply the domain state.
        DomainState.API_DOMAIN_DEBUG = server.host()
        DomainState.instance.setDomain()
        // Only connections opened after this line use the server's socket factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext().socketFactory)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The default launch reports user 42 with the flag true; the host activity only records the
     * intent. Idling the looper lets the type list fill, and the check for 6 rows means every test
     * starts from a loaded list.
     */
    private fun openReport(launch: (Activity) -> Unit = { CommonReportActivity.startReportUser(it, "42", true) }): CommonReportActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(CommonReportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.reportTypeList)
        assertEquals(6, list.adapter!!.itemCount)
        return activity
    }

    /** Runs the main looper until the app has handled the server's answer ([handled]), or 10 s have passed. */
    private fun awaitAnswer(handled: () -> Boolean) {
        // Returns quietly at the 10 s deadline; the assertions after it then fail. Each round
        // idles the main looper, then sleeps 20 ms so the answer has time to arrive.
        val end = System.currentTimeMillis() + 10_000
        while (!handled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun reportPostsTheChosenTypesAndReason() {
        val activity = openReport()
        val list = activity.findViewById<RecyclerView>(R.id.reportTypeList)
        // The first row is chosen; the request below carries report_id 1, and type 4 with
        // related_id 42 from the user launch.
        AppStart.touch(list.getChildAt(0))
        activity.findViewById<EditText>(R.id.inputContent).setText("spam")
        AppStart.touch(activity.findViewById<View>(R.id.reportPublishEnsureBt))
        awaitAnswer { activity.isFinishing }

        // single() also proves that exactly one request was sent.
        val request = server.requests().single()
        assertEquals("/report/add", request.path)
        assertEquals("4", request.params["type"])
        assertEquals("42", request.params["related_id"])
        assertEquals("1", request.params["report_id"])
        assertEquals("spam", request.params["reason"])
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /** Job 113: a chat report (a chat user's card opens it for chat) posts the chosen type as report_type to /chat/report. */
    @Test
    fun chatReportPostsTheChosenTypeAsReportType() {
        val activity = openReport { CommonReportActivity.startForChat(it, "42") }
        val list = activity.findViewById<RecyclerView>(R.id.reportTypeList)
        // The second row is chosen and no reason is typed, so report_type is 2.
        AppStart.touch(list.getChildAt(1))
        AppStart.touch(activity.findViewById<View>(R.id.reportPublishEnsureBt))
        awaitAnswer { activity.isFinishing }

        val request = server.requests().single()
        assertEquals("/chat/report", request.path)
        assertEquals("2", request.params["report_type"])
        assertEquals("42", request.params["related_id"])
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun submitWithoutAChosenTypeIsRefused() {
        val activity = openReport()
        AppStart.touch(activity.findViewById<View>(R.id.reportPublishEnsureBt))
        // One idle is enough here, because a refusal makes no network call.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("请至少选择一个举报项", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests().isEmpty())
    }
}
