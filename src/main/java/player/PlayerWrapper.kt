package player

import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.aliyun.player.IPlayer
import com.aliyun.player.source.VidAuth
import playercore.InnerPlayer

/**
 * Player wrapper which uses [InnerPlayer] and runs most player
 * calls in a single background thread.
 */
class PlayerWrapper(
    private val innerPlayer: InnerPlayer
) {

    /**
     * All posted player calls run one at a time on this single thread, in the order they were
     * posted.
     */
    private val playerThread = HandlerThread("AliPlayerWrapper")
    private val handler: Handler

    init {
        // The thread has to be started before its looper is read, or there is no looper to give
        // the Handler.
        playerThread.start()
        handler = Handler(playerThread.looper)
    }

    /**
     * Returns the wrapped player instance.
     *
     */
    fun getInnerPlayer(): InnerPlayer {
        return innerPlayer
    }

    /**
     * Binding runs at once on the caller's thread and is not queued, so it can happen before a
     * prepare that was posted earlier has run.
     */
    fun setDataSource(dataSource: VidAuth) {
        innerPlayer.bindDataSource(dataSource)
    }

    fun setSurface(surface: Surface?) {
        innerPlayer.bindSurface(surface)
    }

    fun prepare2() {
        handler.post { doPrepare(this) }
    }

    fun reset2() {
        handler.post { doReset(this) }
    }

    fun start2() {
        handler.post { doStart(this) }
    }

    /**
     * Queued like the other calls; doSeek uses accurate seek mode.
     */
    fun seekTo(millisecond: Long) {
        handler.post { doSeek(this, millisecond) }
    }

    fun pause2() {
        handler.post { doPause(this) }
    }

    /**
     * Release player in the worker thread.
     *
     */
    fun release2() {
        handler.post {
            doRelease(this)
            playerThread.quit()
        }
    }

    /**
     * stop player in the worker thread.
     */
    fun stop2() {
        handler.post { this.doStop() }
    }

    /**
     * release player now, not in the worker thread.
     */
    fun releaseNow() {
        // Runs at once on the caller's thread, ahead of any calls still waiting in the queue, and
        // those calls may still run afterwards.
        innerPlayer.releaseNow()
    }

    companion object {

        /**
         * In work thread to prepare player.
         *
         *
         * private
         */
        private fun doPrepare(wrapper: PlayerWrapper) {
            wrapper.getInnerPlayer().prepare()
        }

        private fun doReset(wrapper: PlayerWrapper) {
            wrapper.getInnerPlayer().reset()
        }

        /**
         * In work thread to start player.
         *
         *
         * private
         */
        private fun doStart(wrapper: PlayerWrapper) {
            wrapper.getInnerPlayer().start()
        }

        /**
         * In work thread to seek player.
         *
         * @param millisecond in millisencond
         * private
         */
        private fun doSeek(wrapper: PlayerWrapper, millisecond: Long) {
            wrapper.getInnerPlayer().seekToPosition(
                millisecond,
                IPlayer.SeekMode.Accurate
            )
        }

        /**
         * In work thread to pause player.
         *
         *
         * private
         */
        private fun doPause(wrapper: PlayerWrapper) {
            wrapper.getInnerPlayer().pause()
        }

        /**
         * In work thread to release player.
         *
         *
         * private
         */
        private fun doRelease(wrapper: PlayerWrapper) {
            wrapper.getInnerPlayer().release()
        }

        /**
         * In work thread to stop player.
         *
         *
         * private
         */
        private fun PlayerWrapper.doStop() {
            this.getInnerPlayer().stop()
        }
    }
}
