/*
 * Gson model holding the home and away standings, each a list of type_id/value rows in the
 * TeamSummaryTableModel format.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 积分排名：主客队积分榜
 */
@Keep
class SummaryTableModel {
    @SerializedName("home_table")
    var homeTable: List<TeamSummaryTableModel>? = null

    @SerializedName("away_table")
    var awayTable: List<TeamSummaryTableModel>? = null
}
