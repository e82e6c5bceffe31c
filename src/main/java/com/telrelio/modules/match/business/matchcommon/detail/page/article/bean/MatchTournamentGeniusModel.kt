package com.telrelio.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 赛事达人
 */
@Keep
class MatchTournamentGeniusModel {
    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("avatar")
    var avatar: com.telrelio.modules.businesscommon.model.CommonImageModel? = null

    @SerializedName("user_tag")
    var userTag: String? = null

    @SerializedName("article_count")
    var articleCount: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("bottom_icon")
    var bottomIcon: String? = null

    @SerializedName("right_icon")
    var rightIcon: String? = null

    @SerializedName("article_id")
    var articleId: String? = null
}
