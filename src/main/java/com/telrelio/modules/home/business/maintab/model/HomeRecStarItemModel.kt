/*
 * Describes one entry of a "video_topic" block: the author's nickname and avatar image, a cover
 * image URL, and the article it points to by id and URL. Every field is nullable and stays null
 * when its JSON key is absent.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class HomeRecStarItemModel {
    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("cover_url")
    var coverUrl: String? = null

    @SerializedName("article_id")
    var articleId: String? = null

    @SerializedName("article_url")
    var articleUrl: String? = null
}
