package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartModel

/**
 *
 * 数据对比
 */
@Keep
class NativeDataBasicModel {
    //晋级图，注意，是数组
    val promotion_chart: List<NativeDataPromotionChartModel>? = null

    //杯赛排名
    val cup_score_rank_new:List<CupScoreRankNewModel>? = null

    //积分排名跳转链接
    @SerializedName("rank_jump_url")
    val rankJumpUrl: String? = null

    //赛程跳转链接
    val schedule_jump_url:String? = null

    //角球
    @SerializedName("corner_ball")
    val cornerBall: CornerBallModel? = null

    //杯赛积分排名
    @SerializedName("cup_score_rank")
    val cupScoreRank: CupTeamRankModel? = null

    //联赛积分排名
    @SerializedName("league_score_rank")
    val leagueScoreRank: LeagueTeamRankModel? = null

    //战绩特征
    @SerializedName("record_feature")
    val recordFeature: RecordFeatureModel? = null

    //数据对比
    @SerializedName("data_compare")
    val dataCompare: NativeDataCompareModel? = null

    //红黄牌
    @SerializedName("yellow_red_card")
    val yellowRedCard: RedYellowModel? = null

}
