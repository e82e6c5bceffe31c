/*
 * Holds a pay window as start and end time strings plus a usable count, which is also a string and
 * must be parsed before any arithmetic.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayInfo {

        
    @SerializedName("end_time")
    val end_time: String? = null

        
    @SerializedName("start_time")
    val start_time: String? = null

        
    @SerializedName("usable_num")
    val usable_num: String? = null
}
