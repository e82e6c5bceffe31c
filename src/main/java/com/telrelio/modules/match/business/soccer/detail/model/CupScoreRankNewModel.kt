/*
 * There is no @SerializedName here, so Gson matches JSON keys to these exact property names, and
 * renaming a property silently stops it being filled.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

@Keep
class CupScoreRankNewModel {
    var table_name: String? = null
        private set

    var whole_rank: List<TeamRankModel>? = null
        private set

    var half_rank: List<TeamRankModel>? = null
        private set
}
