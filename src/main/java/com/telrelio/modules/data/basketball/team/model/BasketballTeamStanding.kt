/*
 * Season win and lose counts as nullable Ints.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamStanding {

    //胜利次数
    val win: Int? = null

    //失败次数
    val lose: Int? = null

}
