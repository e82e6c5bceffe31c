/*
 * Rank held as a String with its name and jump URL, all nullable.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamRankStanding {

    //排名
    val rank_num: String? = null

    //描述
    val rank_name: String? = null

    //跳转链接
    val jump_url: String? = null

}
