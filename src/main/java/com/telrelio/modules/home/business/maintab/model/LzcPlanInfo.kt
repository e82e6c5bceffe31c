/*
 * Gson-mapped plan block that ties together a hit image, the matches the plan covers, a play tag
 * and the programme text with its bets.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class LzcPlanInfo {
    @SerializedName("hit_img")
    val hitImg: CommonImageModel? = null

    /**
     * Null, not an empty list, when the JSON omits match_info.
     */
    @SerializedName("match_info")
    val matchInfo: List<LzcMatchInfo>? = null

    @SerializedName("play_tag")
    val playTag: VTag? = null

    @SerializedName("programme")
    val programme: LzcPlanProgramme? = null
}
