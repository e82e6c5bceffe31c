/*
 * Rank and value for one stat type in a tournament; every field is a nullable String.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class TeamRankModel {
    val tournament_id: String? = null
    val type_id: String? = null
    val type_value: String? = null
    val rank: String? = null
    val type_name: String? = null
}
