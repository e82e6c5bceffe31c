/*
 * Integer codes for a match's top-level status, compared against CommonMatchModel.status.
 * Exception details come from statusCode, and -1 marks an unknown state.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep

@Keep
object SoccerMatchState {
    /**
     * 未开始
     */
    const val STATE_NO_START: Int = 1

    /**
     * 比赛中
     */
    const val STATE_PLAYING: Int = 2

    /**
     * 已完赛
     */
    const val STATE_OVER: Int = 3

    /**
     * 比赛异常，通过statusCode 判断具体状态
     */
    const val STATE_EXCEPTION: Int = 4

    /**
     * 未知状态
     */
    const val STATE_ERROR: Int = -1


}
