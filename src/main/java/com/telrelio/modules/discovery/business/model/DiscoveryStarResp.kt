/*
 * Gson response wrapping a mutable list of DiscoveryStarItemModel entries, which is null when
 * absent.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryStarResp {
    @SerializedName("list")
    var list: List<DiscoveryStarItemModel>? = null
}
