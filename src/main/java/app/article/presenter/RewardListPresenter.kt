/*
 * Loads an article's reward list page by page for an ArticleRewardListView. load sets pageIndex
 * and runs fetchRewardList on an io thread. The result goes on the main thread to
 * onRewardListLoaded or onRewardListError, which both read pageIndex again. Results are dropped
 * before attachView and after onDestroy, which also cancels the pending request.
 */
package app.article.presenter

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardListBean
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardListResponse
import com.telrelio.modules.businesscommon.article.detailnative.page.ArticleRewardListView
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleRewardUserPresenter
import zalvilix.RewardStaticRequest
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 打赏用户列表
 */
class RewardListPresenter(
    private val articleId: String?,
    private val source: String?
) : BaseMvpContract.IMvpPresenter {

    private var view: ArticleRewardListView? = null
    /**
     * Subscription of the latest load; load reads its disposed state to tell whether a request is
     * still running.
     */
    private var disposable: Disposable? = null

    // 分页参数
    private var pageIndex: Int = 1

    override fun onDestroy() {
        disposable?.dispose()
        view = null
    }

    /**
     * 绑定接口视图
     *
     * @param v ArticleRewardListView
     */
    fun attachView(v: ArticleRewardListView) {
        view = v
    }

    fun getSource(): String? = source

    fun load(refresh: Boolean) {
        // A refresh restarts at page 1. Otherwise the page advances: after pages 1 and 2,
        // load(false) asks for page 3. A load still running is cancelled and its page is asked again.
        val inFlight = disposable?.isDisposed == false
        disposable?.dispose()
        if (refresh) {
            pageIndex = 1
        } else if (!inFlight) {
            pageIndex += 1
        }
        // The emitted value is never read; it only starts fetchRewardList, which performs the
        // blocking request on the io scheduler.
        disposable = Observable.just("")
            .map(this::fetchRewardList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onRewardListLoaded, this::onRewardListError)
    }

    private fun fetchRewardList(it: String): Tuple1<ArticleRewardListResponse?> {
        val articleRewardListRequest = RewardStaticRequest(
            articleId, pageIndex, getSource()
        )
        val result =
            RequestManager.instance().execute(
                articleRewardListRequest,
                ArticleRewardListResponse::class.java
            )
        var response: ArticleRewardListResponse? = null
        // response stays null unless result is non-null and its b() is true, so such a result
        // reaches onRewardListLoaded as a null value rather than reaching onRewardListError.
        if (result != null && result.b()) {
            response = result.get() as ArticleRewardListResponse
        }
        return Tuple1(response)
    }

    private fun onRewardListLoaded(tuple: Tuple1<ArticleRewardListResponse?>) {
        val v = view ?: return
        val data = toRewardItems(tuple.value?.list)
        // On page 1 an empty or null list becomes a single empty-state item, so the view never
        // gets an empty first page; for example, a null response on refresh shows the empty state.
        if (pageIndex == 1) {
            // 下拉刷新
            if (data.isEmpty()) {
                v.showRewardList(listOf(EmptyStates.plainEmpty("")))
            } else {
                v.showRewardList(data)
            }
        } else {
            // 加载更多
            v.showRewardList(data)
        }
    }

    private fun onRewardListError(it: Throwable) {
        val v = view ?: return
        // Rolls the page back so the next load(false) asks for the failed page again: if page 3
        // fails, pageIndex returns to 2 and load(false) asks for 3.
        if (pageIndex > 1) {
            pageIndex--
        }
        v.showRewardList(null)
    }

    private fun toRewardItems(list: List<ArticleRewardListBean>?): ArrayList<Any> {
        val data = ArrayList<Any>()
        list?.forEach {
            data.add(ArticleRewardUserPresenter(it))
        }
        return data
    }
}
