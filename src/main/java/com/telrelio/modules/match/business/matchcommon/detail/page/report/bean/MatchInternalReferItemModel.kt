/*
 * Groups one reference entry's odds, shipment index and report data with a can_view flag; each
 * field may be null, so callers check each part.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel

@Keep
class MatchInternalReferItemModel {
    var odds_info: MatchListIndexModel? = null
    var shipment_index_info: MatchShipmentIndexModel? = null
    var report_info: MatchReportItemModel? = null
    var can_view: Int? = null

    /**
     * JvmName avoids a clash with the property's own getOdds_info(); the other getters follow the
     * same pattern.
     */
    @JvmName("getOdds_infoFn")
    fun getOdds_info(): MatchListIndexModel? {
        return odds_info
    }

    @JvmName("getShipment_index_infoFn")
    fun getShipment_index_info(): MatchShipmentIndexModel? {
        return shipment_index_info
    }

    @JvmName("getReport_infoFn")
    fun getReport_info(): MatchReportItemModel? {
        return report_info
    }

    @JvmName("getCan_viewFn")
    fun getCan_view(): Int? {
        return can_view
    }
}
