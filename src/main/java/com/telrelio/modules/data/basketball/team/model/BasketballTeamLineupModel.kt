/*
 * Team lineup: coach name and picture plus a nullable list of LineupPlayerModel entries.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamLineupModel {

    //教练名称
    val coach_name: String? = null

    //教练头像
    val coach_pic: String? = null

    //球员list
    val players: List<LineupPlayerModel>? = null

}
