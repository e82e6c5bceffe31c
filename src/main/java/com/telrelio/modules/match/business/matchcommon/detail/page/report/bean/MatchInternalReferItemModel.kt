package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel

@Keep
class MatchInternalReferItemModel {
    private var odds_info: MatchListIndexModel? = null
    private var shipment_index_info: MatchShipmentIndexModel? = null
    private var report_info: MatchReportItemModel? = null
    /**
     * This is an Int rather than a Boolean, so null stays distinct from any flag value.
     */
    private var can_view: Int? = null

    fun getOdds_info(): MatchListIndexModel? {
        return odds_info
    }

    fun getShipment_index_info(): MatchShipmentIndexModel? {
        return shipment_index_info
    }

    fun getReport_info(): MatchReportItemModel? {
        return report_info
    }

    fun getCan_view(): Int? {
        return can_view
    }
}
