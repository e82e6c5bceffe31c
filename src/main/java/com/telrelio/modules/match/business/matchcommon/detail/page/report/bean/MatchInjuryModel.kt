package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

/**
 * No setters and null defaults, so every getter here, including both lists, can return null.
 */
@Keep
class MatchInjuryModel {
    private var analysis: String? = null
    private var home_list: List<MatchPlayerInjuryItemModel>? = null
    private var away_list: List<MatchPlayerInjuryItemModel>? = null

    fun getAnalysis(): String? {
        return analysis
    }

    fun getHome_list(): List<MatchPlayerInjuryItemModel>? {
        return home_list
    }

    fun getAway_list(): List<MatchPlayerInjuryItemModel>? {
        return away_list
    }
}
