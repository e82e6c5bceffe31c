/*
 * Maps one team's scoring averages from a Gson response, laid out as a grid: a prefix of home,
 * away or total, then got or loss, then Period1 to Period4, ot, or the whole game, plus one
 * matches average per prefix. Every average is a nullable String that stays null when its key is
 * missing. The private setters keep outside code from reassigning it after Gson fills the backing
 * fields reflectively.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GotLossScoreModel {
    /**
     * The JSON keys use a capital P in Period, and Gson matches them case-sensitively, so
     * lowercasing a key string would leave its field null.
     */
    @SerializedName("away_got_Period1_avg")
    var away_got_Period1_avg: String? = null
        private set

    @SerializedName("away_got_Period2_avg")
    var away_got_Period2_avg: String? = null
        private set

    @SerializedName("away_got_Period3_avg")
    var away_got_Period3_avg: String? = null
        private set

    @SerializedName("away_got_Period4_avg")
    var away_got_Period4_avg: String? = null
        private set

    /**
     * Unlike the period keys, the ot key is lowercase and unnumbered, so it does not follow the
     * Period1 to Period4 naming.
     */
    @SerializedName("away_got_ot_avg")
    var away_got_ot_avg: String? = null
        private set

    @SerializedName("away_loss_Period1_avg")
    var away_loss_Period1_avg: String? = null
        private set

    @SerializedName("away_loss_Period2_avg")
    var away_loss_Period2_avg: String? = null
        private set

    @SerializedName("away_loss_Period3_avg")
    var away_loss_Period3_avg: String? = null
        private set

    @SerializedName("away_loss_Period4_avg")
    var away_loss_Period4_avg: String? = null
        private set

    @SerializedName("away_loss_ot_avg")
    var away_loss_ot_avg: String? = null
        private set

    /**
     * matches_avg is the one figure per prefix that is neither got nor loss; like the others, it
     * is kept as text.
     */
    @SerializedName("away_matches_avg")
    var away_matches_avg: String? = null
        private set

    /**
     * Under the total prefix the whole-game key is total_got_avg, not total_total_got_avg, so the
     * prefix-plus-total pattern used for home and away does not carry over there.
     */
    @SerializedName("away_total_got_avg")
    var away_total_got_avg: String? = null
        private set

    @SerializedName("away_total_loss_avg")
    var away_total_loss_avg: String? = null
        private set

    @SerializedName("home_got_Period1_avg")
    var home_got_Period1_avg: String? = null
        private set

    @SerializedName("home_got_Period2_avg")
    var home_got_Period2_avg: String? = null
        private set

    @SerializedName("home_got_Period3_avg")
    var home_got_Period3_avg: String? = null
        private set

    @SerializedName("home_got_Period4_avg")
    var home_got_Period4_avg: String? = null
        private set

    @SerializedName("home_got_ot_avg")
    var home_got_ot_avg: String? = null
        private set

    @SerializedName("home_loss_Period1_avg")
    var home_loss_Period1_avg: String? = null
        private set

    @SerializedName("home_loss_Period2_avg")
    var home_loss_Period2_avg: String? = null
        private set

    @SerializedName("home_loss_Period3_avg")
    var home_loss_Period3_avg: String? = null
        private set

    @SerializedName("home_loss_Period4_avg")
    var home_loss_Period4_avg: String? = null
        private set

    @SerializedName("home_loss_ot_avg")
    var home_loss_ot_avg: String? = null
        private set

    @SerializedName("home_matches_avg")
    var home_matches_avg: String? = null
        private set

    @SerializedName("home_total_got_avg")
    var home_total_got_avg: String? = null
        private set

    @SerializedName("home_total_loss_avg")
    var home_total_loss_avg: String? = null
        private set

    /**
     * logo_url and team_alias identify the team the grid belongs to, and they are the only fields
     * outside the average pattern.
     */
    @SerializedName("logo_url")
    var logo_url: String? = null
        private set

    @SerializedName("team_alias")
    var team_alias: String? = null
        private set

    /**
     * Total figures arrive as separate keys; nothing here sums home and away, so the two can
     * disagree if the server's values do.
     */
    @SerializedName("total_got_Period1_avg")
    var total_got_Period1_avg: String? = null
        private set

    @SerializedName("total_got_Period2_avg")
    var total_got_Period2_avg: String? = null
        private set

    @SerializedName("total_got_Period3_avg")
    var total_got_Period3_avg: String? = null
        private set

    @SerializedName("total_got_Period4_avg")
    var total_got_Period4_avg: String? = null
        private set

    @SerializedName("total_got_avg")
    var total_got_avg: String? = null
        private set

    @SerializedName("total_got_ot_avg")
    var total_got_ot_avg: String? = null
        private set

    @SerializedName("total_loss_Period1_avg")
    var total_loss_Period1_avg: String? = null
        private set

    @SerializedName("total_loss_Period2_avg")
    var total_loss_Period2_avg: String? = null
        private set

    @SerializedName("total_loss_Period3_avg")
    var total_loss_Period3_avg: String? = null
        private set

    @SerializedName("total_loss_Period4_avg")
    var total_loss_Period4_avg: String? = null
        private set

    @SerializedName("total_loss_avg")
    var total_loss_avg: String? = null
        private set

    @SerializedName("total_loss_ot_avg")
    var total_loss_ot_avg: String? = null
        private set

    @SerializedName("total_matches_avg")
    var total_matches_avg: String? = null
        private set
}
