/*
 * Holds win, draw and loss counts plus a matching set of handicap win, draw and loss counts, each
 * a nullable Int read from JSON.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchFeatureModel {
    @SerializedName("opposite_team_count")
    var opposite_team_count:Int? = null
        /**
         * The private setter leaves every count read-only outside this class, while Gson still
         * writes the backing fields directly by reflection.
         */
        private set

    /**
     * 胜
     */
    @SerializedName("win_count")
    var win_count:Int? = null
        private set

    /**
     * 平
     */
    @SerializedName("draw_count")
    var draw_count:Int? = null
        private set

    /**
     * 负
     */
    @SerializedName("loss_count")
    var loss_count:Int? = null
        private set

    @SerializedName("win_handicap_count")
    var win_handicap_count:Int? = null
        private set

    @SerializedName("draw_handicap_count")
    var draw_handicap_count:Int? = null
        private set

    @SerializedName("loss_handicap_count")
    var loss_handicap_count:Int? = null
        private set

}
