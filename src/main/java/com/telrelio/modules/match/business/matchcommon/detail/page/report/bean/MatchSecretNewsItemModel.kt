/*
 * Pairs a numeric belong_team with fy_info text for one secret news entry of MatchReportResp.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchSecretNewsItemModel {
    var belong_team: Int? = null
    var fy_info: String? = null

    @JvmName("getBelong_teamFn")
    fun getBelong_team(): Int? {
        return belong_team
    }

    @JvmName("getFy_infoFn")
    fun getFy_info(): String? {
        return fy_info
    }
}
