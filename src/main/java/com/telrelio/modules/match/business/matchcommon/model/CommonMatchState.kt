package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

/**
 * 足球比赛状态封装类
 */
@Keep
object CommonMatchState {
    //状态异常（未定）
    const val STATE_ERROR = -1
    //比赛未开始
    const val STATE_NO_START = 1
    //比赛进行中
    const val STATE_PLAYING = 2
    //比赛结束
    const val STATE_OVER = 3
    //比赛取消
    const val STATE_EXCEPTION = 4

}
