/*
 * One selectable tournament per season. Its id and name can be reassigned after creation, but
 * season_id cannot.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamYearLeagueModel {

    var tournament_id: String? = null

    var tournament_name: String? = null

    val season_id: String? = null

}
