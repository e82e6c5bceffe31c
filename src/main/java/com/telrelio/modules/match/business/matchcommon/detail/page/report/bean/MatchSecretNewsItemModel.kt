package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchSecretNewsItemModel {
    /**
     * belong_team is an Int here, while MatchReportItemModel stores it as a String.
     */
    private var belong_team: Int? = null
    private var fy_info: String? = null

    fun getBelong_team(): Int? {
        return belong_team
    }

    fun getFy_info(): String? {
        return fy_info
    }
}
