/*
 * Gson-mapped filter of a nullable day count and type.
 */
package com.telrelio.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataHotRankFilterDetailBean(
    @SerializedName("days")
    val days: Int? = null,
    @SerializedName("type")
    val type: String? = null,
)
