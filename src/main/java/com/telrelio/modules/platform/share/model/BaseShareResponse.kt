/*
 * Gson-mapped share payload holding title, text, link url, thumbnail, image list and a
 * share_preview string; articleId has no SerializedName, so under Gson's default naming it maps to
 * the JSON key articleId.
 */
package com.telrelio.modules.platform.share.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class BaseShareResponse {
    @SerializedName("img_arr")
    var imgArr: List<CommonImageModel>? = null
    @SerializedName("text")
    var text: String? = null
    @SerializedName("thumb_url")
    var thumbUrl: CommonImageModel? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("share_preview")
    var sharePreview: String? = null
    var articleId: String? = null

}
