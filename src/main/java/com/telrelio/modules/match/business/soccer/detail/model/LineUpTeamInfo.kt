/*
 * Describes one team's header in the lineup payload: its name, id, logo, market value and coach
 * record. Every value is a nullable string or image model that Gson fills.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel
import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it for Java serialization.
 */
@Keep
class LineUpTeamInfo : Serializable {
    @SerializedName(value = "coach_game_draw")
    val coachGameDraw: String? = null

    @SerializedName(value = "coach_game_lose")
    val coachGameLose: String? = null

    @SerializedName(value = "coach_game_win")
    val coachGameWin: String? = null

    @SerializedName(value = "coach_name")
    val coachName: String? = null

    @SerializedName(value = "coach_win_avg")
    val coachWinAvg: String? = null

    @SerializedName(value = "logo")
    val logo: CommonImageModel? = null

    @SerializedName(value = "market_value")
    val marketValue: String? = null

    @SerializedName(value = "team_id")
    val teamId: String? = null

    @SerializedName(value = "team_name")
    val teamName: String? = null
}
