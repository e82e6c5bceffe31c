/*
 * Holds four ChangeInfoData entries that Gson fills from the JSON object keys "1" to "4". Kotlin
 * marks them non-null, but Gson sets fields by reflection, so a missing key leaves null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChangeInfo(
    @SerializedName("1")
    val changeInfoData1: ChangeInfoData,
    @SerializedName("2")
    val changeInfoData2: ChangeInfoData,
    @SerializedName("3")
    val changeInfoData3: ChangeInfoData,
    @SerializedName("4")
    val changeInfoData4: ChangeInfoData,
)
