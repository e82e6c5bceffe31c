package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.telrelio.modules.match.business.matchcommon.model.TeamBattleHistoryModel
import com.telrelio.modules.match.business.matchcommon.model.TotalTeamMatchModel

/**
 * 篮球赛事数据详情展示数据
 */
@Keep
class MatchBasketDetailDataResp {

    /**
     * 比赛数据详情基础参数
     */
    @SerializedName("base_info")
    var mBasketBaseInfo: MatchBasketBaseInfo? = null

    /**
     * 汇总表格数据
     */
    @SerializedName("table_info")
    var tableInfo: SummaryTableModel? = null

    /**
     * 历史比赛
     */
    @SerializedName("history_match")
    var hisMatch: TotalTeamMatchModel? = null

    /**
     * 未来赛程
     */
    @SerializedName("future_match")
    var futureMatch: TotalTeamMatchModel? = null

    /**
     * 交锋记录
     */
    @SerializedName("history_battle")
    var historyBattle: List<TeamBattleHistoryModel>? = null

    /**
     * 积分排名
     */
    @SerializedName("table_ranking")
    var tableRank: CommonMatchDataScoreRankModel? = null
}
