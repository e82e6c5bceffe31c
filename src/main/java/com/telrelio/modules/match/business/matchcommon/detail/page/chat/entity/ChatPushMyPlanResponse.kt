/*
 * Gson fills this from JSON: a list of plan entries, the usable vcoin amount and the vcoin number
 * strings.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatPushMyPlanResponse(
    @SerializedName("list")
    val list: List<ChatPushPlanEntity>,
    @SerializedName("vcoin_usable_amount")
    val vcoin_usable_amount: String,
    @SerializedName("vcoin_number")
    val vcoinNumbers: List<String>
)
