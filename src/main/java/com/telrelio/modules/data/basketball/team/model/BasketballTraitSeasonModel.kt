package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep
import com.telrelio.modules.match.business.basket.detail.model.DiffScoreModel
import com.telrelio.modules.match.business.basket.detail.model.GotLossScoreModel
import com.telrelio.modules.match.business.basket.detail.model.TotalScoreModel

/**
 * 赛季特征
 */
@Keep
class BasketballTraitSeasonModel {

    //球队得失场数据
    val team_got_lose: GotLossScoreModel? = null

    //球队总比分模型
    val team_sum_score: TotalScoreModel? = null

    //球队赢球比分差
    val team_win_score_gap: DiffScoreModel? = null

}
