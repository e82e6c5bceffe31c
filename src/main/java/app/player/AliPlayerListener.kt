package app.player

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode

class AliPlayerListener(private val callBack: PlayPositionCallback) : IPlayer.e_2,
    IPlayer.m_2, IPlayer.a_2, IPlayer.b_2, IPlayer.g_2, IPlayer.j_2,
    IPlayer.c_2, IPlayer.d_2 {

    /**
     * Does nothing with the value.
     */
    override fun a(value: Int) {
    }

    override fun b(info: v0.a_2?) {
        // Only the two position codes reach the callback. Null info or any other code is ignored.
        when (info?.a()) {
            InfoCode.BufferedPosition -> {
                callBack.onBufferedPosition(info?.c())
            }
            InfoCode.CurrentPosition -> {
                callBack.onCurrentPosition(info?.c())
            }
            else -> {}
        }
    }

}
