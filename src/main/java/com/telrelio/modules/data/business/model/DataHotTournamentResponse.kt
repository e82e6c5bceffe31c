/*
 * Gson model for one hot tournament entry, holding its id, name, logo URL, today's match count and
 * jump URL.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 热门赛事
 */
@Keep
class DataHotTournamentResponse {
    /**
     * The id and the match count are Strings, so a caller that needs a number must parse them.
     */
    @SerializedName("tournament_id")
    var tournamentId: String? = null

    @SerializedName("tournament_name")
    var tournamentName: String? = null

    @SerializedName("logo")
    var logo: String? = null

    /**
     * 今日比赛场数
     */
    @SerializedName("match_num")
    var matchNum: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
