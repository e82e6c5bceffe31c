/*
 * Holds sixteen lineup statistics that Gson parses from a JSON object, one nullable String per
 * key, with most keys paired as a team value and a player value for the same statistic. Because
 * the class is Serializable, a whole instance can be put in an Intent or Bundle.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 阵容分析
 */
@Keep
class LineupAnalysisModel : Serializable {
    /**
     * Values stay as the text that was delivered, and any key missing from the JSON leaves its
     * field null, so readers must convert and null-check each value before use.
     */
    @SerializedName("red_team_avg")
    var red_team_avg:String? = null
    @SerializedName("accurate_passes_player_per")
    var accurate_passes_player_per:String? = null
    @SerializedName("accurate_crosses_team_avg")
    var accurate_crosses_team_avg:String? = null
    @SerializedName("red_player_avg")
    var red_player_avg:String? = null
    @SerializedName("total_shots_team_avg")
    var total_shots_team_avg:String? = null
    @SerializedName("total_shots_player_avg")
    var total_shots_player_avg:String? = null
    @SerializedName("yellow_team_avg")
    var yellow_team_avg:String? = null
    @SerializedName("goals_team_avg")
    var goals_team_avg:String? = null
    @SerializedName("accurate_crosses_player_avg")
    var accurate_crosses_player_avg:String? = null
    @SerializedName("goals_player_avg")
    var goals_player_avg:String? = null
    @SerializedName("accurate_passes_team_per")
    var accurate_passes_team_per:String? = null
    @SerializedName("shoot_on_target_player_avg")
    var shoot_on_target_player_avg:String? = null
    @SerializedName("shoot_on_target_team_avg")
    var shoot_on_target_team_avg:String? = null
    @SerializedName("goals_conceded_team_avg")
    var goals_conceded_team_avg:String? = null
    @SerializedName("yellow_player_avg")
    var yellow_player_avg:String? = null
    @SerializedName("goals_conceded_player_avg")
    var goals_conceded_player_avg:String? = null
}
