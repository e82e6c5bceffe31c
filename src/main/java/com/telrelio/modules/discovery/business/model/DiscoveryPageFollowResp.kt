/*
 * Holds a Gson-parsed list of DiscoveryPageFollowItem entries, and the list is null when the key
 * list is absent.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoveryPageFollowResp(
    @SerializedName("list") var list: List<DiscoveryPageFollowItem>? = null,
)
