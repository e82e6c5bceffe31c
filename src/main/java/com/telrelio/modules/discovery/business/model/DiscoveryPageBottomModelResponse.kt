/*
 * Each of the four keys maps to one module model, and any module missing from the response stays
 * null, so each needs a null check.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * AI模型页的下半部分（/explore/mould/additional）
 */
@Keep
class DiscoveryPageBottomModelResponse {
    @SerializedName("ultimate_record")
    val ultimate_record: DiscoveryPageBottomUltimateRecordModel? = null

    @SerializedName("jc_chart")
    val jc_chart: DiscoveryPageBottomJcChartModel? = null

    /**
     * The streak_list key fills the global streak module.
     */
    @SerializedName("streak_list")
    val streak_list: DiscoveryPageBottomGlobalModel? = null

    @SerializedName("shipment_index")
    val shipment_index: DiscoveryPageBottomShipmentModel? = null
}
