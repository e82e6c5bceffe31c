// Stand-in for Umeng share's ShareAction (com.umeng.socialize), which no registry serves. No
// share app can be reached here: share() reports the start and then an error to the listener, on
// the main thread.
package com.umeng.socialize

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject

class ShareAction(private val activity: Activity?) {
    private var text: String? = null
    private var media: BaseMediaObject? = null
    private var platform: SHARE_MEDIA? = null
    private var callback: UMShareListener? = null

    fun withText(text: String?): ShareAction {
        this.text = text
        return this
    }

    fun withMedia(media: BaseMediaObject?): ShareAction {
        this.media = media
        return this
    }

    fun setPlatform(platform: SHARE_MEDIA?): ShareAction {
        this.platform = platform
        return this
    }

    fun setCallback(callback: UMShareListener?): ShareAction {
        this.callback = callback
        return this
    }

    fun share() {
        val listener = callback
        val target = platform
        Handler(Looper.getMainLooper()).post {
            listener?.onStart(target)
            listener?.onError(target, IllegalStateException("no share app for $target in this build"))
        }
    }
}
