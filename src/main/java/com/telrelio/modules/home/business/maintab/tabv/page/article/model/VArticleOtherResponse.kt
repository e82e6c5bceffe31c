/*
 * Gson model carrying two lists of home-list items, match_other and user_other; either stays null
 * if the response omits it, so callers must null-check both.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel

@Keep
class VArticleOtherResponse {
    @SerializedName("match_other")
    val matchOther:MutableList<VHomeListModel>? = null

    @SerializedName("user_other")
    val userOther:MutableList<VHomeListModel>? = null
}
