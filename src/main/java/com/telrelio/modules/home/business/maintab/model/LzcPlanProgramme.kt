/*
 * Holds a plan's programme as two raw strings, bets and text, both filled by Gson.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LzcPlanProgramme {
    
    @SerializedName("bets")
    val bets: String? = null

    @SerializedName("text")
    val text: String? = null
}
