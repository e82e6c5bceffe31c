/*
 * Gson model of one streak entry with a jump URL, a team name and a text, all nullable strings.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GlobalItemModel {
    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("team_name")
    val team_name: String? = null

    @SerializedName("text")
    val text: String? = null
}
