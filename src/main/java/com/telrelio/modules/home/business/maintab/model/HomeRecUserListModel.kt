/*
 * Titled list of article authors, parsed for the "recommend_follow" style; both the list and each
 * element may be null.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.article.model.ArticleAuthorModel

@Keep
class HomeRecUserListModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var list: List<ArticleAuthorModel?>? = null
}
