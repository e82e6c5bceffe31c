/*
 * One match in a team's schedule. It holds the ids, team names, time as a nullable Long, status as
 * an Int, and full and half-time scores as Ints. Handicap and totals details reuse
 * NativeDataPreCompanyIndexModel from the soccer detail package. let_result and tl_result are
 * Strings, so the 1 and 0 flags for tl_result must be compared as the strings "1" and "0", not as
 * numbers. Any field may be null, including scores for matches not yet played.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel

@Keep
class BasketballTeamScheduleModel {

    //比赛id
    val match_id: String? = null

    //赛事名
    val tournament_name: String? = null

    //赛事id
    val tournament_id: String? = null

    //比赛时间
    val match_time: Long? = null

    //比赛阶段
    val round_type: String? = null

    //比赛状态
    val status: Int? = null

    //主队队名
    val home_team_name: String? = null

    //主队id
    val home_team_id: String? = null

    //主队比分
    val home_team_score: Int? = null

    //主队半场比分
    val home_team_half_time_score: Int? = null

    //客队队名
    val away_team_name: String? = null

    //客队id
    val away_team_id: String? = null

    //客队比分
    val away_team_score: Int? = null

    //客队半场比分
    val away_team_half_time_score: Int? = null

    //是否双赔盘
    val is_reverse: Int? = null

    //让盘信息
    val let: NativeDataPreCompanyIndexModel? = null

    //大小盘信息
    val tl: NativeDataPreCompanyIndexModel? = null

    //让盘结果
    val let_result: String? = null

    //大小盘触发情况1大0小
    val tl_result: String? = null
}
