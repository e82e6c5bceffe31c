package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * 直播气氛足球背景
 */
@Keep
class MatchBgResponse(
    @SerializedName("img_url")
    val imgUrl: CommonImageModel,
)
