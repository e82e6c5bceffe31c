/*
 * Groups a list of TeamPlayerModel entries under one type label.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamPlayerModel {

    //类型
    val type: String? = null

    //球员列表
    val data: List<TeamPlayerModel>? = null

}
