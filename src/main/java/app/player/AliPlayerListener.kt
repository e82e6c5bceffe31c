/*
 * Adapts Aliyun player events to a PlayPositionCallback. onInfo forwards a buffered-position or
 * current-position info event's extra value to the matching callback method, and onStateChanged
 * ignores its value.
 */
package app.player

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode

class AliPlayerListener(private val callBack: PlayPositionCallback) : IPlayer.OnPreparedListener,
    IPlayer.OnTrackReadyListener, IPlayer.OnCompletionListener, IPlayer.OnErrorListener, IPlayer.OnSeekCompleteListener, IPlayer.OnStateChangedListener,
    IPlayer.OnInfoListener, IPlayer.OnLoadingStatusListener {

    override fun onStateChanged(value: Int) {
    }

    override fun onInfo(info: InfoBean?) {
        // A null info makes the subject null, which matches no branch, so nothing is forwarded.
        when (info?.getCode()) {
            InfoCode.BufferedPosition -> {
                callBack.onBufferedPosition(info?.getExtraValue())
            }
            InfoCode.CurrentPosition -> {
                callBack.onCurrentPosition(info?.getExtraValue())
            }
            else -> {}
        }
    }

}
