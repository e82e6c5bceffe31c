package com.telrelio.modules.match.business.soccer.manager

/**
 * 一场比赛的一次比分变化
 * type: 1 进球，2 红牌，3 角球；host/guest Before/After 为变化前后主客队的数值
 */
class GoalChange(
    val type: Int,
    val matchModel: SimpleMatchSoccerModel?,
    val hostBefore: Int,
    val hostAfter: Int,
    val guestBefore: Int,
    val guestAfter: Int
)
