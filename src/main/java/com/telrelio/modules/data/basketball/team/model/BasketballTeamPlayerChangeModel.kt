/*
 * Describes one player transfer between two teams, with the player's and both teams' names and
 * icon strings. The date comes twice, as a String start and a Long start_date, and either may be
 * null.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamPlayerChangeModel {

    //球员id
    val player_id: String? = null

    //球员名字
    val player_alias: String? = null

    //转会类型
    val type_sub: Int? = null

    //转会日期
    val start: String? = null

    //转会日期
    val start_date: Long? = null

    //转入球队名字
    val team_alias: String? = null

    //转入球队图标
    val team_icon: String? = null

    //原球队名字
    val from_team_alias: String? = null

    //原球队图标
    val from_team_icon: String? = null

    //球员头像
    val player_icon: String? = null
}
