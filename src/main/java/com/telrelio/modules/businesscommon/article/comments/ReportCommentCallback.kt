/*
 * Report action of the comment popup: it dismisses the popup, then opens the report screen through
 * CommonReportActivity.startReportAdvertising with the comment's id.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.content.Context
import com.telrelio.core.view.pop.BottomSelectPopwindow
import com.telrelio.core.view.pop.BottomSelectPopwindowItem
import com.telrelio.core.view.pop.BottomSelectPopwindowItemCallback
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity

class ReportCommentCallback(
    private val popwindow: BottomSelectPopwindow, private val context: Context,
    private val model: ArticleCommentModel
) :
    BottomSelectPopwindowItemCallback {
    override fun onItemClick(item: BottomSelectPopwindowItem) {
        popwindow.animDismiss()
        CommonReportActivity.startReportAdvertising(context, model.commentId)
    }
}
