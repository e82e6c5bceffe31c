/*
 * Describes one injured player as six nullable strings, collected in the home and away lists of
 * MatchInjuryModel.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchPlayerInjuryItemModel {
    var identity: String? = null
    var player_name: String? = null
    var statistics: String? = null
    var position: String? = null
    var reason: String? = null
    var detail: String? = null

    /**
     * Every getter carries the JvmName suffix Fn, because each public property already generates a
     * JVM getter of the same name and signature.
     */
    @JvmName("getIdentityFn")
    fun getIdentity(): String? {
        return identity
    }

    @JvmName("getPlayer_nameFn")
    fun getPlayer_name(): String? {
        return player_name
    }

    @JvmName("getStatisticsFn")
    fun getStatistics(): String? {
        return statistics
    }

    @JvmName("getPositionFn")
    fun getPosition(): String? {
        return position
    }

    @JvmName("getReasonFn")
    fun getReason(): String? {
        return reason
    }

    @JvmName("getDetailFn")
    fun getDetail(): String? {
        return detail
    }
}
