/*
 * Robolectric tests that send links through UrlRouter from the main screen and check where they
 * land. An http link opens CommonWebViewActivity, which loads it, sends the login token only to
 * the app's hosts, and answers its page's bridge calls for sharing and paying. An app-scheme link
 * opens the page that declares its path, and WeChat's authorisation answer posts a bind request.
 * Each test stops its start in finally, and the logged-in tests also log out there.
 */
package app.link

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.activity.CommonWebViewActivity
import com.telrelio.modules.businessbase.webkit.h5contract.ArticlePayBottomDialog
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingAccountActivity
import com.telrelio.modules.mine.business.task.page.TaskCenterActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.PlatformStart
import com.telrelio.modules.platform.share.view.BottomSharePopNew
import com.telrelio.shemen.start.AppStart
import com.telrelio.shemen.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 110–112: links open their pages, web links open the web view and answer its page's bridge, WeChat's answer reaches the page. */
@RunWith(RobolectricTestRunner::class)
class LinkRoutingTest {

    /**
     * Every link goes through here. The start settles and follows started activities, because the
     * assertions after each call read start.activity as the page the link opened.
     */
    private fun route(start: AppStart, url: String) {
        UrlRouter.route(start.activity, url)
        start.settle()
        start.followStartedActivities()
    }

    /**
     * Depth-first search that returns the view itself when it is a WebView, else the first match
     * among its children in child order, else null. Callers use !!, so a page without a web view
     * fails the test here.
     */
    private fun findWebView(view: View): android.webkit.WebView? {
        if (view is android.webkit.WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Job 110: an http link opens in the in-app web view, with the title its query names. */
    @Test
    fun job110_webLinkOpensInTheWebView() {
        val start = PlatformStart.toMain(PlatformStart.create())
        try {
            route(start, "https://m.example/help/index?title=帮助中心")
            assertTrue(start.activity is CommonWebViewActivity)
            assertTrue(start.screen().contains("帮助中心"))
            val web = findWebView(start.activity.findViewById(R.id.commonWebView))!!
            // The web view must load the exact link, query included.
            assertEquals("https://m.example/help/index?title=帮助中心", shadowOf(web).lastLoadedUrl)
            // the page's web view takes the screen below the title (Robolectric's inner WebView measures nothing)
            val page = start.activity.findViewById<View>(R.id.commonWebView)
            assertTrue(page.height > 0 && page.getGlobalVisibleRect(android.graphics.Rect()))
        } finally {
            start.stop()
        }
    }

    /** Job 110: a logged-in user's token goes only to the app's own hosts; a third-party page loads without it. */
    @Test
    fun job110_webViewSendsTheTokenOnlyToTheAppsHosts() {
        val start = PlatformStart.create()
        try {
            // Login comes before toMain here. The expected header below, Bearer token-7, is
            // tokenType, a space, then accessToken.
            UserLoginManager.instance.login(UserTokenModel(uid = 7, accessToken = "token-7", tokenType = "Bearer"))
            PlatformStart.toMain(start)
            route(start, "https://www.other.example/page")
            val foreign = findWebView(start.activity.findViewById(R.id.commonWebView))!!
            assertEquals("https://www.other.example/page", shadowOf(foreign).lastLoadedUrl)
            // The value must be an empty string: a missing header would read null and fail this
            // check.
            assertEquals("", shadowOf(foreign).lastAdditionalHttpHeaders["Authorization"])

            // The same start is reused, so the web view is looked up again in whichever activity
            // is now current.
            route(start, "https://m.appservice.example/x")
            val own = findWebView(start.activity.findViewById(R.id.commonWebView))!!
            assertEquals("https://m.appservice.example/x", shadowOf(own).lastLoadedUrl)
            assertEquals("Bearer token-7", shadowOf(own).lastAdditionalHttpHeaders["Authorization"])
        } finally {
            // Being in finally, logout runs even when an assertion fails.
            PlatformStart.logout()
            start.stop()
        }
    }

    /** What the page does through its bridge: window.__bridgeNative.postMessage of a handler call. */
    private fun pageCalls(web: android.webkit.WebView, handler: String, data: String) {
        // getJavascriptInterface returns an untyped object, so postMessage is found and called by
        // reflection. It must be a public method taking one String.
        val bridge = shadowOf(web).getJavascriptInterface("__bridgeNative")
        // The data field carries the handler's own JSON as a string, not as a nested object.
        val message = org.json.JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "js_1")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message.toString())
    }

    /** Job 110: the page's share sheet closes on 取消; its pay (payTradeNo) shows the order, whose 确认支付 pays it. */
    @Test
    fun job110_pageSharesAndPaysThroughTheBridge() {
        val start = PlatformStart.toMain(PlatformStart.create())
        try {
            route(start, "https://m.example/help/index?title=帮助中心")
            val web = findWebView(start.activity.findViewById(R.id.commonWebView))!!
            pageCalls(web, "shareOrPreview", """{"shareTypeArray":[1],"shareJson":{"title":"帮助中心"}}""")
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // awaitUntil returns whether the condition came true, so the share sheet must show up
            // as the app's latest popup window.
            assertTrue(PlatformStart.awaitUntil(start) { app.latestPopupWindow is BottomSharePopNew })
            val sheet = app.latestPopupWindow as BottomSharePopNew
            start.tap(sheet.getRootView().findViewById<View>(R.id.shareIconCancel))
            assertFalse(sheet.isShowing)

            // A pay call must first request the order with the same trade_no, and only then show
            // the pay dialog.
            pageCalls(web, "payTradeNo", """{"trade_no":"T110"}""")
            assertEquals("T110", PlatformStart.awaitRequest(start) { it.path == "/wallet/consume/order" }.params["trade_no"])
            assertTrue(PlatformStart.awaitUntil(start) { ShadowDialog.getLatestDialog() is ArticlePayBottomDialog })
            val order = ShadowDialog.getLatestDialog()
            assertTrue(start.screen().contains("方案解锁"))
            start.tap(order.findViewById<View>(R.id.orderPayButton))
            // Tapping the pay button must send a POST with the same trade_no, then show the
            // success toast and close the dialog.
            val pay = PlatformStart.awaitRequest(start) { it.path == "/wallet/consume/pay" }
            assertEquals("POST", pay.method)
            assertEquals("T110", pay.params["trade_no"])
            assertTrue(PlatformStart.awaitUntil(start) { ShadowToast.showedToast("支付成功") })
            assertFalse(order.isShowing)
        } finally {
            start.stop()
        }
    }

    /** Job 111: an app link (vzhandebug://) opens the page that declares its path, which shows its rows. */
    @Test
    fun job111_appLinkOpensItsRoutedPage() {
        val start = PlatformStart.toMain(PlatformStart.create())
        try {
            // The test expects this app-scheme link to open TaskCenterActivity.
            route(start, "vzhandebug://m.example/activity/task_center")
            assertTrue(start.activity is TaskCenterActivity)
            assertTrue(PlatformStart.awaitUntil(start) { start.screen().contains("分享一篇文章") })
            // The row text is awaited, and the server log must hold the list request.
            assertTrue(start.server.requests().any { it.path == "/extend/mission-center/activity/list" })
        } finally {
            start.stop()
        }
    }

    /** Job 112: WeChat's authorisation answer to WXEntryActivity binds WeChat on the account page. */
    @Test
    fun job112_wechatAuthAnswerBindsTheAccount() {
        val start = PlatformStart.create()
        try {
            PlatformStart.login(7)
            PlatformStart.toMain(start)
            route(start, "vzhandebug://m.example/setting/account")
            val account = start.activity as MineSettingAccountActivity
            // Before binding, the button shows the unbound label.
            assertEquals("绑定", account.findViewById<TextView>(R.id.tvWxToBind).text.toString())

            start.tap(R.id.tvWxToBind)
            // Tapping it must start WXEntryActivity, and nextStartedActivity yields that intent.
            val wxIntent = shadowOf(account).nextStartedActivity
            assertEquals(WXEntryActivity::class.java.name, wxIntent.component!!.className)
            // The entry activity is built and set up from that intent, so the test can hand it the
            // answer itself.
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java, wxIntent).setup().get()
            // WeChat answers the authorisation through the SDK's handler, the entry activity.
            entry.onResp(SendAuth.Resp().apply { code = "wx-code-1" })

            // The answer's code must come back as a POST to the bind endpoint, followed by the
            // app's own success string as a toast.
            val bind = PlatformStart.awaitRequest(start) { it.path == "/user/bind-wechat/save" }
            assertEquals("POST", bind.method)
            assertEquals("wx-code-1", bind.params["code"])
            val done = account.getString(R.string.mine_bind_success)
            assertTrue(PlatformStart.awaitUntil(start) { ShadowToast.showedToast(done) })
        } finally {
            PlatformStart.logout()
            start.stop()
        }
    }
}
