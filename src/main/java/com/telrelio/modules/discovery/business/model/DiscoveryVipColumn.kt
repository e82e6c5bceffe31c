/*
 * Gson model holding three DiscoveryVipRow values under keys column_1 to column_3, and each one is
 * null on its own when its key is missing.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryVipColumn {
    @SerializedName("column_1")
    val column_1: DiscoveryVipRow? = null

    @SerializedName("column_2")
    val column_2: DiscoveryVipRow? = null

    @SerializedName("column_3")
    val column_3: DiscoveryVipRow? = null
}
