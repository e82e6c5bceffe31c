/*
 * Declares an MVP presenter contract with one operation that takes a context, content and contact
 * text, an optional cloud file name and an optional list of article image items.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleImageItem

interface FeedPublishPresenter : BaseMvpContract.IMvpPresenter {
    fun publishFeedback(
        context: Context?,
        content: String,
        contact: String,
        cloudFile: String?,
        images: List<ArticleImageItem>?,
    )
}
