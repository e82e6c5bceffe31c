/*
 * Holds the home and away tables, read from "home_table" and "away_table". Either one is null when
 * its key is missing.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 积分排名：主客队积分
 */
@Keep
class SummaryTableModel {
    @SerializedName("home_table")
    var homeTable: TeamSummaryTableModel? = null

    @SerializedName("away_table")
    var awayTable: TeamSummaryTableModel? = null
}
