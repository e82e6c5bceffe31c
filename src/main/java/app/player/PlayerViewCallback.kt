/*
 * Lets a player report preparation, progress, buffering and state to a view, and get a
 * TextureView, which may be null.
 */
package app.player

import android.view.TextureView
import com.telrelio.modules.home.business.video.model.CommonVideoModel

interface PlayerViewCallback {
    fun onPrepared(data:CommonVideoModel?, duration:Long)
    fun onProgress(position: Long, duration: Long)
    fun onBuffering(bufferedPos:Long,duration: Long)
    fun onStateChanged(state: Int)
    fun getTextureView(): TextureView?
}
