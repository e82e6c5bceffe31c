/*
 * Gson-mapped holder for one article id string, settable only within the class.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NewArticleInfoModel {
    @SerializedName("article_id")
    var article_id: String? = null
        private set
}
