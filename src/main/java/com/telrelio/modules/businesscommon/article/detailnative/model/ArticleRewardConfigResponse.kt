/*
 * Gson model holding the reward price options, read from the "new_list" key.
 */
package com.telrelio.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import zalvilix.RewardPriceInfo
import com.google.gson.annotations.SerializedName

/**
 * 打赏配置。
 */
@Keep
class ArticleRewardConfigResponse {
    @SerializedName("new_list")
    val list: MutableList<RewardPriceInfo>? = null
}
