/*
 * League standings for both sides of a match: an area label and a rank table per side, mapped by
 * their raw JSON names.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataLeagueRankModel {
    val away_area:String?=null
    val away_table:NativeDataLeagueTeamRank?=null
    val home_area:String?=null
    val home_table:NativeDataLeagueTeamRank?=null
}
