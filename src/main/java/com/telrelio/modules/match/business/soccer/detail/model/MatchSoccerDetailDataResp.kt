/*
 * Gson-mapped container for a soccer match detail data page: the match header as
 * MatchSoccerBaseInfo plus a TeamBattleHistoryModel list, past and future TotalTeamMatchModel
 * entries, a table summary and a score ranking. Every field is nullable and starts as null, so a
 * key missing from the JSON leaves that section null rather than empty.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.telrelio.modules.match.business.matchcommon.model.TeamBattleHistoryModel
import com.telrelio.modules.match.business.matchcommon.model.TotalTeamMatchModel

@Keep
class MatchSoccerDetailDataResp {

    @SerializedName("base_info")
    var mSoccerBaseInfo: MatchSoccerBaseInfo? = null

    @SerializedName("history_battle")
    var historyBattle: List<TeamBattleHistoryModel>? = null

    @SerializedName("history_match")
    var hisMatch: TotalTeamMatchModel? = null

    @SerializedName("future_match")
    var futureMatch: TotalTeamMatchModel? = null

    @SerializedName("table_info")
    var tableInfo : SummaryTableModel? = null

    //数据赛积分榜等
    @SerializedName("table_ranking")
    var tableRank : CommonMatchDataScoreRankModel? = null

}
