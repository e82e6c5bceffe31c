/*
 * Action that closes the panel, draws the whole page of the given X5 web view into a bitmap and
 * saves it through ShareHelper, toasting success or failure.
 */
package com.telrelio.modules.platform.share.funcs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatActivity
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.tencent.smtt.sdk.WebView
import app.share.ShareHelper

@RenderedViewHolder(ShareFuncDownLoadPicVh::class)
class WebPageSnapshotFunc(
    activity: AppCompatActivity?,
    private val webview: WebView
) : ShareFunc() {

    var activity: AppCompatActivity? = activity
        private set

    override fun execute() {
        dismiss()
        // Sized to the full content, not the visible area; at 4 bytes per ARGB_8888 pixel, a 1080
        // by 5000 page takes 21,600,000 bytes.
        val bitmap =
            Bitmap.createBitmap(webview.contentWidth, webview.contentHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The callback reads this local copy; if it is null there, the failure toast shows.
        val hostActivity = activity
        // Render the whole page into the canvas, then save the bitmap
        webview.x5WebViewExtension?.snapshotWholePage(canvas, false, false) {
            val file = hostActivity?.let { ShareHelper.saveBitmapToFile(it, bitmap) }
            if (file != null) {
                ArenaToast.toast("保存成功，请到相册查看～")
            } else {
                ArenaToast.toast("图片保存失败")
            }
        }
    }

    override fun release() {
        activity = null
    }
}
