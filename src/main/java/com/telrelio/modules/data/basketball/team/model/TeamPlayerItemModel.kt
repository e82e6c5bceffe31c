/*
 * One ranked player entry for a stat type; rank and value are nullable Strings, not numbers.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class TeamPlayerItemModel {
    val tournament_id: String? = null
    val type_id: String? = null
    val player_id: String? = null
    val player_name: String? = null
    val type_value: String? = null
    val rank: String? = null
    val pic_url: String? = null
    val jump_url: String? = null

}
