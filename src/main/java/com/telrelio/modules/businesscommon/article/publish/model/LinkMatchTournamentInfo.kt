/*
 * Gson-mapped tournament data for a linked match: name, logo URL and id, each nullable and left
 * null when its JSON key is missing.
 */
package com.telrelio.modules.businesscommon.article.publish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @desc 文章关联赛事联赛相关
 *
 */
@Keep
class LinkMatchTournamentInfo {
    /**
     * 联赛名称
     */
    @SerializedName("tournament_name")
    val tournamentName: String? = null


    /**
     * Logo
     */
    @SerializedName("logo_url")
    val logoUrl: String? = null

    /**
     * 联赛id
     */
    @SerializedName("tournament_id")
    val tournamentId: String? = null
    /**
     * Read from the "reverse" key as a raw string and not parsed.
     */
    @SerializedName("reverse")
    val reverse: String? = null
}
