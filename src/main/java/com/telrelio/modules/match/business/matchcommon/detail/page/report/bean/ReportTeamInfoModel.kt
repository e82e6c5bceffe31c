/*
 * Holds nullable names and logos for the home and away teams.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class ReportTeamInfoModel {
    var home_team_name: String? = null
    var home_team_logo: String? = null
    var away_team_name: String? = null
    var away_team_logo: String? = null

    /**
     * Each getter is renamed with an Fn suffix on the JVM so it does not clash with the getter
     * generated for the matching public property.
     */
    @JvmName("getHome_team_nameFn")
    fun getHome_team_name(): String? {
        return home_team_name
    }

    @JvmName("getHome_team_logoFn")
    fun getHome_team_logo(): String? {
        return home_team_logo
    }

    @JvmName("getAway_team_nameFn")
    fun getAway_team_name(): String? {
        return away_team_name
    }

    @JvmName("getAway_team_logoFn")
    fun getAway_team_logo(): String? {
        return away_team_logo
    }
}
