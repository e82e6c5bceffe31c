/*
 * Gson model for like and collect flags; each is a nullable Int, null when the JSON omits it.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VArticleLikeCollectStateResponse {
    @SerializedName("is_like")
    val isLike:Int? = null

    @SerializedName("is_collect")
    val isCollect:Int? = null

}
