/*
 * Full-screen popup that loads a URL into a WebView behind a shimmer placeholder, then saves or
 * shares the rendered page. The constructor inflates the layout, configures the window and wires
 * the views. All three action buttons go through saveOrShare, where a null platform means save.
 * Saving first asks for the image-read permission through the activity. WeChat and Moments shares
 * dismiss the popup and hand the WebView to ShareHelper straight away.
 */
package com.telrelio.modules.platform.share.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.placeholder.ShimmerLayout
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.ArenaOriginalWebView
import com.umeng.socialize.bean.SHARE_MEDIA
import permission.PermissionHelper
import app.share.ShareHelper
import app.webbridge.WebViewCallbackAdapter

//网页预览弹窗，可保存截图或分享到微信
class SharePreviewPop(val activity: BaseActivity?, private val url: String?) :
    PopupWindow(activity) {
    /**
     * Kotlin runs initializers in declaration order, so this block has to stay above contentRoot,
     * whose inflation creates the WebView.
     */
    init {
        // 须在创建 WebView 之前调用
        WebView.enableSlowWholeDocumentDraw()
    }
    val contentRoot: View = LayoutInflater.from(activity)
        .inflate(com.telrelio.modules.R.layout.share_preview_pop, null)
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
    }

    private fun initViews() {
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.sharePreviewDismiss).setIntervalClickListener {
            dismiss()
        }

        // The shimmer placeholder runs until the page starts loading.
        contentRoot.findViewById<ShimmerLayout>(com.telrelio.modules.R.id.previewShimmerLayout).startShimmerAnimation()

        contentRoot.findViewById<ArenaOriginalWebView>(com.telrelio.modules.R.id.previewWebView).apply {
            loadListener = object : WebViewCallbackAdapter() {
                // The placeholder is swapped for the WebView as soon as loading starts, not when
                // it finishes; onPageFinish does nothing.
                override fun onPageStart() {
                    super.onPageStart()
                    contentRoot.findViewById<ShimmerLayout>(com.telrelio.modules.R.id.previewShimmerLayout)
                        ?.stopShimmerAnimation()
                    contentRoot.findViewById<WebView>(com.telrelio.modules.R.id.previewWebView)?.visibility = View.VISIBLE
                    contentRoot.findViewById<ShimmerLayout>(com.telrelio.modules.R.id.previewShimmerLayout)?.visibility = View.GONE
                }

                override fun onPageFinish() {
                }
            }
            // A null url loads an empty string.
            loadUrl(this@SharePreviewPop.url ?: "")
        }

        // A null platform selects the save path in saveOrShare.
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareIconDownloadFrame).setIntervalClickListener {
            saveOrShare(contentRoot.findViewById<WebView>(com.telrelio.modules.R.id.previewWebView),null)
        }
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareIconWechatFrame).setIntervalClickListener {
            saveOrShare(contentRoot.findViewById<WebView>(com.telrelio.modules.R.id.previewWebView),SHARE_MEDIA.WEIXIN)
        }
        contentRoot.findViewById<View>(com.telrelio.modules.R.id.shareIconWechatCommentFrame).setIntervalClickListener {
            saveOrShare(contentRoot.findViewById<WebView>(com.telrelio.modules.R.id.previewWebView),SHARE_MEDIA.WEIXIN_CIRCLE)
        }
    }

    /**
     * Dismisses the popup and passes the WebView and platform to ShareHelper; a null view returns
     * with the popup still open.
     */
    private fun saveOrShare(view: WebView?, media: SHARE_MEDIA?) {
        if (view == null) return

        // Save path: with a null activity nothing happens, not even dismiss. Otherwise the popup
        // closes whether the permission is granted or denied, and only a grant calls shareWebView
        // with a null platform.
        if (media == null){
            activity?.let {
                val title = it.getString(R.string.permission_title_save)
                val content = it.getString(R.string.permission_content_save)

                PermissionHelper.requestPermission(
                    it,
                    title,
                    content,
                    arrayOf("android.permission.READ_MEDIA_IMAGES"),
                    granted = {
                        dismiss()
                        ShareHelper.shareWebView(activity,view,media)
                    },
                    denied = {
                        dismiss()
                    }
                )
            }
        } else {
            dismiss()
            ShareHelper.shareWebView(activity,view,media)
        }

    }
}
