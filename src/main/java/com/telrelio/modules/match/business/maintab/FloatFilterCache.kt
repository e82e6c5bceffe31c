/*
 * Holds two integer cache values that Gson serializes under cache_plan and cache_information; both
 * default to zero.
 */
package com.telrelio.modules.match.business.maintab

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class FloatFilterCache {
    @SerializedName("cache_plan")
    var cachePlan: Int = 0

    // 情报
    @SerializedName("cache_information")
    var cacheInformation: Int = 0
}
