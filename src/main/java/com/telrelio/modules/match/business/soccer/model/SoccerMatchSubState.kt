/*
 * Names the integer sub-state codes of a soccer match, from not started, through the halves, added
 * time, breaks and penalties, to abnormal outcomes and the end code 100. Related codes share
 * numeric bands, such as 30 to 36 for pauses and 40 to 45 for cancelled, delayed, stopped,
 * abandoned or pending matches. A new code must take an unused value, because all 23 values are
 * currently distinct.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep

/**
 * Because these are const vals, each number is copied into its callers at compile time, so
 * changing a value requires rebuilding every user.
 */
@Keep
object SoccerMatchSubState {


    /**
     * SUB_STATE_ERROR或负数
     */
    const val SUB_STATE_ERROR = -1

    /**
     * 未开赛
     */
    const val SUB_STATE_NO_START = 0

    /**
     * 上半场
     */
    const val SUB_STATE_UP = 1

    /**
     * 下半场
     */
    const val SUB_STATE_DOWN = 2

    /**
     * 正赛
     */
    const val SUB_STATE_PLAYING = 10

    /**
     * 补时
     */
    const val SUB_STATE_ADDTIME = 20

    /**
     * 上补时
     */
    const val SUB_STATE_ADDTIME_UP = 21

    /**
     * 下补时
     */
    const val SUB_STATE_ADDTIME_DOWN = 22

    /**
     * 点球未踢
     */
    const val SUB_STATE_PENALTIES = 25

    /**
     * 停赛30
     */
    const val SUB_STATE_SUSPEND = 30

    /**
     * 半场31
     */
    const val SUB_STATE_MID_FIELD = 31

    /**
     * 补时前32
     */
    const val SUB_STATE_WAIT_ADDTIME = 32

    /**
     * 补时中33
     */
    const val SUB_STATE_ADDTIME_MID_FIELD = 33

    /**
     * 补时后34
     */
    const val SUB_STATE_AFTER_MID_FIELD = 34

    /**
     * 点球未开始35
     */
    const val SUB_STATE_WAIT_PENALTYIES = 35

    /**
     * 点球中36
     */
    const val SUB_STATE_AFTER_PENALTYIES = 36

    /**
     * 伤停
     */
    const val SUB_STATE_WAITING = 42

    /**
     * 腰斩
     */
    const val SUB_STATE_BREAK_OFF = 43

    /**
     * 放弃
     */
    const val SUB_STATE_GIVE_UP = 44

    /**
     * 待定
     */
    const val SUB_STATE_PENDING = 45

    /**
     * 推迟41
     */
    const val SUB_STATE_DELAY = 41

    /**
     * 取消40
     */
    const val SUB_STATE_CANCEL = 40

    /**
     * 结束
     */
    const val SUB_STATE_END = 100

}
