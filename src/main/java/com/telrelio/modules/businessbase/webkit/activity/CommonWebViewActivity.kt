/*
 * Hosts an H5 page in an ArenaWebView opened from an intent URL, styles the top bar from an
 * intent-supplied style, and passes app events back into the page. onCreate runs initView first,
 * which inflates the layout, wires the progress and error listener, loads the URL only if it
 * passes the HTTP check, and subscribes to three LiveEventBus channels. The top-bar styling runs
 * only if initView did not finish the activity. The event handlers only set flags or reload;
 * onResume acts on the flags by sending the pay result to the page or reloading, and onStop clears
 * them. onDestroy releases the share API and then tears down the web view.
 */
package com.telrelio.modules.businessbase.webkit.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.StringHelper
import app.webbridge.PageLoadListener
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.statusbar.SimpleStatusBarCustom
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventWebViewActivity
import com.telrelio.modules.businessbase.utils.NightModeHelper
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.umeng.socialize.UMShareAPI
import java.net.URLDecoder

// 提供给外部跳转的H5界面
@SuppressLint("SetJavaScriptEnabled")
open class CommonWebViewActivity : BaseEventWebViewActivity() {

    /**
     * Required: initView finishes the activity when this is null or empty, and onResume reads its
     * isRefresh query parameter.
     */
    @BindIntentParam(key = "key_url")
    private var url: String? = null

    /**
     * Shown as-is in the title view; a null title leaves the view blank.
     */
    @BindIntentParam(key = "title")
    private var title: CharSequence? = null

    // 顶部栏的样式，不要修改这些值
    // 默认 0，白底黑字返回
    // 1 透明底白字返回
    // 2 无顶部栏，不可进去
    // 3 无顶部栏，可进去
    @BindIntentParam(key = "top_bar_style")
    private var topBarStyle: Int? = null;

    // 微信的支付结果
    private var wxPayResult: String = "1"
    /**
     * Set by onPayResult and cleared in onStop; while it is set, every onResume pushes wxPayResult
     * to the page.
     */
    private var wxPayResultFlag = false

    /**
     * Open so subclasses can replace the setup. onCreate relies on this method calling finish()
     * when it cannot proceed, because the styling that follows looks up views that exist only
     * after setContentView.
     */
    protected open fun initView(savedInstanceState: Bundle?) {
        // Nothing is inflated on this path; onCreate's isFinishing check and onDestroy's null-safe
        // lookups cover it.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // 基本布局
        setContentView(R.layout.common_webview_activity)
        // 返回按钮
        findViewById<ImageView>(R.id.commonWebViewBack).setOnClickListener(this::onBackClicked)
        // 标题
        findViewById<TextView>(R.id.commonWebViewTitle).text = title
        // 浏览器
        findViewById<ArenaWebView>(R.id.commonWebView).setLoadListener(object :
            PageLoadListener() {
            // Below 100 the bar tracks the value; at 100 the bar is hidden.
            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                if (newProgress < 100) {
                    findViewById<ProgressBar>(R.id.commonWebProgress).progress = newProgress
                } else {
                    findViewById<ProgressBar>(R.id.commonWebProgress).visibility = View.GONE
                }
            }

            override fun onLoadError() {
                // 加载过程出错了
                showLoadError()
            }

            override fun onPageFinished() {

            }

        })

        // 访问Url
        if (StringHelper.isHttpUrl(url)) {
            // url is non-empty here because initView returned earlier otherwise. A non-HTTP value
            // is never loaded, and the empty view is shown instead.
            findViewById<ArenaWebView>(R.id.commonWebView).loadUrl(url!!)
            // 把url写入数据
            putParam("url", if (url == null) "" else url!!)
        } else {
            showBaseActEmpty(getString(R.string.common_empty_msg))
        }
        // 监听刷新事件
        LiveEventBus.get<Any>("key_subscribe_combo_success")
            .observe(this, this::onRefreshEvent)
        // 微信支付结果
        LiveEventBus.get("app_wx_pay_result", String::class.java)
            .observe(this, this::onPayResult)
        // 刷新标记 1，H5发送通知
        LiveEventBus.get("web_need_refresh", Int::class.java)
            .observe(this, this::onRefreshFlag)
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    // 套餐订阅成功后刷新页面
    private fun onRefreshEvent(obj: Any?) {
        // Reloads right away on any subscription-success event; the payload is ignored.
        findViewById<ArenaWebView>(R.id.commonWebView).reload()
    }

    /**
     * Stores the latest result; it is delivered to the page on the next onResume, not here.
     */
    private fun onPayResult(result: String) {
        wxPayResult = result
        wxPayResultFlag = true
    }

    // 需要刷新
    private var needRefresh = false

    private fun onRefreshFlag(obj: Int?) {
        // Only the value 1 sets the flag; any other value, or null, clears it, so a later event
        // can cancel a pending reload.
        needRefresh = obj == 1
    }

    // activity方法
    override fun onDestroy() {
        // The share API is released before the web view is torn down. The lookups use ?. because
        // when initView finished early no layout was inflated, and findViewById then returns null.
        UMShareAPI.get(this).release()
        // Stop loading, detach children, then destroy, all before super.onDestroy().
        findViewById<ArenaWebView>(R.id.commonWebView)?.stopLoading()
        findViewById<ArenaWebView>(R.id.commonWebView)?.removeAllViewsInLayout()
        findViewById<ArenaWebView>(R.id.commonWebView)?.removeAllViews()
        findViewById<ArenaWebView>(R.id.commonWebView)?.destroy()
        super.onDestroy()

    }

    // 该页面是否第一次调用resume，首次不能强制刷新
    private var hasResume = false

    override fun onResume() {
        super.onResume()
        // Sent on every resume until onStop clears the flag. For example, a result arrives while
        // another app is in front, this resume sends it, and leaving the page clears the flag.
        if (wxPayResultFlag) {
            findViewById<ArenaWebView>(R.id.commonWebView)?.sendResultToH5(wxPayResult)
        }
        if (needRefresh) {
            findViewById<ArenaWebView>(R.id.commonWebView)?.reload()
        }
        // 解析url地址，看到有没isRefresh参数，如果有，并且=1，则刷新一下页面
        // 第一次进来的时候不强制刷新
        if (getUrlParam(url, "isRefresh") == "1" && hasResume) {
            // hasResume is still false during the resume that follows onCreate, so a URL with
            // isRefresh=1 first reloads on the second resume.
            findViewById<ArenaWebView>(R.id.commonWebView)?.reload()
        }
        // Set after the check so that the first resume is skipped.
        hasResume = true
    }

    override fun onStop() {
        super.onStop()
        // A result or refresh request that arrives while stopped is still acted on at the next
        // resume, and one already handled is not repeated on later resumes.
        wxPayResultFlag = false
        needRefresh = false
    }

    /**
     * Constant id and name returned to the base activity for this page.
     */
    override fun getEventId(): String? {
        return "page_web"
    }

    override fun getEventName(): String? {
        return "web页面"
    }

    /**
     * Style 2 is the only one routed to the immediate error variant; every other value, including
     * null, uses the regular one.
     */
    private fun showLoadError() {
        if (topBarStyle == 2) {
            showBaseImmediateActError()
        } else {
            showBaseActError()
        }
    }

    /**
     * initView must run after super.onCreate and before the styling. If it finished the activity,
     * no layout exists and the non-null findViewById calls below would fail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        if (isFinishing) {
            return
        }
        // Null, or any value other than 1, 2 or 3, falls through to the default white bar.
        when (topBarStyle) {
            1 -> {
                //透明底白字
                SimpleStatusBarCustom.setTransparentBgAndLightText(this)
                findViewById<ImageView>(R.id.commonWebViewBack).setImageResource(R.mipmap.page_back_white)
                findViewById<TextView>(R.id.commonWebViewTitle).setTextColor(
                    Color.WHITE
                )
                findViewById<ConstraintLayout>(R.id.commonWebViewTopFrame).setBackgroundColor(Color.TRANSPARENT)
            }
            2 -> {
                //无顶部栏，不可进去
                findViewById<ConstraintLayout>(R.id.commonWebViewTopFrame).visibility = View.GONE
                // The status bar font follows night mode: dark in day mode, light at night.
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(!NightModeHelper.isNightMode(), 0f)
                    .keyboardEnable(true)
                    .autoDarkModeEnable(true, 0.2f)
                    .navigationBarWithKitkatEnable(true)
                    .init()
            }
            3 -> {
                //无顶部栏，可进去
                findViewById<ConstraintLayout>(R.id.commonWebViewTopFrame).visibility = View.GONE
                // Always uses a light status bar font, unlike style 2.
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false, 0f)
                    .keyboardEnable(true)
                    .autoDarkModeEnable(true, 0.2f)
                    .navigationBarWithKitkatEnable(true)
                    .init()

            }
            else -> {
                // 设置默认的
                ImmersionBar.with(this)
                    .statusBarView(findViewById(R.id.commonWebStatusBar))
                    .statusBarDarkFont(true, 0.2f)
                    .keyboardEnable(true)
                    .statusBarColor(R.color.c_white)
                    .autoDarkModeEnable(true, 0.2f)
                    .init()

                //白底黑字
                findViewById<ImageView>(R.id.commonWebViewBack).setImageResource(R.mipmap.page_back_black)
                findViewById<TextView>(R.id.commonWebViewTitle).setTextColor(
                    Color.BLACK
                )
                findViewById<ConstraintLayout>(R.id.commonWebViewTopFrame).setBackgroundColor(
                    Color.WHITE
                )
            }
        }
    }

    fun getUrlParam(url: String?, key: String): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // 各参数值在拆分后再解码
        var decodeUrl: String = url
        if (decodeUrl.contains("#")) {
            decodeUrl = decodeUrl.substring(0, decodeUrl.indexOf("#"))
        }
        // With no ?, indexOf gives -1, so substring(0) keeps the whole string and the first
        // segment also holds the scheme and path.
        decodeUrl = decodeUrl.substring(decodeUrl.indexOf("?") + 1)
        // Appending = stops a key from matching a longer one; for example, isRefreshAll=1 is not
        // taken for isRefresh.
        val targetKey = "${key}="
        decodeUrl.split("&").forEach {
            // The key must match exactly, at the segment's start.
            if (it.startsWith(targetKey)) {
                val value = it.substring(targetKey.length)
                // A malformed % escape makes URLDecoder throw IllegalArgumentException, and the
                // raw value is returned instead; + decodes to a space.
                return try {
                    URLDecoder.decode(value, "utf-8")
                } catch (e: IllegalArgumentException) {
                    value
                }
            }
        }
        return null
    }

    /**
     * Public entry for reloading; it does nothing if no layout was inflated.
     */
    fun reloadWebView() {
        findViewById<ArenaWebView>(R.id.commonWebView)?.reload()
    }

    companion object

}
