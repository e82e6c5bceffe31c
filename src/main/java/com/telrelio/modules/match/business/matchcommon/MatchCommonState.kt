package com.telrelio.modules.match.business.matchcommon

import androidx.annotation.Keep

/**
 * 赛事主状态--子状态定义见[MatchCommonSubState]
 */
@Keep
object MatchCommonState {

    /** 未开始 */
    const val STATE_NO_START: Int = 1

    /**比赛正在进行*/
    const val STATE_PLAYING: Int = 2

    /** 已完赛 */
    const val STATE_OVER: Int = 3

    /**异常*/
    const val STATE_EXCEPTION: Int = 4

    /**异常状态*/
    const val STATE_ERROR: Int = -1
}
