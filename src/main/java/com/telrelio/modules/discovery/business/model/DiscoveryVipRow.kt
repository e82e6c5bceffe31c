/*
 * Gson model of one text row group with a red-marked text, a first-row number and text, and a
 * second-row text, all nullable strings.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryVipRow {
    /**
     * 数字红色标红
     */
    @SerializedName("red_text")
    val red_text: String? = null

    /**
     * The number is kept as a String, so no numeric parsing happens when it is read.
     */
    @SerializedName("row_1_num")
    val row_1_num: String? = null

    @SerializedName("row_1_text")
    val row_1_text: String? = null

    @SerializedName("row_2_text")
    val row_2_text: String? = null
}
