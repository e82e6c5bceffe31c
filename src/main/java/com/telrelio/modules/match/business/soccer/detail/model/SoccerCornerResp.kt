/*
 * Wraps three lists of SoccerCornerModel rows, one for head-to-head and one for each team, and
 * each list stays null rather than empty when its key is missing.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerCornerResp {

    @SerializedName("fight_info")
    var fightInfo : List<SoccerCornerModel>? = null  //对战排名
        private set

    @SerializedName("home_ranking")
    var homeRanking: List<SoccerCornerModel>? = null //主队排名
        private set

    @SerializedName("away_ranking")
    var awayRanking: List<SoccerCornerModel>? = null //客队排名
        private set
}
