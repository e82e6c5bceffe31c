/*
 * One score entry inside LzcMatchInfo.res, pairing a style string with a value string.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LzcScoreInfo {
    
    @SerializedName("style")
    val style: String? = null

    @SerializedName("value")
    val value: String? = null
}
