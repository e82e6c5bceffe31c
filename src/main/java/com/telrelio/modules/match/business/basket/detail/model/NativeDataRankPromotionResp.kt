/*
 * Top-level response for standings and bracket data: cup group tables, a league rank pair, bracket
 * charts, a schedule model borrowed from the soccer package, and a jump URL string.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataMatchScheduleResp

@Keep
class NativeDataRankPromotionResp {
    val cup_score_rank: List<NativeDataCupTeamModel>?=null
    val league_score_rank: NativeDataLeagueRankModel?=null

    val promotion_chart: List<NativeDataPromotionChartModel>?=null

    val schedule_results: NativeDataMatchScheduleResp?=null
    val tournament_info_jump_url:String?=null
}
