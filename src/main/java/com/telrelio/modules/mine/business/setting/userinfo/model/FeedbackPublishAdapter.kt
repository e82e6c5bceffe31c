/*
 * Implements FeedPublishPresenter by turning a form submission into a FeedPublishTask and handing
 * it to the shared FeedPublishManager, which does the upload on its own thread.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import android.content.Context
import com.telrelio.modules.businesscommon.article.publish.vhs.ArticleImageItem
import com.telrelio.modules.mine.business.setting.userinfo.FeedPublishPresenter
import network.RequestManager

class FeedbackPublishAdapter : FeedPublishPresenter {
    override fun publishFeedback(
        context: Context?,
        type: String,
        content: String,
        contact: String?,
        list: List<ArticleImageItem>?
    ) {
        val itemPics: ArrayList<String> = ArrayList()
        if (list != null) {
            for (item in list) {
                val localPath: String? = item.getLocalPath()
                // Items whose local path is null, empty or whitespace only are dropped, so the
                // task's list may be empty but is never null.
                if (localPath != null && !localPath.isBlank()) {
                    itemPics.add(localPath)
                }
            }
        }
        FeedPublishManager.instance.publish(context, FeedPublishTask(type, content, contact, itemPics))
    }

    override fun onDestroy() {
        RequestManager.getInstance().cancel(this)
    }

}
