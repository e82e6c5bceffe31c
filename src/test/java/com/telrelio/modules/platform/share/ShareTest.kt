package com.telrelio.modules.platform.share

import android.view.View
import android.webkit.WebView
import android.widget.PopupWindow
import app.link.UrlRouter
import com.telrelio.modules.R
import com.telrelio.modules.platform.PlatformStart
import com.telrelio.modules.platform.share.manager.ShareCallback
import com.telrelio.modules.platform.share.manager.ShareManager
import com.telrelio.modules.platform.share.view.SharePreviewPop
import com.telrelio.shemen.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 104–105: the share preview of a share task, and the reward call after a WeChat share. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    /** Job 104: a share task asks the server for the share content and shows its preview with the share targets. */
    @Test
    fun job104_shareTaskShowsThePreviewOfTheShareAnswer() {
        val start = PlatformStart.toMain(PlatformStart.create())
        try {
            UrlRouter.route(start.activity, "vzhandebug://m.example/activity/task_center")
            start.settle()
            start.followStartedActivities()
            assertTrue(PlatformStart.awaitUntil(start) { start.screen().contains("去分享") })
            start.tap(PlatformStart.findText(start.activity.window.decorView, "去分享")!!)

            val share = PlatformStart.awaitRequest(start) { it.path == "/common/config/share" }
            assertEquals("task", share.params["type"])
            val app = shadowOf(RuntimeEnvironment.getApplication())
            assertTrue(PlatformStart.awaitUntil(start) { app.latestPopupWindow is SharePreviewPop })
            val pop = app.latestPopupWindow as SharePreviewPop
            assertTrue((pop as PopupWindow).isShowing)
            val preview = pop.contentRoot.findViewById<WebView>(R.id.previewWebView)
            assertEquals("https://m.example/share/preview", shadowOf(preview).lastLoadedUrl)
            // The preview's WeChat button shares the page and closes the preview.
            start.tap(pop.contentRoot.findViewById<View>(R.id.shareIconWechatFrame))
            assertFalse((pop as PopupWindow).isShowing)
        } finally {
            start.stop()
        }
    }

    /** Job 104: the share preview's page, of another host than the app's, asks the bridge for the user (appGetUserInfo) and gets no token. */
    @Test
    fun job104_previewPageOfAnotherHostGetsNoToken() {
        val start = PlatformStart.create()
        try {
            PlatformStart.login(7)
            PlatformStart.toMain(start)
            UrlRouter.route(start.activity, "vzhandebug://m.example/activity/task_center")
            start.settle()
            start.followStartedActivities()
            assertTrue(PlatformStart.awaitUntil(start) { start.screen().contains("去分享") })
            start.tap(PlatformStart.findText(start.activity.window.decorView, "去分享")!!)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            assertTrue(PlatformStart.awaitUntil(start) { app.latestPopupWindow is SharePreviewPop })
            val preview = (app.latestPopupWindow as SharePreviewPop).contentRoot.findViewById<WebView>(R.id.previewWebView)
            assertEquals("https://m.example/share/preview", preview.url)

            // The page has loaded (Robolectric loads none: its client is told), then calls the bridge's appGetUserInfo.
            shadowOf(preview).webViewClient.onPageFinished(preview, preview.url)
            val bridge = shadowOf(preview).getJavascriptInterface("__bridgeNative")
            val message = JSONObject().put("handlerName", "appGetUserInfo").put("data", "").put("callbackId", "js_1")
            bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message.toString())
            start.settle()
            // The reply reaches the page as _handleMessageFromNative({responseId, responseData}).
            val script = shadowOf(preview).lastEvaluatedJavascript
            val reply = JSONObject(script.substringAfter("_handleMessageFromNative(").substringBeforeLast(");"))
            assertEquals("js_1", reply.getString("responseId"))
            val user = JSONObject(reply.getString("responseData"))
            assertEquals(1, user.getInt("code"))
            assertFalse(script.contains("token-7"))
        } finally {
            PlatformStart.logout()
            start.stop()
        }
    }

    /** Job 105: WeChat's ERR_OK for an article share thanks the user and reports the share for its reward. */
    @Test
    fun job105_wechatShareSuccessReportsTheShare() {
        val start = PlatformStart.toMain(PlatformStart.create())
        try {
            // The article share sheet registers its callback before it hands the share to WeChat.
            ShareManager.getInstance().setCallback(ShareCallback(ShareCallback.TYPE_WECHAT))
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            entry.onResp(object : BaseResp() {
                override val type: Int get() = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
            }.apply { errCode = BaseResp.ErrCode.ERR_OK })

            val report = PlatformStart.awaitRequest(start) { it.path == "/extend/vbean-callback/share-article" }
            assertEquals("POST", report.method)
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast("分享成功"))
        } finally {
            start.stop()
        }
    }
}
