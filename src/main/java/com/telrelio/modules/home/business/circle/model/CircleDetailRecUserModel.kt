package com.telrelio.modules.home.business.circle.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonUserModel

/**
 * Recommended-users block in a tab list, selected by the "recommend_user" style key.
 */
@Keep
data class CircleDetailRecUserModel(
    /**列表标题*/
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("list")
    var list: List<CommonUserModel>? = null
)
