package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Nested tournament info; id and name are null if missing.
 */
@Keep
class HomeHotMatchTournament {

    /**赛事id*/
    @SerializedName("tournament_id")
    val tournament_id: String? = null

    /**赛事名字*/
    @SerializedName("tournament_name")
    val tournament_name: String? = null
}
