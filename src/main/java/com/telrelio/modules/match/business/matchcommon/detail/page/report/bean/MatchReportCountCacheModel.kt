/*
 * Holds two nullable string lists and two nullable integer counters, without any accessor logic.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchReportCountCacheModel {
    var common: ArrayList<String>? = null

    var wonderful: ArrayList<String>? = null

    var injury: Int? = null

    var huDog: Int? = null
}
