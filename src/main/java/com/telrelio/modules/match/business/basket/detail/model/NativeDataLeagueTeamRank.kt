/*
 * Splits a team's league standing into home, away and total lines, each a separate statistics item
 * that may be null.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataLeagueTeamRank {
    val away:NativeDataLeagueStatisticsItem?=null
    val home:NativeDataLeagueStatisticsItem?=null
    val total:NativeDataLeagueStatisticsItem?=null
}
