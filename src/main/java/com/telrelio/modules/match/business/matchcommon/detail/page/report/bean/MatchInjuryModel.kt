/*
 * Carries a match injury report: an analysis text and nullable home and away player injury lists.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchInjuryModel {
    var analysis: String? = null
    var home_list: List<MatchPlayerInjuryItemModel>? = null
    var away_list: List<MatchPlayerInjuryItemModel>? = null

    /**
     * Renamed on the JVM, since the public property already compiles to getAnalysis().
     */
    @JvmName("getAnalysisFn")
    fun getAnalysis(): String? {
        return analysis
    }

    @JvmName("getHome_listFn")
    fun getHome_list(): List<MatchPlayerInjuryItemModel>? {
        return home_list
    }

    @JvmName("getAway_listFn")
    fun getAway_list(): List<MatchPlayerInjuryItemModel>? {
        return away_list
    }
}
