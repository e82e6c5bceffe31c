/*
 * String keys that equal NativeDataTeamCompare's JSON field names, so code can pick an average
 * statistic by key.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

@Keep
object NativeDataTeamCompareType {
    /**
     * The name TYPE_SOCRE is spelled as it stands; its value is the average-goals key.
     */
    const val TYPE_SOCRE = "avg_score"

    const val TYPE_LOSE_SCORE = "avg_lose_score"
    const val TYPE_CORNER = "avg_corner"
    //平均半场角球
    const val TYPE_HALF_CORNER = "avg_half_corner"
    const val TYPE_ATTACK = "avg_attack" //攻击
    const val TYPE_BALL_RATE = "avg_ball_possession" //控球率
    const val TYPE_DANGER_ATTACK = "avg_danger_attack" //危险进攻
    const val TYPE_KICK = "avg_goal_kick" //射门
    const val TYPE_OPPO_KICK = "avg_oppo_goal_kick" //对方射门

    const val TYPE_YELLOW = "avg_yellow"

    const val TYPE_RED = "avg_red"
}
