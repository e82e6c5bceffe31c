/*
 * Hosts H5 pages in a bridge-enabled web view and tracks whether the current page load has failed.
 * Every page load except javascript: URLs goes through loadWithHeaders. That method records
 * originUri, builds device, app and user headers, copies them into cookies for the target host,
 * and then loads the page. The client object keeps hasError: it is reset when a page starts, set
 * by main-frame, SSL or same-path errors, and read on finish to choose between onPageFinish and
 * onError on loadListener. Touch events, image-upload results from ImplRegistry and progress
 * updates are passed on to the registered listeners, the event bus or a toast.
 */
package com.telrelio.modules.businessbase.webkit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.device.StatusBarUtils
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.BuildVersionState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.global.DomainState
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NightModeHelper
import com.telrelio.modules.businessbase.utils.WebRequestUtils
import com.telrelio.modules.businessbase.webkit.h5contract.CommonH5InteractHelper
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.telrelio.modules.mine.service.UserLoginManager
import app.mine.presenter.ImplRegistry
import app.webbridge.ClickListener
import app.webbridge.WebViewEventListener
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import java.net.MalformedURLException
import java.net.URL

/**
 * Acts as its own touch listener and as the ImplRegistry action listener; both are registered in
 * init.
 */
@SuppressLint("SetJavaScriptEnabled")
open class ArenaWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BridgeWebView(context, attrs, defStyleAttr), View.OnTouchListener, ImplRegistry.ActionListener {


    /**
     * 是否有加载错误
     */
    private var hasError = false

    /**
     * 点击事件回调
     */
    private var clickListener: ClickListener? = null

    /**
     * 加载事件回调
     */
    private var loadListener: WebViewEventListener? = null

    /**
     * 网络上链接
     */
    private var originUri: Uri? = null

    /**
     * Single client instance holding all load-state logic; destroy detaches it by setting the
     * client to null.
     */
    private val webViewClient =
        object : BridgeWebViewClient(this) {

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Forwards to the string-URL overload so both request forms share one interception
                // path.
                return shouldInterceptRequest(view, request?.url?.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view == null || url == null || url.isEmpty()) {
                    return false
                }
                if (!WebRequestUtils.isHttpUrl(url)) {
                    try {
                        // 微信或支付宝链接交由系统打开
                        if (url.startsWith("alipays://") || url.startsWith("weixin://")) {
                            val intent = Intent()
                            intent.setAction(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(url))
                            context.startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        return false
                    }
                }
                // Returns the bridge client's result unchanged.
                return if (super.shouldOverrideUrlLoading(view, url)) {
                    true
                } else false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Cleared before anything else so that errors reported during this load alone
                // decide the outcome in onPageFinished.
                hasError = false
                super.onPageStarted(view, url, favicon)
                loadListener?.onPageStart()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 页面加载完成后再加载网络图片
                settings.blockNetworkImage = false
                // A load with any flagged error reports only onError, never onPageFinish, and
                // images are unblocked either way.
                if (!hasError) {
                    loadListener?.onPageFinish()
                } else {
                    loadListener?.onError()
                }
            }

            private fun notifyError(url: String?, code: String?, description: String?) {
                // A null URL becomes an empty Uri. hasError is set and onAction is sent only when
                // WebRequestUtils.isSamePath accepts the failing URL against the page last loaded
                // through loadWithHeaders.
                val urlUri = Uri.parse(url ?: "")
                if (WebRequestUtils.isSamePath(urlUri, originUri)) {
                    hasError = true
                    loadListener?.onAction("onReceivedError", code, description)
                }
            }

            /**
             * 加载资源时出错
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // When the BuildVersionState checks fail, the URL, code or description is passed
                // as null, and notifyError then compares an empty Uri.
                val url: String? =
                    if (BuildVersionState.judgeGE21())
                        request?.url?.toString() ?: null
                    else null
                val code: String? =
                    if (BuildVersionState.judgeGE23()) error?.errorCode?.toString()
                    else null
                val description: String? =
                    if (BuildVersionState.judgeGE23()) error?.description?.toString()
                    else null

                notifyError(url, code, description)
            }

            /**
             * 当 WebView 加载网页时收到一个 HTTP 错误响应（例如 404 或 500 等）
             */
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // On the newer path only main-frame responses mark the page failed, but every HTTP
                // error is still reported through onAction. The older path marks the page failed
                // unconditionally.
                if (BuildVersionState.judgeGE21()) {
                    if (request?.isForMainFrame == true) {
                        hasError = true
                    }
                    loadListener?.onAction(
                        "onReceivedHttpError",
                        errorResponse?.statusCode?.toString(), errorResponse?.reasonPhrase
                    )
                } else {
                    hasError = true
                    loadListener?.onAction("onReceivedHttpError", null, null)
                }
            }

            /**
             * 当 WebView 加载网页时遇到 SSL 错误时会调用 onReceivedSslError() 方法，拒绝不安全的 HTTPS 连接并通知错误
             */
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling rejects the connection. hasError is set regardless of frame, so the
                // page finishes with onError.
                handler?.cancel()
                hasError = true
                loadListener?.onAction("onReceivedSslError", null, error?.toString())
            }

            /**
             * 旧版本的加载出错回调
             */
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The legacy overload feeds the failing URL through the same path filter as the
                // newer one.
                notifyError(failingUrl, errorCode.toString(), description)
            }

        }

    /**
     * Bound to this view; sendResultToH5 delegates to it.
     */
    private var interactHelper: CommonH5InteractHelper? = CommonH5InteractHelper(this)


    /**
     * 记录 DOWN 事件时间
     */
    private var touchDownTime: Long = 0L

    /**
     * 判定点击的最大时间（毫秒）
     */
    private val clickTimeout = 100L
    /**
     * Removes the view from its parent first; a failing cast is ignored. Loading is then stopped,
     * JavaScript turned off, the client cleared and both listeners nulled before super.destroy, so
     * no callback reaches a listener during teardown.
     */
    override fun destroy() {
        if (parent != null) {
            try {
                (parent as ViewGroup).removeView(this)
            } catch (e: Exception) {
            }
        }
        stopLoading()
        this.settings.javaScriptEnabled = false
        clearView()
        removeAllViewsInLayout()
        removeAllViews()
        setWebViewClient(null)
        clickListener = null
        loadListener = null
        super.destroy()
    }


    /**
     * Sends plain loads through the header overload with an empty mutable map, so they also get
     * device headers and cookie sync.
     */
    override fun loadUrl(url: String) {
        val headers = LinkedHashMap<String, String>()
        loadUrl(url, headers)
    }

    /**
     * Publishes the uploaded image's local path and URL on the "web_select_img" bus event.
     */
    override fun onMessage(flag: String, path: String?, url: String) {
        LiveEventBus.get<Any>("web_select_img")
            .post(ApplyWeMediaUpLoadBean().apply {
                imagePath = path
                imageUrl = url
            })
    }

    override fun onCancel() {
        ArenaToast.toast("图片上传失败")
    }

    /**
     * Only the load listener is dropped on detach; the click listener stays until destroy or a
     * setter replaces it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadListener = null
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时记录时间戳
                touchDownTime = event.eventTime
            }

            MotionEvent.ACTION_UP -> {
                // 抬起时判断时间差 + return false 不影响其他事件响应
                val upTime = event.eventTime
                // Example: DOWN at eventTime 1000 and UP at 1080 gives 80 < 100, so onClick fires;
                // UP at 1100 gives 100, so nothing fires. Returning false leaves scrolling and
                // taps to the web view.
                if (upTime - touchDownTime < clickTimeout) {
                    clickListener?.onClick()
                }

            }
        }

        // 不拦截事件传递
        return false
    }

    /**
     * 设置点击监听器
     */
    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }

    /**
     * 设置加载状态监听器
     */
    fun setLoadListener(loadListener: WebViewEventListener?) {
        this.loadListener = loadListener
    }

    fun getClickListener(): ClickListener? {
        return clickListener
    }

    fun getLoadListener(): WebViewEventListener? {
        return loadListener
    }

    /**
     * originUri decides which errors notifyError counts and whether canRetry can return true.
     */
    fun getMOriginUri(): Uri? {
        return originUri
    }

    /**
     * Setting this changes the path filter for later errors; the next loadWithHeaders call
     * overwrites it.
     */
    fun setMOriginUri(uri: Uri?) {
        this.originUri = uri
    }

    override fun loadUrl(
        url: String,
        additionalHttpHeaders: MutableMap<String, String>
    ) {
        // Script URLs skip headers, cookies and the originUri update, so running JavaScript does
        // not change the tracked page.
        if (url.startsWith("javascript:")) {
            super.loadUrl(url)
            return
        }
        // 微信支付页面需要带上 Referer
        if (url.startsWith("https://wx.tenpay.com")) {
            // A null isDebug result counts as release. The header is written into the caller's
            // map.
            if (BuildInfoState.isDebug() == true) {
                additionalHttpHeaders["Referer"] = "https://android-debug.app.example"
            } else {
                additionalHttpHeaders["Referer"] = "https://android.app.example"
            }
        }
        loadWithHeaders(url, additionalHttpHeaders)
    }

    private fun loadWithHeaders(url: String, headers: Map<String, String>) {
        // Must run before addDeviceHeaders, which reads originUri to decide whether to send the
        // Authorization token.
        originUri = Uri.parse(url)
        val currentHeaders = HashMap<String, String>()
        // 构造headers
        addDeviceHeaders(currentHeaders)
        // Caller headers are added last, so they override device headers with the same key.
        currentHeaders.putAll(headers)
        // 同步Cookie
        val cookieHeader = HashMap<String, String>()
        // Cookies come from a separate map of device headers only, so caller headers such as
        // Referer are never set as cookies.
        addDeviceHeaders(cookieHeader)
        syncCookies(url, cookieHeader)
        super.loadUrl(url, currentHeaders)
    }

    fun addDeviceHeaders(headers: HashMap<String, String>) {
        // 设备信息
        headers["scale"] = DeviceInfoState.DEVICE_DENSITY.toString()
        headers["screen-w"] = DeviceInfoState.DEVICE_WIDTH_DP.toString()
        headers["screen-h"] = DeviceInfoState.DEVICE_HEIGHT_DP.toString()

        // 系统栏信息
        headers["status-bar-h"] = StatusBarUtils.getStatusBarHeightDp().toString()
        // The ImmersionBar height is used only when the context is a BaseActivity; otherwise a
        // fixed "44" is sent.
        val activity = context as? BaseActivity
        headers["top-bar-h"] = if (activity != null) {
            ImmersionBar.getStatusBarHeight(activity).toString()
        } else {
            "44"
        }

        // 应用信息
        headers["yx-app-type"] = BuildInfoState.APP_TYPE
        headers["yx-version"] = BuildInfoState.APP_VERSION.toString()
        headers["yx-version-name"] = BuildInfoState.VERSION_NAME
        headers["yx-device-id"] = DeviceInfoState.DEVICE_ID


        headers["yx-download-store"] =
            BuildInfoState.CHANNEL_NAME

        headers["yx-smid"] = DeviceInfoState.DEVICE_SMID

        headers["yx_control_odds"] =
            if (AppConfigManager.getInstanceLazy()
                    .isAboutOdds()
            ) "1" else "0"
        headers["user_interface_style"] = if (NightModeHelper.isNightMode()) "1" else "0"

        // 用户信息
        val userMgr = UserLoginManager.getLazyInstance()
        // The token is sent only to logged-in users on hosts that DomainState.isAppHost accepts.
        // Otherwise an empty value is sent, which also overwrites the Authorization cookie. When
        // logged in but getTokenStr returns null, the key is left out.
        if (userMgr.isLoggedIn() && DomainState.isAppHost(originUri?.toString())) {
            userMgr.getTokenStr()?.let { headers["Authorization"] = it }
        } else {
            headers["Authorization"] = ""
        }
        headers["newLogic"] = "1"
    }

    /**
     * 能否重新加载当前页面
     */
    fun canRetry(): Boolean {
        // True only after a load through loadWithHeaders has set originUri and no error has been
        // flagged since the last page start.
        return originUri != null && !hasError
    }

    /**
     * 同步Cookie到WebView
     */
    private fun syncCookies(
        url: String,
        headers: HashMap<String, String>
    ) {
        // If the URL cannot be parsed, the whole URL string is used as the cookie domain.
        var domain = url
        try {
            val urlObject = URL(url)
            domain = urlObject.host
        } catch (e: MalformedURLException) {
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        for (key in headers.keys) {
            // Each header becomes one name=value cookie on the host; for example, the header scale
            // with value 3.0 becomes cookie "scale=3.0".
            cookieManager.setCookie(domain, "$key=${headers[key]}")
        }
        cookieManager.setAcceptThirdPartyCookies(this, true)
        cookieManager.flush()
        // After flushing, the calling thread pauses 100 ms before super.loadUrl runs in
        // loadWithHeaders.
        SystemClock.sleep(100)
    }

    /**
     * 发送native数据给H5
     */
    fun sendResultToH5(result: String) {
        // Does nothing when interactHelper is null.
        interactHelper?.sendResult(result)
    }


    /**
     * Runs after all property initializers above, because Kotlin initializes in declaration order,
     * so webViewClient and interactHelper already exist here.
     */
    init {
        // 设置WebViewClient
        setWebViewClient(webViewClient)
        // 进度回调
        setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                loadListener?.onProgress(newProgress)
            }
        })

        // In night mode the background is transparent, otherwise white; alpha 2 out of 255 then
        // makes the background drawable nearly invisible.
        setBackgroundColor(if (NightModeHelper.isNightMode()) Color.TRANSPARENT else ColorUtils.getColor(R.color.c_white))
        background?.alpha = 2
        setOnTouchListener(this)
        val webSettings = this.settings
        // 禁止webview使用地理位置信息
        webSettings.setGeolocationEnabled(false)
        webSettings.loadWithOverviewMode = true
        // 启用JavaScript
        webSettings.javaScriptEnabled = true
        // 开启 DOM storage API 功能
        webSettings.domStorageEnabled = true
        // 允许加载file协议资源
        webSettings.allowFileAccess = true
        // 允许访问内容
        webSettings.allowContentAccess = true
        webSettings.setUseWideViewPort(true)
        webSettings.textZoom = 100

        // Checks the platform SDK level directly instead of using BuildVersionState.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) { // 29
            // 开启黑暗模式
            setForceDarkAllowed(true)
        }
        // 允许JS自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 禁止网页缩放
        webSettings.setSupportZoom(false)
        // 先阻止加载网络图片，页面加载完成后再放开
        settings.blockNetworkImage = true
        // 混合内容模式：兼容模式，不加载不安全的脚本
        this.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // 页面适配
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Registers this view so that ImplRegistry delivers onMessage and onCancel here.
        ImplRegistry.setImplementation(this)

    }


}
