/*
 * Handles the result of the comment publish request by showing only a toast: the failure text on
 * error or the publish string resource on success.
 */
package com.telrelio.modules.businesscommon.article.comments

import app.callback.HttpCallback
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.R
import com.telrelio.network.response.BusinessRequestException

class SendCommentCallback : HttpCallback<Any?>() {
    override fun onError(e: Exception?, responese: BusinessRequestException?) {
        ArenaToast.toast("发布失败")
    }

    override fun onSuccess(response: Any?) {
        ArenaToast.toast(R.string.common_article_comment_publish_toast)
    }
}
