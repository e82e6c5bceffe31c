/*
 * Carries each side's rank string and a nested TeamRecordFeatureModel, read-only from outside and
 * filled by Gson; ranks stay strings, so no numeric parsing happens here.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RecordFeatureModel {
    @SerializedName("home_rank")
    var home_rank: String? = null  //主队排名
        private set
    @SerializedName("away_rank")
    var away_rank: String? = null   //客队排名
        private set
    @SerializedName("home")
    var home:TeamRecordFeatureModel? = null //主队
        private set
    @SerializedName("away")
    var away: TeamRecordFeatureModel? = null //客队
        private set
}
