/*
 * Hosts web pages in a bridge-enabled WebView that attaches device and login data to each page
 * load and answers two JavaScript requests with device and user JSON. Each non-javascript loadUrl
 * records its target as mOriginUri, builds request headers and a separate cookie set from the same
 * device fields, writes those cookies for the URL's host, and then loads. The WebViewClient raises
 * a loadError flag between page start and page finish and passes progress, errors and completion
 * to loadListener. Login changes push fresh user JSON to the page, and destroy or detach drops the
 * listener.
 */
package com.telrelio.modules.businessbase.webkit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import bridge.JsCallback
import com.github.lzyzsd.jsbridge.BridgeNativeWebView
import com.github.lzyzsd.jsbridge.a_2
import com.google.gson.JsonObject
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.device.StatusBarUtils
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.BuildVersionState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.global.DomainState
import com.telrelio.modules.businessbase.utils.NightModeHelper
import com.telrelio.modules.businessbase.utils.WebRequestUtils
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import java.net.MalformedURLException
import java.net.URL
import app.webbridge.WebViewCallback

@SuppressLint("SetJavaScriptEnabled")
class ArenaOriginalWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BridgeNativeWebView(context, attrs, defStyleAttr) {

    /**
     * The helpers take the view as an argument because the companion has no instance, and neither
     * helper reads its string argument.
     */
    companion object {
        private fun handleDeviceInfo(webView: ArenaOriginalWebView, s: String?, callback: JsCallback) {
            webView.sendDeviceInfo(callback)
        }

        private fun handleUserInfo(webView: ArenaOriginalWebView, s: String?, callback: JsCallback) {
            callback.onCallBack(webView.buildUserInfoJson())
        }
    }

    /**
     * It is set on every non-javascript load. It decides which load failures count as the page's
     * own and whether headers carry the token.
     */
    var mOriginUri: Uri? = null // 原始Uri

    // region WebViewClient 实现
    private val webClient: a_2 = object : a_2(this) {
        // This legacy error callback passes the failing URL straight to reportError, which filters
        // by path.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            reportError(failingUrl, errorCode.toString(), description)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            var url: String? = null
            var code: String? = null
            var desc: String? = null
            // The request URL is read only on API 21 and later, and the error code and description
            // only on 23 and later. Otherwise they stay null and reach reportError as null.
            if (BuildVersionState.judgeGE21() && request != null) url = request.url?.toString()
            if (BuildVersionState.judgeGE23()) {
                code = error?.errorCode?.toString()
                desc = error?.description?.toString()
            }
            reportError(url, code, desc)
        }

        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (BuildVersionState.judgeGE21()) {
                // Only a main-frame HTTP error marks the load failed. Subresource errors still
                // reach onAction, but onPageFinished will then report onPageFinish.
                if (request != null && request.isForMainFrame) loadError = true
                loadListener?.onAction(
                    "onReceivedHttpError", errorResponse?.statusCode?.toString(),
                    errorResponse?.reasonPhrase
                )
            } else {
                // Below API 21 the request is not inspected, so any HTTP error marks the whole
                // load failed.
                loadError = true
                loadListener?.onAction("onReceivedHttpError", null, null)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling the handler means a page with a certificate error is not shown. The
            // failure is flagged and reported with the SslError text.
            handler?.cancel()
            loadError = true
            loadListener?.onAction("onReceivedSslError", null, error?.toString())
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The flag is reset at each page start so a failure from the previous page cannot make
            // onPageFinished report onError. Errors arriving during this load set it again.
            loadError = false
            super.onPageStarted(view, url, favicon)
            loadListener?.onPageStart()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            settings.blockNetworkImage = false


            // Each finished page produces exactly one of onPageFinish or onError, chosen by
            // loadError.
            if (!loadError) loadListener?.onPageFinish()
            else loadListener?.onError()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (super.shouldOverrideUrlLoading(view, request)) return true
            // Returning true keeps the URL out of the WebView. On API 21 and later, that happens
            // for any URL that isHttpScheme rejects and that the bridge did not already claim.
            return BuildVersionState.judgeGE21() && !WebRequestUtils.isHttpScheme(request?.url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (super.shouldOverrideUrlLoading(view, url)) return true
            return !WebRequestUtils.isHttpUrl(url)
        }


        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        private fun reportError(failingUrl: String?, code: String?, desc: String?) {
            // A failure counts only when isSamePath matches the failing URL against mOriginUri.
            // Only then is loadError raised and onAction called.
            if (WebRequestUtils.isSamePath(Uri.parse(failingUrl ?: ""), mOriginUri)) {
                loadError = true
                loadListener?.onAction("onReceivedError", code, desc)
            }
        }
    }

    /**
     * The client callbacks write this flag, and onPageFinished reads it.
     */
    private var loadError = false // 加载错误标志
    /**
     * It is cleared by destroy and onDetachedFromWindow. Every call uses ?., so a null listener
     * silently drops events.
     */
    var loadListener: WebViewCallback? = null

        /**
         * This stays null when the context is not a BaseActivity. Then no login observer is bound
         * and sendDeviceInfo skips its state check.
         */
        private var activity: BaseActivity? = null

        init {
            // region WebView 基础配置
            webViewClient = webClient
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    loadListener?.onProgress(newProgress)
                }
            }
            this.setBackgroundColor(Color.BLACK)
            background?.alpha = 2 // 默认透明度


            settings.apply {
                // region 基础功能开关
                setGeolocationEnabled(false) // 关闭地理定位
                loadWithOverviewMode = true // 适配屏幕
                javaScriptEnabled = true // 启用JS
                domStorageEnabled = true // 启用DOM存储
                // Force dark is allowed by default on API 29 and later; loadUrl turns it off for
                // URLs that carry force_dark_off=1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setForceDarkAllowed(true)
                }
                // endregion

                // region 界面适配设置
                allowFileAccess = true // 允许文件访问
                allowContentAccess = true

                useWideViewPort = true
                textZoom = 100 // 禁用文字缩放

                setAllowFileAccessFromFileURLs(false)
                setAllowUniversalAccessFromFileURLs(false)
                setJavaScriptCanOpenWindowsAutomatically(true)
                // endregion

                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                // 禁用缩放
                setSupportZoom(false)
                // 不限制网络图片获取
                blockNetworkImage = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            setLayerType(LAYER_TYPE_HARDWARE, null)

            // endregion

            // 将context显式转换为BaseActivity 判断activity是否为空
            activity = if (context is BaseActivity) context else null

            activity?.let {
                // The observer is bound to the activity. On each login state change,
                // buildUserInfoJson is rebuilt and passed under the name "updateUserToken" with an
                // empty callback.
                UserLoginManager.getInstance().bindObserver(it, object : LoginObserverAdapter() {
                    override fun onLoginStateChanged(isLoggedIn: Boolean) {
                        this@ArenaOriginalWebView.b(
                            "updateUserToken",
                            buildUserInfoJson()
                        ) { }
                    }
                })
            }
            // Both lambdas ignore the name argument and pass this view to the matching companion
            // helper.
            k("appDeviceInfo") { handlerName, callback -> handleDeviceInfo(this, handlerName, callback) }
            k("appGetUserInfo") { handlerName, callback -> handleUserInfo(this, handlerName, callback) }
        }


    // region JsBridge
    /**
     * 填充设备信息到请求头Map - 用于HTTP请求
     */
    private fun putDeviceHeaders(header: HashMap<String, String>) {
        // Every value is written as a string. loadPageWithCookies uses this same filler for both
        // the request headers and the cookie map.
        header["scale"] = DeviceInfoState.DEVICE_DENSITY.toString()
        header["screen-w"] = DeviceInfoState.DEVICE_WIDTH_DP.toString()
        header["screen-h"] = DeviceInfoState.DEVICE_HEIGHT_DP.toString()
        header["status-bar-h"] = StatusBarUtils.getStatusBarHeightDp().toString()
        header["top-bar-h"] = "44"
        header["yx-app-type"] = BuildInfoState.APP_TYPE
        header["yx-version"] = BuildInfoState.APP_VERSION.toString()
        header["yx-version-name"] = BuildInfoState.VERSION_NAME
        header["yx-device-id"] = DeviceInfoState.DEVICE_ID
        header["yx-download-store"] = BuildInfoState.CHANNEL_NAME
        header["yx-smid"] = DeviceInfoState.DEVICE_SMID
        header["yx_control_odds"] = if (AppConfigManager.getInstanceLazy().isAboutOdds) "1" else "0"
        header["user_interface_style"] = if (NightModeHelper.isNightMode()) "1" else "0"

        //添加 token
                val loginManager = UserLoginManager.getInstance()
                // The token is added only when the user is logged in and mOriginUri is an app
                // host. If getTokenStr returns null in that case, no Authorization key is written
                // at all.
                if (loginManager.isLoggedIn && DomainState.isAppHost(mOriginUri?.toString())) {
                    loginManager.getTokenStr()?.let { header["Authorization"] = it }
                } else {
                    header["Authorization"] = ""
                }
        header["newLogic"] = "1"
    }

    /**
     * 仅添加授权信息到请求头Map
     */
    private fun putAuthHeader(header: HashMap<String, String>) {
        // Its conditions match the token branch of putDeviceHeaders. When they fail it writes
        // nothing, so any existing Authorization entry is kept.
        val loginManager = UserLoginManager.getInstance()
        if (loginManager.isLoggedIn && DomainState.isAppHost(mOriginUri?.toString())) {
            loginManager.getTokenStr()?.let { header["Authorization"] = it }
        }
    }

    /**
     * 发送设备信息到Web端（JS调用）
     */
    private fun sendDeviceInfo(callback: JsCallback) {
        // When the activity is in an unsafe state, the method returns without invoking the
        // callback, so the page gets no reply.
        if (activity?.isUnSafeState() == true) return

        val data = JsonObject().apply {
            // These are the DEVICE_HEIGHT and DEVICE_WIDTH values, while the request headers send
            // the _DP variants.
            addProperty("screen-h", DeviceInfoState.DEVICE_HEIGHT)
            addProperty("screen-w", DeviceInfoState.DEVICE_WIDTH)
            addProperty("status-bar-h", StatusBarUtils.getStatusBarHeightDp())
            addProperty("top-bar-h", "44")
            addProperty("tab_h", DpiUtil.dp2px(50f).toString())
            // 其他设备信息
            addProperty("scale", "")
            // 其他设备信息
            addProperty("is_ipad", "")
            addProperty("user_interface_style", "0")

            addProperty("yx-version", BuildInfoState.APP_VERSION.toString())
            addProperty("yx-version-name", BuildInfoState.VERSION_NAME)
            addProperty("yx-device-id", DeviceInfoState.DEVICE_ID)
            addProperty("yx-app-type", "1")
            addProperty("yx-smid", DeviceInfoState.DEVICE_SMID)

            // 添加 token, for the app's own pages only
            if (DomainState.isAppHost(url)) addProperty("Authorization", UserLoginManager.getInstance().getTokenStr())
        }

        callback.onCallBack(data.toString())
    }

    /**
     * If the user is logged in and the current url is an app host, the result is code 0 with a
     * data object of token fields. Otherwise it is code 1 with no data, for example
     * {"code":1,"msg":""}. When getToken returns null, each data field is stored as JSON null.
     */
    private fun buildUserInfoJson(): String {
        val root = JsonObject()
        val loginManager = UserLoginManager.getInstance()
        // A page of another host is answered as if logged out.
        if (loginManager.isLoggedIn && DomainState.isAppHost(url)) {
            val token = loginManager.getToken()
            root.addProperty("code", 0)
            root.addProperty("msg", "")

            val data = JsonObject()
            data.addProperty("uid", token?.uid)
            data.addProperty("nickname", token?.nickName)
            data.addProperty("token", token?.accessToken)
            data.addProperty("sign", token?.sign)
            data.addProperty("expire", token?.expiresIn)

            root.add("data", data)
        } else {
            root.addProperty("code", 1)
            root.addProperty("msg", "")
        }
        return root.toString()
    }
    // endregion

    // region 辅助方法
    /**
     * 检查URL是否包含禁用深色模式参数
     */
    private fun isForceDarkOff(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            // For example, ?force_dark_off=1 gives true, while =true or a missing parameter gives
            // false. Parse failures are printed and treated as not set.
            uri.getQueryParameter("force_dark_off") == "1"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 带Cookie同步的页面加载方法
     * @param url 目标URL
     * @param header 请求头Map
     */
    private fun loadPageWithCookies(url: String, header: Map<String, String>) {
        // mOriginUri is set before the headers are built, so the new URL, not the previous page,
        // decides whether Authorization carries the token.
        this.mOriginUri = Uri.parse(url)

        val headers = HashMap<String, String>().apply {
            putDeviceHeaders(this)
            // The caller's headers are applied after the device fields, so a caller-supplied key
            // such as Authorization overrides the computed one.
            putAll(header)
        }
        // The cookie map is built separately, so caller headers never become cookies.
        // putAuthHeader runs last and can only overwrite Authorization with the token.
        val cookiesMap = HashMap<String, String>().apply {
            putDeviceHeaders(this)
            putAuthHeader(this)
        }
        syncCookies(url, cookiesMap)

        super.loadUrl(url, headers)
    }

    /**
     * 同步Cookie到WebView
     */
    private fun syncCookies(url: String, cookiesMap: HashMap<String, String>) {
        // When URL cannot parse the string, for example because there is no scheme, the whole
        // string is used as the cookie target.
        val host = try {
            URL(url).host
        } catch (e: MalformedURLException) { url }

        val cookieManager: CookieManager = CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }
        for (key in cookiesMap.keys) {
            // Each map entry becomes its own key=value cookie for the host.
            val cookie = "$key=${cookiesMap[key]}"
            cookieManager.setCookie(host, cookie)
        }
        cookieManager.setAcceptThirdPartyCookies(this, true)
        // The cookies are flushed before super.loadUrl runs.
        cookieManager.flush()
        // This blocks the calling thread for 100 ms before the page load starts.
        SystemClock.sleep(100)
    }
    // endregion

    // region WebView 生命周期方法
    /**
     * 销毁WebView并释放资源
     */
    override fun destroy() {
        // The view is detached from its parent first. A parent that is not a ViewGroup makes the
        // cast fail, and that failure is ignored.
        if (parent != null) {
            try {
                (parent as ViewGroup).removeView(this)
            } catch (_: Exception) {
            }
        }
        stopLoading()
        settings.javaScriptEnabled = false
        clearView()
        removeAllViewsInLayout()
        removeAllViews()
        // The listener is nulled before super.destroy, so no later client callback reaches it.
        loadListener = null
        super.destroy()
    }

    /**
     * The call delegates with an empty map, so every plain load also goes through the header and
     * cookie path.
     */
    override fun loadUrl(url: String) = loadUrl(url, mutableMapOf())

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a detach, a re-attached view reports nothing until loadListener is assigned again.
        this.loadListener = null
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        // javascript: URLs skip the header and cookie work and leave mOriginUri unchanged.
        if (url.startsWith("javascript:")) {
            super.loadUrl(url)
            return
        }

        // 处理深色模式参数
        if (isForceDarkOff(url) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Nothing here re-enables force dark for later loads, so once it is off it stays off
            // for this view.
            isForceDarkAllowed = false
            settings.forceDark = WebSettings.FORCE_DARK_OFF
        }

        loadPageWithCookies(url, headers)
    }
    // endregion
}
