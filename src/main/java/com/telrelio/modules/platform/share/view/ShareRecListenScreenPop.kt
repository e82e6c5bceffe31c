/*
 * Full-screen popup that loads a URL into a web view under a shimmer placeholder, then saves it or
 * shares it to WeChat or Moments through a bottom panel that slides up. The panel starts
 * off-screen, and animateBottom moves it in or out while keeping bottomShown in step. A touch
 * interceptor reads that flag to close the panel on a tap above it. Save dismisses the whole
 * popup, while the panel's share and cancel buttons only slide the panel away.
 */
package com.telrelio.modules.platform.share.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.webbridge.PageLoadListener
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.placeholder.ShimmerLayout
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.umeng.socialize.bean.SHARE_MEDIA
import app.share.ShareHelper

//网页截图预览弹窗，可保存或从底部面板分享到微信
class ShareRecListenScreenPop(
    val activity: Activity,
    private val url: String?
) : PopupWindow(activity) {

    init {
        // Disables clipping so the window is not held inside the screen bounds.
        isClippingEnabled = false
    }

    /**
     * True while the bottom panel is on screen or animating onto it; only animateBottom writes it.
     */
    private var bottomShown: Boolean = false

    val contentRoot: View = LayoutInflater.from(activity)
        .inflate(com.telrelio.modules.R.layout.share_listen_screen_shot_pop, null)

    init {
        this.apply {
            setBackgroundDrawable(null)
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
            isOutsideTouchable = true
            isFocusable = true
            contentView = contentRoot
        }

        initViews()

        initBottomFrame()

        // Only ACTION_UP is checked. With the panel shown, a release whose raw Y is above the
        // panel's y closes the panel and consumes the event, so that tap never reaches the root
        // click listener that dismisses the popup. Every other event returns false and is handled
        // normally.
        setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {

                val touchY = event.rawY
                if(bottomShown){
                    // 处理点击屏幕任意位置的逻辑， 可以关闭底部的弹窗
                    val bottomFrameTopY = contentRoot.findViewById<ConstraintLayout>(com.telrelio.modules.R.id.shareRecBottomFrame).y
                    if (touchY < bottomFrameTopY) {
                        animateBottom(false)
                        return@setTouchInterceptor true
                    }
                }

            }
            return@setTouchInterceptor false
        }

    }

    /**
     * Slides the panel by translationY: 0 puts it at its laid-out place, and its measured height
     * pushes it fully below. For example, a 300px panel animates to translationY 300 when hiding.
     * The flag changes at once, before the animation ends.
     */
    private fun animateBottom(bShown :Boolean){
        if (bShown){
            contentRoot.findViewById<ConstraintLayout>(com.telrelio.modules.R.id.shareRecBottomFrame).animate().translationY(0f).start()
        }else{
            contentRoot.findViewById<ConstraintLayout>(com.telrelio.modules.R.id.shareRecBottomFrame).animate()
                .translationY(contentRoot.findViewById<ConstraintLayout>(com.telrelio.modules.R.id.shareRecBottomFrame).measuredHeight.toFloat())
                .start()
        }
        bottomShown = bShown
    }

    private fun initBottomFrame(){
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareIconWechatFrame).setIntervalClickListener {
            ShareHelper.shareView(activity, contentRoot.findViewById(com.telrelio.modules.R.id.previewWebView),SHARE_MEDIA.WEIXIN)
            animateBottom(false)
        }
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareIconWechatCommentFrame).setIntervalClickListener {
            ShareHelper.shareView(activity, contentRoot.findViewById(com.telrelio.modules.R.id.previewWebView),SHARE_MEDIA.WEIXIN_CIRCLE)
            animateBottom(false)
        }

        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareRecBottomCancel).setIntervalClickListener {
            animateBottom(false)
        }

        // One-shot pre-draw hook: after measurement but before the first frame, the panel is
        // shifted down by its own height so it starts hidden. The listener then removes itself,
        // and returning true lets the frame draw.
        contentRoot.findViewById<ConstraintLayout>(com.telrelio.modules.R.id.shareRecBottomFrame).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                contentRoot.findViewById<ConstraintLayout>(com.telrelio.modules.R.id.shareRecBottomFrame).viewTreeObserver.removeOnPreDrawListener(this)
                contentRoot.findViewById<ConstraintLayout>(com.telrelio.modules.R.id.shareRecBottomFrame).apply {
                    translationY = this.measuredHeight.toFloat()
                }
                return true
            }
        })
    }

    private fun initViews() {
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareRecDismiss).setIntervalClickListener {
            dismiss()
        }

        contentRoot.findViewById<ShimmerLayout>(com.telrelio.modules.R.id.previewShimmerLayout).startShimmerAnimation()

        contentRoot.findViewById<ArenaWebView>(com.telrelio.modules.R.id.previewWebView).apply {

            loadUrl(url?: "")

            setLoadListener(object : PageLoadListener() {
                // Only the placeholder is stopped and hidden here; the web view's visibility is
                // left as the layout sets it.
                override fun onPageLoaded() {
                    contentRoot.findViewById<ShimmerLayout>(com.telrelio.modules.R.id.previewShimmerLayout)
                        ?.stopShimmerAnimation()
                    contentRoot.findViewById<ShimmerLayout>(com.telrelio.modules.R.id.previewShimmerLayout)?.visibility = View.GONE
                }
            })
        }

        // A null platform asks ShareHelper to save, then the whole popup closes.
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareRecToSaveFrame).setIntervalClickListener {
            ShareHelper.shareView(activity, contentRoot.findViewById(com.telrelio.modules.R.id.previewWebView),null)
            dismiss()
        }

        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareRecToShareFrame).setIntervalClickListener {
            animateBottom(true)
        }

        // Clicks that reach the root without being taken by a child dismiss the popup.
        contentView.setOnClickListener {
            dismiss()
        }
    }
}
