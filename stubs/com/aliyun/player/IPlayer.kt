// Stand-in for the Aliyun player SDK's IPlayer (com.aliyun.player), which no registry serves: the
// listener interfaces (under the short names that the callers use) and the seek mode.
package com.aliyun.player

interface IPlayer {
    /** Completion. */
    interface a_2

    /** Error. */
    interface b_2

    /** Info events, such as the current and the buffered position. */
    interface c_2 {
        fun b(info: v0.a_2?)
    }

    /** Loading status. */
    interface d_2

    /** Prepared. */
    interface e_2

    /** Rendering start. */
    interface f_2

    /** Seek complete. */
    interface g_2

    /** SEI data. */
    interface h_2

    /** Snapshot. */
    interface i_2

    /** State changes; the states are NativePlayerBase's STATE_ constants. */
    interface j_2 {
        fun a(newState: Int)
    }

    /** Subtitle display. */
    interface k_2

    /** Track changed. */
    interface l_2

    /** Track ready. */
    interface m_2

    /** Video size changed. */
    interface n_2

    enum class SeekMode(val value: Int) {
        Accurate(1),
        Inaccurate(16)
    }
}
