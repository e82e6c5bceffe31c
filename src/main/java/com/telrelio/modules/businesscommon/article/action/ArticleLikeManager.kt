/*
 * Toggles a like on an article and keeps every page showing that article in step. toggleLike
 * returns the new state at once for an optimistic update and sends a thumb or cancel-thumb
 * request. When the request completes, the confirmed state, or on error the pre-toggle state, goes
 * to the caller's callback and to all handlers registered for that article id.
 */
package com.telrelio.modules.businesscommon.article.action

import app.article2.ArticleThumbRequest
import app.article2.CancelArticleThumbRequest
import app.callback.HttpCallback
import app.net.ApiRequest
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import kotlin.math.max

/**
 * @desc : 文章点赞管理器，提供点赞触发及多页面状态同步通知。
 */
class ArticleLikeManager private constructor() {

    companion object {
        private val instanceLazy: Lazy<ArticleLikeManager> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            ArticleLikeManager()
        }

        fun getInstance(): ArticleLikeManager = instanceLazy.value
    }

    /**
     * Handlers are keyed by article id; blank ids are never stored, and a handler added twice is
     * kept once.
     */
    private val listenersByKey = HashMap<String, ArrayList<ItemActionHandler>>()

    private fun notifyListeners(articleId: String, isLike: Boolean, likeCount: Int) {
        listenersByKey[articleId]?.forEach { handler ->
            handler.onNotify(articleId, isLike, likeCount)
        }
    }

    fun addListener(articleId: String?, handler: ItemActionHandler?) {
        if (articleId.isNullOrBlank() || handler == null) return
        val list = listenersByKey[articleId] ?: ArrayList<ItemActionHandler>().also {
            listenersByKey[articleId] = it
        }
        if (!list.contains(handler)) {
            list.add(handler)
        }
    }

    fun removeListener(articleId: String?, handler: ItemActionHandler?) {
        if (articleId.isNullOrBlank() || handler == null) return
        listenersByKey[articleId]?.remove(handler)
    }

    fun toggleLike(
        articleId: String?,
        currentIsLike: Boolean?,
        currentLikeCount: Int?,
        listener: ShareResultListener? = null
    ): Pair<Boolean, Int>? {
        // A null or blank id, or a needed login below, returns null and sends nothing.
        if (articleId.isNullOrBlank()) return null

        if (UserLoginManager.getInstance().needLogin()) {
            return null
        }

        val isCurrentlyLiked = currentIsLike ?: false
        val safeCurrentCount = currentLikeCount ?: 0
        val newIsLike = !isCurrentlyLiked
        // Unliking is floored at zero: liked with 0 gives (false, 0), and unliked with 3 gives
        // (true, 4).
        val newCount = if (newIsLike) safeCurrentCount + 1 else max(0, safeCurrentCount - 1)

        // The direction picks the endpoint: liking sends ArticleThumbRequest and unliking sends
        // CancelArticleThumbRequest.
        val request: ApiRequest = if (newIsLike) {
            ArticleThumbRequest(articleId)
        } else {
            CancelArticleThumbRequest(articleId)
        }
        RequestManager.getInstance().sendRequest(
            request,
            object : HttpCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    listener?.onResult(true, articleId, newIsLike, newCount)
                    notifyListeners(articleId, newIsLike, newCount)
                }

                // Rolls listeners back to the pre-toggle state and shows a failure toast.
                override fun onError(ex: Exception?, typedException: BusinessRequestException?) {
                    listener?.onResult(false, articleId, isCurrentlyLiked, safeCurrentCount)
                    notifyListeners(articleId, isCurrentlyLiked, safeCurrentCount)
                    ArenaToast.toast("点赞失败")
                }
            }
        )

        // This optimistic result is returned before the server replies.
        return Pair(newIsLike, newCount)
    }
}
