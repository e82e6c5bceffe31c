/*
 * Holds five nullable string lists, one per JSON key.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchInjuryModel {
    /**
     * A list is null when its key is absent and empty when the JSON array is empty, so callers
     * must handle both cases.
     */
    @SerializedName("illness")
    var illness: List<String>? = null
    @SerializedName("injuries")
    var injuries: List<String>? = null
    @SerializedName("suspended")
    var suspended: List<String>? = null
    @SerializedName("doubtful")
    var doubtful: List<String>? = null
    @SerializedName("national_duty")
    var national_duty: List<String>? = null

}
