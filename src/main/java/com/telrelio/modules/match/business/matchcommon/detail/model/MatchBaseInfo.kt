package com.telrelio.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseScoreModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel

/**
 * 比赛详情基础数据（足球、篮球共用部分）
 */
@Keep
open class MatchBaseInfo {

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("status_code")
    var statusCode: Int? = null

    @SerializedName("home_info")
    var homeInfo: CommonMatchTeamModel? = null

    @SerializedName("away_info")
    var awayInfo: CommonMatchTeamModel? = null

    @SerializedName("tournament")
    var tournament: MatchBaseTournamentModel? = null

    @SerializedName("normal_score")
    var normalScore: MatchBaseScoreModel? = null
}
