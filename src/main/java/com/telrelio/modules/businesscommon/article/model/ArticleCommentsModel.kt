/*
 * Gson and Serializable model of one comment under a web article: an id, a plain CommonUserModel
 * author, the text and the creation time.
 */
package com.telrelio.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonUserModel

/**
 * 网页文章详情下的一条评论
 */
@Keep
class ArticleCommentsModel : java.io.Serializable {
    /**
     * Stays null when comment_id is absent; nothing here checks it.
     */
    @SerializedName("comment_id")
    var commentId: String? = null

    @SerializedName("author")
    var author: CommonUserModel? = null

    @SerializedName("comment")
    var comment: String? = null

    /**
     * 创建时间，单位秒
     */
    @SerializedName("create_time")
    var createTime: Long? = null
}
