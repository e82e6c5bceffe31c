// Stand-in for the Aliyun player SDK's IPlayer (com.aliyun.player), which no registry serves: the
// listener interfaces and the seek mode.
package com.aliyun.player

import com.aliyun.player.bean.InfoBean

interface IPlayer {
    /** Completion. */
    interface OnCompletionListener

    /** Error. */
    interface OnErrorListener

    /** Info events, such as the current and the buffered position. */
    interface OnInfoListener {
        fun onInfo(info: InfoBean?)
    }

    /** Loading status. */
    interface OnLoadingStatusListener

    /** Prepared. */
    interface OnPreparedListener

    /** Rendering start. */
    interface OnRenderingStartListener

    /** Seek complete. */
    interface OnSeekCompleteListener

    /** SEI data. */
    interface OnSeiDataListener

    /** Snapshot. */
    interface OnSnapShotListener

    /** State changes; the states are NativePlayerBase's STATE_ constants. */
    interface OnStateChangedListener {
        fun onStateChanged(newState: Int)
    }

    /** Subtitle display. */
    interface OnSubtitleDisplayListener

    /** Track changed. */
    interface OnTrackChangedListener

    /** Track ready. */
    interface OnTrackReadyListener

    /** Video size changed. */
    interface OnVideoSizeChangedListener

    enum class SeekMode(val value: Int) {
        Accurate(1),
        Inaccurate(16)
    }
}
