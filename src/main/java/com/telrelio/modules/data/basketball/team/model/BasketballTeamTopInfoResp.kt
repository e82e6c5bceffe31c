/*
 * Top-of-page response bundling team info, standings, rank, odds standing and the current season
 * id. time_select nests a season-year list, each entry holding its own tournament list.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamTopInfoResp {

    //队伍基本信息
    val team_info: BasketballTeamInfo? = null
    //当年赛季积分情况
    val team_standings: BasketballTeamStanding? = null

    //当年赛季排名信息
    val on_end_standings: BasketballTeamEndStanding? = null

    //本赛季排名
    val rank: BasketballTeamRankStanding? = null

    //当前赛季
    val season_id: String? = null

    //盘口排名
    val odds_standings: BasketballTeamOddsStanding? = null

    //赛季选择视图展示
    val time_select: List<BasketballTeamYearModel>? = null

}
