/*
 * A season year label with its tournaments, used by time_select.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamYearModel {

    val season_year: String? = null
    val list: List<BasketballTeamYearLeagueModel>? = null
}
