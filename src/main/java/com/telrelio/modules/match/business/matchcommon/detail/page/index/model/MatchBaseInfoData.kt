/*
 * Holds one match's base record as nullable strings: ids, status, match and start times, each
 * team's name, logo and normal- and half-time scores, plus tournament, reverse and
 * lottery_issue_no.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

@Keep
data class MatchBaseInfoData(
    val match_time: String? = null,
    val match_id: String? = null,
    val sport_id: String? = null,
    val status: String? = null,
    val start_time: String? = null,
    val home_team_id: String? = null,
    val home_team_normal_time_score: String? = null,
    val home_team_half_time_score: String? = null,
    val home_team_name: String? = null,
    val home_logo_url: String? = null,
    val away_team_id: String? = null,
    val away_team_normal_time_score: String? = null,
    val away_team_half_time_score: String? = null,
    val away_team_name: String? = null,
    val away_logo_url: String? = null,
    val tournament_id: String? = null,
    val tournament_name: String? = null,
    val reverse: String? = null,
    val lottery_issue_no: String? = null
)
