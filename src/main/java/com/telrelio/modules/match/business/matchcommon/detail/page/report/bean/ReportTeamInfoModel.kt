package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

/**
 * Team names and logos are nullable strings with no setters.
 */
@Keep
class ReportTeamInfoModel {
    private var home_team_name: String? = null
    private var home_team_logo: String? = null
    private var away_team_name: String? = null
    private var away_team_logo: String? = null

    fun getHome_team_name(): String? {
        return home_team_name
    }

    fun getHome_team_logo(): String? {
        return home_team_logo
    }

    fun getAway_team_name(): String? {
        return away_team_name
    }

    fun getAway_team_logo(): String? {
        return away_team_logo
    }
}
