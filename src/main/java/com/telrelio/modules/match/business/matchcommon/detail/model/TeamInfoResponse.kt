package com.telrelio.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 球队基础信息（/new-match/team/base/info）
 */
@Keep
class TeamInfoResponse {
    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
