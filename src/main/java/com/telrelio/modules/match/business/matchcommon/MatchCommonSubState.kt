package com.telrelio.modules.match.business.matchcommon

import androidx.annotation.Keep

/**
 * 赛事子状态
 */
@Keep
object MatchCommonSubState {

    /** 异常*/
    const val SUB_STATE_ERROR: Int = -1

    /**未开始*/
    const val SUB_STATE_NO_START: Int = 0

    /**上半场*/
    const val SUB_STATE_UP = 1

    /** 下半场 */
    const val SUB_STATE_DOWN = 2

    /**第一节*/
    const val SUB_STATE_PART_1 = 11

    /**第二节*/
    const val SUB_STATE_PART_2 = 12

    /**第三节*/
    const val SUB_STATE_PART_3 = 13

    /**第四节*/
    const val SUB_STATE_PART_4 = 14

    /**加时赛*/
    const val SUB_STATE_PART_OT = 20

    /**中场*/
    const val SUB_STATE_MID_FIELD = 31

    /**
     * 取消
     */
    const val SUB_STATE_CANCEL = 40

    /**
     * 延期
     */
    const val SUB_STATE_DELAY = 41

    /**
     * 等待
     */
    const val SUB_STATE_WAITING = 42

    /**
     * 中断
     */
    const val SUB_STATE_BREAK_OFF = 43

    /** 结束*/
    const val SUB_STATE_END: Int = 100
}
