/*
 * Gson model for a match score payload; every field defaults to null, so absent JSON keys stay
 * null.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchScoreData(
    val detail_info: MatchScoreDetailInfo? = null,
    var is_subscribe: String? = null,//是否订阅
    @SerializedName("jump_url")
    var jumpUrl:String? = null,
    @SerializedName("subscribe_jump_url")
    var subscribeJumpUrl:String? = null,
)
