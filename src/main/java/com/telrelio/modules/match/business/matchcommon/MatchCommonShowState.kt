package com.telrelio.modules.match.business.matchcommon

import androidx.annotation.Keep

/**
 * 主显示状态
 */
@Keep
enum class MatchCommonShowState(val showStr: String) {
    /**未开始*/
    SHOW_STATE_NO_START("未开始"),

    /**已完赛*/
    SHOW_STATE_OVER("已完赛"),

    /**进行中*/
    SHOW_STATE_PLAYING("进行中"),

    /**异常*/
    SHOW_STATE_EXCEPTION("异常"),
}
