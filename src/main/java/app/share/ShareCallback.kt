/*
 * Umeng share listener that acts only when sharing starts: it closes the share panel through the
 * optional callback and shows a toast. Result, error and cancel events are ignored, so no outcome
 * reaches the user.
 */
package app.share

import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.platform.share.funcs.ShareDismissCallback
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 *友盟分享回调,主要用户推出分享面板
 */
class ShareCallback(private val dismissCallback: ShareDismissCallback?) : UMShareListener {
    override fun onStart(share_media: SHARE_MEDIA?) {
        dismissCallback?.onDismiss()
        ArenaToast.toast("开始分享")
    }

    override fun onResult(share_media: SHARE_MEDIA?) {}
    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {}
    override fun onCancel(share_media: SHARE_MEDIA?) {}
}
