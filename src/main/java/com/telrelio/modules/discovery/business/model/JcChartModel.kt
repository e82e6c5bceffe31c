/*
 * Gson model of a chart card with a title, a subtitle, two rows that each have a number and a
 * text, a colour string for the first number, and a jump URL.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class JcChartModel {
    /**
     * Typed as Int? so that a missing or JSON null value stays null instead of becoming zero, and
     * the same holds for second_row_number.
     */
    @SerializedName("first_row_number")
    val first_row_number: Int? = null

    /**
     * 颜色红色-#e30f3c；黑色-#313233
     */
    @SerializedName("first_row_number_color")
    val first_row_number_color: String? = null

    @SerializedName("first_row_text")
    val first_row_text: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("second_row_number")
    val second_row_number: Int? = null

    @SerializedName("second_row_text")
    val second_row_text: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("title")
    val title: String? = null
}
