// Stand-in for the Aliyun player SDK's player interface (playercore.InnerPlayer, the name that the
// callers use), which no registry serves; NativePlayerBase implements it.
package playercore

import android.view.Surface
import com.aliyun.player.IPlayer
import com.aliyun.player.source.VidAuth

interface InnerPlayer {
    fun bindDataSource(dataSource: VidAuth)
    fun bindSurface(surface: Surface?)
    fun prepare()
    fun reset()
    fun start()
    fun seekToPosition(position: Long, mode: IPlayer.SeekMode)
    fun pause()
    fun release()
    fun stop()
    fun releaseNow()
}
