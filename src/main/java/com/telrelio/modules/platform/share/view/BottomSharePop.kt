/*
 * Builds a full-screen share popup from an inflated layout and lets the user pick a share target.
 * Tapping the WeChat or WeChat-moments row dismisses the popup and passes the chosen SHARE_MEDIA
 * to the listener. Three optional rows (report, copy link and generate picture) instead pass the
 * popup itself to other listener methods. A touch above the panel frame also dismisses it. show()
 * places the window, shifted by the navigation bar height when a navigation bar view is found,
 * then fades in the backdrop and slides the panel up on its first draw. The ArenaWebView made at
 * construction is used here only to decide whether the generate-picture row appears, and it is
 * destroyed on dismiss.
 */
package com.telrelio.modules.platform.share.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.umeng.socialize.bean.SHARE_MEDIA

// 底部分享弹窗
@SuppressLint("ClickableViewAccessibility")
class BottomSharePop(
    private val context: Context,
    private val title: String?,
    private val callback: BottomSharePopListener,
    private val showReport: Boolean = false,
    private val showCopyLink: Boolean = false,
    private val showGenPic: Boolean = false,
) : PopupWindow(context) {

    /**
     * It is inflated with no parent and becomes the content view; every findViewById lookup in
     * this class goes through it.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.share_bottom_pop, null)

    /**
     * It is nullable so destroyWebView can drop it after destroying it. Its x5 extension decides
     * whether the generate-picture row is shown.
     */
    private var webView: ArenaWebView? = ArenaWebView(context)
    init {
        // The window fills the screen with no background and no clipping, so the layout's own
        // backdrop covers everything and taps outside the panel still reach the content view's
        // touch listener.
        isClippingEnabled = false
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        contentView = rootView

        // The touch y is in content-view coordinates. With the frame's top at 1200px, a tap at
        // y=300 dismisses the popup. Returning true consumes every event that reaches this
        // listener.
        contentView.setOnTouchListener { view, event ->
            val y = event.y
            val popFrameView = rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame)
            if (y < popFrameView.top) {
                dismiss()
            }
            true
        }
        // A null or empty title falls back to the built-in default label.
        rootView.findViewById<TextView>(R.id.sharePopTitle).text = if (TextUtils.isEmpty(title)) "分享到" else title

        rootView.findViewById<View>(R.id.shareIconCancel).setIntervalClickListener {
            dismiss()
        }
        // dismiss() runs before the callback, so the popup is already closing when the listener
        // handles the chosen platform.
        rootView.findViewById<View>(R.id.shareIconWechatFrame).setIntervalClickListener {
            dismiss()
            callback.onPlatformPicked(SHARE_MEDIA.WEIXIN)
        }

        rootView.findViewById<View>(R.id.shareIconWechatCommentFrame).setIntervalClickListener {
            dismiss()
            callback.onPlatformPicked(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        // 举报
        rootView.findViewById<LinearLayout>(R.id.shareIconReportFrame).visibility =
            if (showReport) View.VISIBLE else View.GONE
        // Unlike the platform rows, this row does not dismiss the popup; it passes the popup to
        // onPanelClose.
        rootView.findViewById<View>(R.id.shareIconReportFrame).setIntervalClickListener {
            callback.onPanelClose(this)
        }
        // 复制链接
        rootView.findViewById<LinearLayout>(R.id.shareCopyLinkFrame).visibility =
            if (showCopyLink) View.VISIBLE else View.GONE
        // This row also leaves the popup open and passes it to onPanelOpen.
        rootView.findViewById<View>(R.id.shareCopyLinkFrame).setIntervalClickListener {
            callback.onPanelOpen(this)
        }
        // 生成图片
        val webViewExt = webView?.x5WebViewExtension
        // The row shows only when showGenPic is true and the web view reports a non-null x5
        // extension. With showGenPic true but no extension, it stays GONE.
        rootView.findViewById<LinearLayout>(R.id.shareGenPicFrame)
            .visibility = if (showGenPic && webViewExt != null) View.VISIBLE else View.GONE

        // This row also leaves the popup open and passes it to onPanelCancel.
        rootView.findViewById<View>(R.id.shareGenPicFrame).setIntervalClickListener {
            callback.onPanelCancel(this)
        }

        // Every kind of dismissal releases the web view: cancel, an outside tap or a platform
        // pick.
        setOnDismissListener {
            destroyWebView()
        }
    }

    private fun destroyWebView() {
        // 置空以防止重复调用
        webView?.destroy()
        webView = null
    }

    /**
     * The system dimension is looked up by name. getIdentifier returns 0 when it is not defined,
     * and then 0 is returned. This is the declared bar size, whether or not a bar is visible.
     */
    private fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        val resourceId = resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android"
        )
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun hasNavigationBar(activity: Activity): Boolean {
        // Scans the decor view's direct children for one whose resource entry name is
        // navigationBarBackground, skipping children with no id. It returns false if the decor
        // view is null.
        val decorView = activity.window.decorView as ViewGroup? ?: return false
        var hasNavigation = false
        for (i in 0 until decorView.childCount) {
            decorView.getChildAt(i).context.packageName
            val id = decorView.getChildAt(i).id
            if (id != View.NO_ID) {
                if ("navigationBarBackground" == activity.resources.getResourceEntryName(id)) {
                    hasNavigation = true
                    break
                }
            }
        }
        return hasNavigation
    }

    fun getCallback(): BottomSharePopListener = callback

    fun getRootView() = rootView

    // 显示弹窗，并为背景蒙层和面板添加进入动画
    fun show(bgView: View) {

        // 处理PopupWindow被导航栏遮挡的问题。
        val bottomOffset = -getNavigationBarHeight(context)
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        val hasNavigationBar = hasNavigationBar(context as Activity)
        // With a navigation bar of 126px that is detected, the window is placed at y = -126;
        // otherwise it is placed at y = 0.
        showAtLocation(
            bgView, Gravity.NO_GRAVITY, 0, if (!hasNavigationBar) 0 else bottomOffset
        )
        rootView.findViewById<View>(R.id.sharePopBg).apply {
            // This is a one-shot listener: it removes itself, sets alpha to 0 before the first
            // frame and animates to 1, so the backdrop never appears at full opacity first.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    alpha = 0f
                    animate().alpha(1f).start()
                    return true
                }
            })
        }

        rootView.findViewById<ConstraintLayout>(R.id.sharePopFrame).apply {
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    // measuredHeight is known by pre-draw time. A 600px panel starts 600px lower
                    // and animates back to 0, so it slides in from the bottom.
                    val height = measuredHeight
                    translationY = height.toFloat()
                    animate().translationY(0f).start()
                    return true
                }
            })
        }
    }
}
