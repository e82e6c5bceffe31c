/*
 * Loads the article's collect, like and follow states and its paged comments, then reports them to
 * an attached ArticleDetailView. loadStates runs the three state requests one after another on an
 * IO thread, hands the combined result to applyStates on the main thread, and also starts a
 * comment refresh. loadComments tracks the page number and whether data remains, and wraps each
 * comment in an ArticleItemPresenter. The view reference is cleared in onDestroy, so results that
 * arrive later are dropped through the null-safe calls.
 */
package com.telrelio.modules.businesscommon.article.detail

import app.article2.ArticleCollectNumRequest
import app.article2.ArticleCommentsRequest
import app.article2.ArticleFollowersStateRequest
import app.article2.ArticleLikeNumRequest
import app.callback.HttpCallback
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.detail.vhs.ArticleItemPresenter
import com.telrelio.modules.businesscommon.article.model.ArticleCommentsModel
import com.telrelio.modules.businesscommon.article.model.ArticleCommonStateResp
import com.telrelio.network.response.BusinessRequestException
import java.util.Collections
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class ArticleDetailPresenterImpl(private val articleId: String?) : ArticleDetailPresenter {
    private var view: ArticleDetailView? = null
    private var liked: Boolean = false
    private var likeCount: Int = 0
    private var collected: Boolean = false
    private var collectCount: Int = 0
    /**
     * Follow status from the last state load; null when it failed or the response lacked one.
     */
    private var status: Int? = null
    /**
     * Set after the first comment request finishes, so onLoginState is reported only once per
     * presenter.
     */
    private var loading: Boolean = false
    /**
     * Last page loaded successfully; it starts at 1 and changes only on success.
     */
    private var page: Int = 1
    private var hasData: Boolean = true
    /**
     * Kept from the first follow response that supplies one and not overwritten afterwards.
     */
    private var authorId: String? = null

    override fun attachView(view: ArticleDetailView) {
        this.view = view
    }

    override fun onDestroy() {
        view = null
    }

    /**
     * An exception from any of the three blocking requests goes to the error handler, which resets
     * all states through applyStates with nulls.
     */
    override fun loadStates() {
        val collectRequest = ArticleCollectNumRequest(articleId.orEmpty())
        val likeNumRequest = ArticleLikeNumRequest(articleId.orEmpty())
        val followStateRequest = ArticleFollowersStateRequest(articleId.orEmpty())
        // The three state requests run synchronously on one background thread
        Flowable.just("")
            .map {
                val collectState = RequestManager.getInstance().request(collectRequest, ArticleCommonStateResp::class.java)?.get()
                val likeState = RequestManager.getInstance().request(likeNumRequest, ArticleCommonStateResp::class.java)?.get()
                val followState = RequestManager.getInstance().request(followStateRequest, ArticleCommonStateResp::class.java)?.get()
                Triple(collectState, likeState, followState)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    applyStates(true, it.first, it.second, it.third)
                },
                {
                    applyStates(false, null, null, null)
                }
            )
        loadComments(true)
    }

    fun loadComments(refresh: Boolean) {
        // A refresh always asks for page 1; loading more after page 2 asks for page 3.
        val currentPage = if (refresh) 1 else page + 1
        RequestManager.getInstance().execute(ArticleCommentsRequest(articleId, currentPage), object : HttpCallback<MutableList<ArticleCommentsModel>>() {
            override fun onFinish2() {
                super.onFinish2()
                // Reported only for the first finished comment request
                if (!loading) {
                    view?.onLoginState(true, null)
                    loading = true
                }
            }

            override fun onSuccess(datas: MutableList<ArticleCommentsModel>?) {
                val target = mutableListOf<Any?>()
                datas?.forEach {
                    // Each comment model becomes its own ArticleItemPresenter row.
                    target.add(ArticleItemPresenter(it))
                }
                page = currentPage
                // An empty page means no more data; on refresh a placeholder row is added
                // afterwards, but hasData is still reported as false.
                hasData = target.isNotEmpty()
                if (refresh) {
                    if (target.isEmpty()) {
                        target.add(
                            EmptyStates.articleEmptyWithText(false, "快来发表评论吧～", true)
                        )
                    }
                    view?.onRefreshComments(true, target, hasData)
                } else {
                    view?.onLoadMoreComments(true, target, hasData)
                }
            }

            override fun onError(ex: Exception?, failResp: BusinessRequestException?) {
                // A failed refresh shows the comment placeholder and stops further paging, while a
                // failed load-more keeps page and hasData unchanged.
                if (refresh) {
                    hasData = false
                    val target = Collections.singletonList<Any?>(
                        EmptyStates.articleEmptyWithText(
                            false, "快来发表评论吧～", true
                        )
                    )
                    view?.onRefreshComments(false, target, hasData)
                } else {
                    view?.onLoadMoreComments(false, null, hasData)
                }
            }
        })
    }

    /**
     * Null responses map to unselected with a count of 0, so a failed load shows everything
     * cleared rather than stale values.
     */
    private fun applyStates(
        state: Boolean,
        collect: ArticleCommonStateResp?,
        like: ArticleCommonStateResp?,
        fos: ArticleCommonStateResp?
    ) {
        collected = collect?.isSelectState ?: false
        collectCount = collect?.num ?: 0
        view?.onCollectStateChange(collected, collectCount)
        liked = like?.isSelectState ?: false
        likeCount = like?.num ?: 0
        view?.onLikeStateChange(liked, likeCount)
        status = fos?.status
        if (authorId.isNullOrBlank()) {
            authorId = fos?.authodId
        }
        view?.onFollowStateChange(status)
    }

}
