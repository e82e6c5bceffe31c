/*
 * Gson model of one match tied to an article: its base info and score, tournament, both teams, the
 * author's prediction, and two integer flags. Each field stays null when its key is absent from
 * the JSON.
 */
package com.telrelio.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTournamentModel
import java.io.Serializable

/**
 * 文章关联的一场比赛及作者的预测
 */
@Keep
class ArticlePredictMatchModel : Serializable {
    @SerializedName("base_info")
    var baseInfo: ArticleMatchBaseInfo? = null

    @SerializedName("tournament")
    var tournament: CommonMatchTournamentModel? = null

    @SerializedName("home_team")
    var homeTeam: CommonMatchTeamModel? = null

    @SerializedName("away_team")
    var awayTeam: CommonMatchTeamModel? = null

    @SerializedName("predict")
    var predict: ArticlePredictMatchPredictModel? = null

    /** 是否竞彩 */
    @SerializedName("is_jc")
    private var jcFlag: Int? = null

    /** 是否北单 */
    @SerializedName("is_bd")
    private var bdFlag: Int? = null

    /**
     * Returns the raw is_jc value rather than a Boolean; null means the key was absent.
     */
    fun isJc(): Int? = jcFlag

    fun isBd(): Int? = bdFlag
}
