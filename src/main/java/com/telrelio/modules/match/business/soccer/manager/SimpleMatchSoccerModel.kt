/*
 * Holds the few display strings of a match, copied out of a MatchSoccerModel by fromSoccerModel.
 */
package com.telrelio.modules.match.business.soccer.manager

import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel

/**
 * 进球弹窗展示用的比赛信息
 */
class SimpleMatchSoccerModel(
    val matchId: String?,
    val tournamentName: String?,
    val matchTime: String?,
    val hostName: String?,
    val guestName: String?
) {
    companion object {
        fun fromSoccerModel(model: MatchSoccerModel): SimpleMatchSoccerModel {
            // matchTime takes the time tick string, not the start time; names stay null when the
            // nested object is missing.
            return SimpleMatchSoccerModel(
                model.matchId,
                model.tournament?.cnAlias,
                model.genTimeTickStr(),
                model.homeInfo?.cnAlias,
                model.awayInfo?.cnAlias
            )
        }
    }
}
