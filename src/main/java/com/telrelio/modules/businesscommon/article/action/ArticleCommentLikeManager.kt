/*
 * Toggles a like on an article comment or reply and keeps the pages showing it in step. toggleLike
 * returns the new state at once for an optimistic update and sends CollectCommentRequest. The
 * confirmed state, or on error the state from before the toggle, then goes to the caller's
 * callback and to every handler registered under the same article and comment ids.
 */
package com.telrelio.modules.businesscommon.article.action

import app.callback.HttpCallback
import app.comment.CollectCommentRequest
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import kotlin.math.max

/**
 * @desc : 文章评论点赞管理器，提供评论点赞触发及多页面状态同步通知。
 */
class ArticleCommentLikeManager private constructor() {

    companion object {
        private val instanceLazy: Lazy<ArticleCommentLikeManager> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            ArticleCommentLikeManager()
        }

        fun getInstance(): ArticleCommentLikeManager = instanceLazy.value
    }

    /**
     * Maps "articleId:commentId" keys to their handlers; an entry stays in the map once created,
     * even after its list empties.
     */
    private val listenersByKey = HashMap<String, ArrayList<ActionCallback>>()

    /**
     * Returns null when either id is null or blank, which makes add, remove and notify do nothing;
     * ("a1", "c9") gives "a1:c9".
     */
    private fun makeKey(articleId: String?, commentOrReplyId: String?): String? {
        if (articleId.isNullOrBlank() || commentOrReplyId.isNullOrBlank()) return null
        return "$articleId:$commentOrReplyId"
    }

    private fun notifyListeners(
        articleId: String?,
        commentId: String?,
        isLike: Boolean,
        likeCount: Int
    ) {
        val key = makeKey(articleId, commentId) ?: return
        listenersByKey[key]?.forEach { handler ->
            handler.onCallback(articleId, commentId, isLike, likeCount)
        }
    }

    fun addListener(articleId: String?, commentId: String?, handler: ActionCallback?) {
        val key = makeKey(articleId, commentId) ?: return
        if (handler == null) return
        val list = listenersByKey[key] ?: ArrayList<ActionCallback>().also {
            listenersByKey[key] = it
        }
        if (!list.contains(handler)) {
            list.add(handler)
        }
    }

    fun removeListener(articleId: String?, commentId: String?, handler: ActionCallback?) {
        val key = makeKey(articleId, commentId) ?: return
        listenersByKey[key]?.remove(handler)
    }

    fun toggleLike(
        articleId: String?,
        commentId: String?,
        currentIsLike: Boolean?,
        currentLikeCount: Int?,
        listener: ShareResultCallback? = null
    ): Pair<Boolean, Int>? {
        // Only null ids stop here; blank ids still send the request, but no listener key can be
        // built for them.
        if (articleId == null || commentId == null) return null

        // Returns null without sending anything while login is needed, so callers keep their
        // current state.
        if (UserLoginManager.getInstance().needLogin()) {
            return null
        }

        val isCurrentlyLiked = currentIsLike ?: false
        val safeCurrentCount = currentLikeCount ?: 0
        val newIsLike = !isCurrentlyLiked
        // Unliking never goes below zero: liked with 5 gives (false, 4), liked with 0 gives
        // (false, 0), and unliked with 5 gives (true, 6).
        val newCount = if (newIsLike) safeCurrentCount + 1 else max(0, safeCurrentCount - 1)

        RequestManager.getInstance().sendRequest(
            CollectCommentRequest(articleId, commentId, newIsLike),
            object : HttpCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    listener?.onResult(true, articleId, newIsLike, newCount)
                    notifyListeners(articleId, commentId, newIsLike, newCount)
                }

                override fun onError(ex: Exception?, typedException: BusinessRequestException?) {
                    // Reports and broadcasts the pre-toggle state, so pages that applied the
                    // returned optimistic state revert it.
                    listener?.onResult(false, articleId, isCurrentlyLiked, safeCurrentCount)
                    notifyListeners(articleId, commentId, isCurrentlyLiked, safeCurrentCount)
                    ArenaToast.toast("点赞失败")
                }
            }
        )

        return Pair(newIsLike, newCount)
    }
}
