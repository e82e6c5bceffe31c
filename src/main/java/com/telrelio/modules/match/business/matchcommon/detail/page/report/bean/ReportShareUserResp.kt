/*
 * Serializable share response with user info, an image flag, comment info and a private word limit
 * read through a plain getter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ReportShareUserResp : Serializable {
    var user_info: ReportShareUserModel? = null
    var show_image: Int? = null
    var comment_info: ReportShareCommentInfo? = null
    private var comment_word_limit: Int? = null

    @JvmName("getUser_infoFn")
    fun getUser_info(): ReportShareUserModel? {
        return user_info
    }

    @JvmName("getShow_imageFn")
    fun getShow_image(): Int? {
        return show_image
    }

    @JvmName("getComment_infoFn")
    fun getComment_info(): ReportShareCommentInfo? {
        return comment_info
    }

    /**
     * Unlike the other getters this one keeps its JVM name, since the private property generates
     * no accessor.
     */
    fun getComment_word_limit(): Int? {
        return comment_word_limit
    }
}
