/*
 * Aggregates a match report response: match, team and tournament info, score forecasts, per-side
 * news lists, secret news, featured reports and injury data.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchReportResp {

    /**
     * Const values compile to static fields on MatchReportResp, so Java reads them as
     * MatchReportResp.REPORT_DOG_TYPE_HOME; they are strings, so compare them with string fields,
     * not numbers.
     */
    companion object MatchReportRespCompanion {
        const val REPORT_DOG_TYPE_AWAY = "2"
        const val REPORT_DOG_TYPE_HOME = "1"
        const val REPORT_DOG_TYPE_DATA = "3"
        const val REPORT_DOG_TYPE_FORECAST = "4"
        const val REPORT_DOG_TYPE_CENTER = "5"
    }

    var match_info: ReportMatchModel? = null
        /**
         * Private setters let other code read but not assign these fields.
         */
        private set
    var home_score_forecast: String? = null
        private set
    var away_score_forecast: String? = null
        private set
    var home_news_list: List<String>? = null
        private set
    var away_news_list: List<String>? = null
        private set
    var match_forecast_list: List<String>? = null
        private set
    var match_data_list: List<String>? = null
        private set
    var team_info: ReportTeamInfoModel? = null
        private set
    var tournament_info: ReportTournamentInfoModel? = null
        private set
    val secret_news: List<MatchSecretNewsItemModel>? = null
    var wonderful_report: List<MatchReportItemModel>? = null
        private set
    var player_injury: MatchInjuryModel? = null
        private set

}
