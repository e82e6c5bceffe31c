/*
 * Bundles home and away first-goal average times with an analysis text and a jump URL, all read
 * from JSON by Gson. The private setters leave these values read-only to code outside the class.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 首次进失球均时
 */
@Keep
class FirstGoalAvgTimeModel {

    @SerializedName("home")
    var home: FirstGoalAvgTimeTeamModel? = null
        private set

    @SerializedName("away")
    var away: FirstGoalAvgTimeTeamModel? = null
        private set

    @SerializedName("match_analysis")
    var match_analysis: String? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set

}
