/*
 * Gson-mapped record item that joins match info, stat info and a jump URL, with is_lock read as a
 * nullable Int.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UltimateRecordItemModel(
    @SerializedName("match_info")
    val match_info: UltimateRecordMatchInfo?= null,
    @SerializedName("stat_info")
    val stat_info: UltimateRecordDataInfo?= null,
    @SerializedName("jump_url")
    val jump_url: String?= null,
    @SerializedName("is_lock")
    val is_lock: Int?= null
)
