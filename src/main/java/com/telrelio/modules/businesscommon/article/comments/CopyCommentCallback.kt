/*
 * Copy action of the comment popup: it dismisses the popup, puts the comment text on the
 * clipboard, and then shows the clipboard toast.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.content.Context
import com.telrelio.core.device.ClipBoardUtil
import com.telrelio.core.view.pop.BottomSelectPopwindow
import com.telrelio.core.view.pop.BottomSelectPopwindowItem
import com.telrelio.core.view.pop.BottomSelectPopwindowItemCallback
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel

class CopyCommentCallback(
    private val popwindow: BottomSelectPopwindow, private val context: Context,
    private val model: ArticleCommentModel
) :
    BottomSelectPopwindowItemCallback {
    override fun onItemClick(item: BottomSelectPopwindowItem) {
        popwindow.animDismiss()
        ClipBoardUtil.saveString(context, model.comment)
        ClipBoardUtil.showToast()
    }
}
