/*
 * Helpers for the comment screen: a bottom popup with copy and report actions for one comment, and
 * a launcher for the comment input screen.
 */
package com.telrelio.modules.businesscommon.article.comments

import android.content.Context
import androidx.fragment.app.Fragment
import com.telrelio.core.view.pop.BottomSelectPopwindow
import com.telrelio.core.view.pop.BottomSelectPopwindowItem
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.input.CommentInputActivity
import com.telrelio.modules.businesscommon.input.CommonInputCacheModel
import com.telrelio.modules.mine.business.setting.userinfo.MineSettingNickNameActivity
import com.telrelio.modules.mine.service.UserLoginManager

object ArticleCommentUtil {
    fun createPopMenu(context: Context?, model: ArticleCommentModel?): BottomSelectPopwindow? {
        // Returns null without building anything when either the context or the comment is
        // missing.
        if (context == null || model == null) return null
        val popwindow = BottomSelectPopwindow(context, true)
        val itemList = ArrayList<BottomSelectPopwindowItem>()
        // Each action gets the popup so it can dismiss it.
        itemList.add(
            BottomSelectPopwindowItem(
                "复制", CopyCommentCallback(popwindow, context, model)
            )
        )
        itemList.add(
            BottomSelectPopwindowItem(
                "举报", ReportCommentCallback(popwindow, context, model)
            )
        )
        popwindow.setItemList(itemList)
        return popwindow
    }

    /**
     * reqCode must match the code the caller checks in onActivityResult, which is 100 in
     * ArticleCommentPresenterImpl.
     */
    fun launchCommentInput(
        fragment: Fragment?, reqCode: Int?, cacheModel: CommonInputCacheModel
    ) {
        val userLoginManager = UserLoginManager.getInstance()
        if (userLoginManager.checkLogin()) return
        // The input screen opens only when the callback given to MineSettingNickNameActivity.start
        // runs.
        MineSettingNickNameActivity.start(fragment?.activity) {
            CommentInputActivity.start(
                fragment, reqCode, cacheModel
            )
        }
    }
}
