/*
 * Holds one basketball score change: the new match model plus the host and guest scores before and
 * after. Its fields are private and are read only by toString, which prints all five values.
 */
package com.telrelio.modules.match.business.basket.list.manager

import com.telrelio.modules.match.business.basket.model.MatchBasketModel

/**
 * 推送更新任务
 */
class BasketScorePushTask(
    private val newModel: MatchBasketModel?,
    private val oldHostScore: Int,
    private val newHostScore: Int,
    private val oldGuestScore: Int,
    private val newGuestScore: Int,
) {
    override fun toString(): String {
        return "SoccerGoalPushTask(newModel=$newModel, oldHostScore=$oldHostScore, newHostScore=$newHostScore, oldGuestScore=$oldGuestScore, newGuestScore=$newGuestScore)"
    }

}
