/*
 * Groups the data shown for one match: the is_jc and is_bd flags as nullable Ints, the tournament,
 * the home and away teams, a prediction model, base info and a play tag. homeTeam and awayTeam
 * appear both here and inside baseInfo. They are parsed from separate JSON objects, so the two
 * copies can differ or one can be null. All properties have private setters, so values change only
 * through parsing.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchPredictModel

@Keep
class LiaoMatchInfo {
    /**
     * 是否竞彩
     */
    @SerializedName("is_jc")
    var isJc: Int? = null
        private set

    /**
     * 是否北单
     */
    @SerializedName("is_bd")
    var isBd: Int? = null
        private set

    /**
     * 赛事
     */
    @SerializedName("tournament")
    var tournament: LiaoMatchTournamentInfo? = null
        private set

    /**
     * 主队
     */
    @SerializedName("home_team")
    var homeTeam: LiaoMatchTeamInfo? = null
        private set

    /**
     * 客队
     */
    @SerializedName("away_team")
    var awayTeam: LiaoMatchTeamInfo? = null
        private set

    /**
     * 预测
     */
    @SerializedName("predict")
    var predicct: ArticlePredictMatchPredictModel? = null
        private set

    /**
     * 比赛基础信息
     */
    @SerializedName("base_info")
    var baseInfo: LiaoMatchBaseInfo? = null
        private set

    /**
     * 玩法标签
     */
    @SerializedName("play_tag")
    var playTag: VTag? = null
        private set
}
