/*
 * Loads paged feed items for a discovery list and passes them to an attached
 * DiscoveryListCallback. loadData moves pageIndex, runs requestPage on the io scheduler, then runs
 * onPageLoaded or onPageError on the main thread. Both handlers step pageIndex back after a failed
 * load-more and pass buildItems' output, or null, to the view. The presenter is also the follow
 * listener of every UserTrendItem it builds, and toggles follow state through UserFollowManager.
 * attachView must be called before results can reach a view, and detachView drops the view and
 * disposes the subscriptions.
 */
package app.discovery.professor

import com.telrelio.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.telrelio.modules.businesscommon.usertrend.vhs.FollowClickListener
import com.telrelio.modules.businesscommon.usertrend.vhs.UserTrendItem
import com.telrelio.modules.discovery.business.model.DiscoveryPageFollowResp
import com.telrelio.modules.discovery.business.pages.DiscoveryListCallback
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.mine.service.UserFollowManager
import common.Tuple1
import discovery.ExploreListRequest
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import request.home.FollowDvListRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 关注列表数据控制器
 */
class DiscoveryFollowPresenter : FollowClickListener {

    private var view: DiscoveryListCallback? = null
    private var listDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    /**
     * One-based page number sent with each request; loadData changes it before requesting and the
     * result handlers may step it back.
     */
    private var pageIndex: Int = 1

    /**
     * Returns null when resp or its list is null or empty; otherwise only the three recognized
     * data types are kept, so the list can be empty when no entry matches.
     */
    private fun buildItems(resp: DiscoveryPageFollowResp?): List<Any>? {
        val result = ArrayList<Any>()
        val list = resp?.list
        if (list.isNullOrEmpty()) {
            return null
        }
        for (item in list) {
            val data = item.data
            if (data is CommonUserTrendModel) {
                val userItem = UserTrendItem(data)
                userItem.setFollowClickListener(this)
                result.add(userItem)
            } else if (data is VLzcArticleModel) {
                val articleItem = LzcArticlePresenter(data, tag = "大V号-关注")
                result.add(articleItem)
            } else if (data is HomeArticleLiaoModel) {
                val articleItem = RecArticlePresenter(data, tag = "大V号-关注")
                result.add(articleItem)
            }
        }
        return result
    }

    private fun requestPage(
        listType: Int,
        presenter: DiscoveryFollowPresenter,
        key: String
    ): Tuple1<DiscoveryPageFollowResp?> {
        // listType 1 sends ExploreListRequest with a first argument of 1, and any other value
        // sends FollowDvListRequest. The body is kept only when the response is non-null and b()
        // is true; otherwise null, which the handlers treat as a failed page. The key argument is
        // not read.
        val resp = when (listType) {
            1 -> {
                val response = RequestManager.getInstance().syncRequest(
                    ExploreListRequest(1, presenter.pageIndex),
                    DiscoveryPageFollowResp::class.java
                )
                if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
            }
            else -> {
                val response = RequestManager.getInstance().syncRequest(
                    FollowDvListRequest(presenter.pageIndex),
                    DiscoveryPageFollowResp::class.java
                )
                if (response != null && response.b()) {
                    response.get()
                } else {
                    null
                }
            }
        }
        return Tuple1(resp)
    }

    private fun onPageLoaded(
        presenter: DiscoveryFollowPresenter,
        refresh: Boolean,
        result: Tuple1<DiscoveryPageFollowResp?>
    ) {
        // A load-more with no body undoes the increment from loadData, so the next load-more asks
        // for that page again: page 3 becomes 4, fails, and returns to 3.
        if (!refresh && result.value == null) {
            presenter.pageIndex--
        }
        // The rollback above runs even with no view attached, so pageIndex stays in step.
        if (presenter.view == null) {
            return
        }
        val items = presenter.buildItems(result.value)
        if (refresh) {
            presenter.view?.onDataLoaded(items)
        } else {
            presenter.view?.onMoreLoaded(items)
        }
    }

    private fun onPageError(
        presenter: DiscoveryFollowPresenter,
        refresh: Boolean,
        throwable: Throwable
    ) {
        // A thrown request gets the same rollback, and the view then receives null for either kind
        // of load.
        if (!refresh) {
            presenter.pageIndex--
        }
        if (presenter.view == null) {
            return
        }
        if (refresh) {
            presenter.view?.onDataLoaded(null)
        } else {
            presenter.view?.onMoreLoaded(null)
        }
    }

    private fun updateFollowState(userId: String?, followState: Int?) {
        // Flips 0 to 1 and 1 to 0; any other or null state sends null as the target.
        val targetState = when (followState) {
            0 -> 1
            1 -> 0
            else -> null
        }
        UserFollowManager.getInstanceLazy().followUser(userId, targetState)
    }

    override fun onItemClicked(item: UserTrendItem?, position: Int) {
        // 不处理条目点击
    }

    override fun onFollowClicked(item: UserTrendItem?, position: Int) {
        val model = item?.itemData
        updateFollowState(model?.id, model?.followState)
    }

    fun attachView(view: DiscoveryListCallback) {
        this.view = view
    }

    fun loadData(isRefresh: Boolean, listType: Int) {
        // pageIndex changes before the request is made; a failed load-more steps it back.
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        val presenter = this@DiscoveryFollowPresenter
        // The single emission runs one synchronous request on the io scheduler, and success or
        // error is delivered on the main thread with this call's isRefresh.
        listDisposable = Observable.just("")
            .map { key -> requestPage(listType, presenter, key) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onPageLoaded(presenter, isRefresh, result) },
                { throwable -> onPageError(presenter, isRefresh, throwable) }
            )
    }

    fun detachView() {
        view = null
        // Disposing stops pending handlers from reaching the view; pageIndex is not reset here.
        DisposableUtil.dispose(listDisposable)
        DisposableUtil.dispose(pendingDisposable)
    }
}
