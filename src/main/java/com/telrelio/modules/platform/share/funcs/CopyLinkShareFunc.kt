/*
 * Action that closes the share panel, then copies the page URL to the clipboard, toasting "copied
 * to clipboard" only when ClipBoardUtil.saveString reports success.
 */
package com.telrelio.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.telrelio.core.device.ClipBoardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ShareFuncCopyLinkVh::class)
class CopyLinkShareFunc(private var activity: AppCompatActivity?, private val pageUrl: String) :
    ShareFunc() {
    override fun execute() {
        dismiss()
        if (ClipBoardUtil.saveString(activity, pageUrl)) {
            ArenaToast.toast("已复制到剪切板")
        }
    }

    /**
     * Drops the activity so the action stops referencing it once the panel is torn down.
     */
    override fun release() {
        activity = null
    }
}
