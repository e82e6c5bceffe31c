/*
 * Gson-mapped holder for a recommended card, the list of usable cards and a jump URL; any missing
 * key stays null.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CardInfo {
    @SerializedName("card_recommend")
    val card_recommend: CardUsableModel? = null

    @SerializedName("card_usable_list")
    val card_usable_list: List<CardUsableModel>? = null

    @SerializedName("dv_card_jump_url")
    val dv_card_jump_url: String? = null
}
