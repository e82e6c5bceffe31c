/*
 * Gson-mapped index snapshot with three current values (left, middle and right) and a diff key,
 * text and value, all nullable strings.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ShipmentModel reads it under the zs key.
 */
@Keep
data class SimpleIndexModel(
    @SerializedName("current_left")
    val current_left: String? = null,
    @SerializedName("current_middle")
    val current_middle: String? = null,
    @SerializedName("current_right")
    val current_right: String? = null,
    @SerializedName("diff_key")
    val diff_key: String? = null,
    @SerializedName("diff_text")
    val diff_text: String? = null,
    @SerializedName("diff_value")
    val diff_value: String? = null
)
