/*
 * Holds goal counts that Gson fills from a JSON object, split into six numbered time segments and,
 * within each segment, into scored and conceded tallies for the home side, the away side and a
 * total. Every property is a nullable Int that starts at null, so a key missing from the payload,
 * or sent as JSON null, stays null rather than becoming 0, and readers must treat null apart from
 * a real zero. Gson writes the values reflectively into the backing fields even though they are
 * declared val. Nothing in the class sums or checks them, so each total_ value is whatever the
 * payload sent, not home plus away.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members through code shrinking, so the fields Gson fills by reflection
 * are still present at runtime.
 */
@Keep
class GoalStaticTimeModel {
    /**
     * Each annotation value must match the payload key exactly, because Gson uses it instead of
     * the Kotlin name; renaming a property is harmless, but changing the string leaves that value
     * null.
     */
    @SerializedName(value = "away_conceded_fifth_quarter")
    val away_conceded_fifth_quarter: Int? = null

    @SerializedName(value = "away_conceded_first_quarter")
    val away_conceded_first_quarter: Int? = null

    @SerializedName(value = "away_conceded_fourth_quarter")
    val away_conceded_fourth_quarter: Int? = null

    @SerializedName(value = "away_conceded_second_quarter")
    val away_conceded_second_quarter: Int? = null

    @SerializedName(value = "away_conceded_sixth_quarter")
    val away_conceded_sixth_quarter: Int? = null

    @SerializedName(value = "away_conceded_third_quarter")
    val away_conceded_third_quarter: Int? = null

    @SerializedName(value = "away_scored_fifth_quarter")
    val away_scored_fifth_quarter: Int? = null

    @SerializedName(value = "away_scored_first_quarter")
    val away_scored_first_quarter: Int? = null

    @SerializedName(value = "away_scored_fourth_quarter")
    val away_scored_fourth_quarter: Int? = null

    @SerializedName(value = "away_scored_second_quarter")
    val away_scored_second_quarter: Int? = null

    @SerializedName(value = "away_scored_sixth_quarter")
    val away_scored_sixth_quarter: Int? = null

    @SerializedName(value = "away_scored_third_quarter")
    val away_scored_third_quarter: Int? = null

    @SerializedName(value = "home_conceded_fifth_quarter")
    val home_conceded_fifth_quarter: Int? = null

    @SerializedName(value = "home_conceded_first_quarter")
    val home_conceded_first_quarter: Int? = null

    @SerializedName(value = "home_conceded_fourth_quarter")
    val home_conceded_fourth_quarter: Int? = null

    @SerializedName(value = "home_conceded_second_quarter")
    val home_conceded_second_quarter: Int? = null

    @SerializedName(value = "home_conceded_sixth_quarter")
    val home_conceded_sixth_quarter: Int? = null

    @SerializedName(value = "home_conceded_third_quarter")
    val home_conceded_third_quarter: Int? = null

    @SerializedName(value = "home_scored_fifth_quarter")
    val home_scored_fifth_quarter: Int? = null

    @SerializedName(value = "home_scored_first_quarter")
    val home_scored_first_quarter: Int? = null

    @SerializedName(value = "home_scored_fourth_quarter")
    val home_scored_fourth_quarter: Int? = null

    @SerializedName(value = "home_scored_second_quarter")
    val home_scored_second_quarter: Int? = null

    @SerializedName(value = "home_scored_sixth_quarter")
    val home_scored_sixth_quarter: Int? = null

    @SerializedName(value = "home_scored_third_quarter")
    val home_scored_third_quarter: Int? = null

    /**
     * The total_ keys are read as sent: a payload with home_scored_first_quarter 2,
     * away_scored_first_quarter 1 and no total_ keys leaves every property in this group null, not
     * 3.
     */
    @SerializedName(value = "total_conceded_fifth_quarter")
    val total_conceded_fifth_quarter: Int? = null

    @SerializedName(value = "total_conceded_first_quarter")
    val total_conceded_first_quarter: Int? = null

    @SerializedName(value = "total_conceded_fourth_quarter")
    val total_conceded_fourth_quarter: Int? = null

    @SerializedName(value = "total_conceded_second_quarter")
    val total_conceded_second_quarter: Int? = null

    @SerializedName(value = "total_conceded_sixth_quarter")
    val total_conceded_sixth_quarter: Int? = null

    @SerializedName(value = "total_conceded_third_quarter")
    val total_conceded_third_quarter: Int? = null

    @SerializedName(value = "total_scored_fifth_quarter")
    val total_scored_fifth_quarter: Int? = null

    @SerializedName(value = "total_scored_first_quarter")
    val total_scored_first_quarter: Int? = null

    @SerializedName(value = "total_scored_fourth_quarter")
    val total_scored_fourth_quarter: Int? = null

    @SerializedName(value = "total_scored_second_quarter")
    val total_scored_second_quarter: Int? = null

    @SerializedName(value = "total_scored_sixth_quarter")
    val total_scored_sixth_quarter: Int? = null

    @SerializedName(value = "total_scored_third_quarter")
    val total_scored_third_quarter: Int? = null
}
