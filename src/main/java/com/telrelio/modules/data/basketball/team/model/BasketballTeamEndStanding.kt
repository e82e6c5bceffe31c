/*
 * Rank number and description, both nullable and null unless set.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamEndStanding {

    //排名
    val num: Int? = null

    //描述
    val text: String? = null

}
