/*
 * Holds a read-only tournament name and a public reverse string.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class ReportTournamentInfoModel {
    private var tournament_name: String? = null
    var reverse: String? = null

    fun getTournament_name(): String? {
        return tournament_name
    }

    /**
     * Renamed because public reverse already generates getReverse().
     */
    @JvmName("getReverseFn")
    fun getReverse(): String? {
        return reverse
    }
}
