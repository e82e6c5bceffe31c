/*
 * Gson model for one tournament under a category, holding its id, name, logo URL and jump URL.
 * Every field is nullable and stays null when absent.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 分类下的一个赛事
 */
@Keep
class TournamentListResponse {
    @SerializedName("tournament_id")
    var tournamentId: String? = null

    @SerializedName("tournament_name")
    var tournamentName: String? = null

    @SerializedName("logo_url")
    var logoUrl: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
