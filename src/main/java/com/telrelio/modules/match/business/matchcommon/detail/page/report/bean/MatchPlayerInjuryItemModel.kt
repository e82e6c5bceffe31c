package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

/**
 * All six fields are nullable strings, including statistics, so no numeric parsing happens here.
 */
@Keep
class MatchPlayerInjuryItemModel {
    private var identity: String? = null
    private var player_name: String? = null
    private var statistics: String? = null
    private var position: String? = null
    private var reason: String? = null
    private var detail: String? = null

    fun getIdentity(): String? {
        return identity
    }

    fun getPlayer_name(): String? {
        return player_name
    }

    fun getStatistics(): String? {
        return statistics
    }

    fun getPosition(): String? {
        return position
    }

    fun getReason(): String? {
        return reason
    }

    fun getDetail(): String? {
        return detail
    }
}
