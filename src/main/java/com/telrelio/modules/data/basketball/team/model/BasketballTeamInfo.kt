/*
 * Basic team profile held as nullable strings. Stadium capacity and establish date are text too,
 * so any numeric or date use needs parsing first.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamInfo {

    //城市简称
    val city_name: String? = null

    //球队英文简称
    val team_en_alias: String? = null

    //队名
    val team_name: String? = null

    //logo
    val logo_url: String? = null

    //创建时间
    val establish_date: String? = null

    //主场名称
    val stadium_name: String? = null

    //主场容量
    val stadium_capacity: String? = null

}
