/*
 * A share action that, on execute(), calls dismiss(), turns the host's loading flag on, opens a
 * SharePreviewPop for the model's url over the activity window, then turns loading off. release()
 * drops the activity reference, so a later execute() opens no popup.
 */
package com.telrelio.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.telrelio.modules.platform.share.view.SharePreviewPop
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil

@RenderedViewHolder(ShareFuncToPreviewVh::class)
class PreviewShareFunc constructor(private var activity: AppCompatActivity?, private var mModel: BaseShareResponse) : ShareFunc() {

    private var disposable: Disposable ?= null

    /** 展示分享预览 */
    private fun showSharePreview() {
        // No activity means no popup; this is the state after release().
        val currentActivity = activity?:return
        // Only a BaseActivity is handed to the popup, and any other activity gives it null; the
        // activity's decor view anchors the popup at offset 0,0.
        SharePreviewPop(if(currentActivity is BaseActivity) currentActivity else null, mModel.url).showAtLocation(currentActivity.window.decorView,0,0,0)
        host?.setLoading(false)
    }

    override fun execute() {
        dismiss()
        host?.setLoading(true)
        showSharePreview()
    }

    override fun release() {
        DisposableUtil.dispose(disposable)
        activity = null
    }
}
