/*
 * Rank number, description and a list of result strings, all nullable.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamOddsStanding {

    //排名
    val num: Int? = null

    //描述
    val text: String? = null

    //胜负统计
    val records: List<String>? = null

}
