/*
 * Loads the hot-match list for a view and keeps its live entries fresh. loadPage fetches the
 * page's matches and followed match ids on an IO thread, plus the banner config on page 0. Back on
 * the main thread it rebuilds the shared CircleItemData and reports by page sign: 0 is the first
 * page, negative is the top, positive is the bottom. A successful first page starts a 10-second
 * live poll that writes into that same list data. reloadFollowStatus refetches page 0 and redraws
 * only when the list data has news. onDestroy disposes all three subscriptions and drops the view.
 */
package app.match.hot

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.ads.BannerConfigRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.match.business.hot.datastruct.CircleItemData
import com.telrelio.modules.match.business.hot.model.HotMatchListResponse
import com.telrelio.modules.match.business.maintab.HotMatchListView
import com.telrelio.modules.match.business.soccer.model.MatchFollowIdsResponse
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import hotmatch.HotFollowListRequest
import hotmatch.HotListRequest
import hotmatch.HotLiveRequest
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class HotMatchPresenter : BaseMvpContract.IMvpPresenter {

    private var view: HotMatchListView? = null
    private var loadDisposable: Disposable? = null
    private var pollDisposable: Disposable? = null
    private var followDisposable: Disposable? = null
    /**
     * Set by the first successful page 0, so later first-page loads start no second poll.
     */
    private var polling = false

    private var listData: CircleItemData? = null
    /**
     * Index given to the view with the first page; reloadFollowStatus scrolls back to it when
     * nothing changed.
     */
    private var pageIndex = 0
    /**
     * Stops overlapping reloadFollowStatus calls; cleared in its result handler.
     */
    private var loading = false

    override fun onDestroy() {
        DisposableUtil.dispose(loadDisposable)
        DisposableUtil.dispose(pollDisposable)
        DisposableUtil.dispose(followDisposable)
        view = null
    }

    fun attachView(view: HotMatchListView) {
        this.view = view
    }

    fun loadPage(page: Int) {
        val hotRequest = HotListRequest(page)
        // Only page 0 requests the banner config; other pages leave the ads null.
        val bannerRequest: BannerConfigRequest? = if (page == 0) BannerConfigRequest(28) else null
        val followRequest = HotFollowListRequest()
        // The blocking requests run one after another inside map, which subscribeOn moves to the
        // IO scheduler; the just("") value only starts the chain.
        loadDisposable = Observable.just("")
            .map {
                var ads: CommonAdsResp? = null
                if (bannerRequest != null) {
                    val bannerResult = RequestManager.getInstance().syncRequest(bannerRequest, CommonAdsResp::class.java)
                    if (bannerResult != null && bannerResult.b()) {
                        ads = bannerResult.get()
                    }
                }

                // A missing result, or one whose b() is false, becomes null and is passed on as
                // is.
                val matches = RequestManager.getInstance()
                    .syncRequest(hotRequest, HotMatchListResponse::class.java)
                    ?.let { if (it.b()) it.get() else null }

                val followResponse = RequestManager.getInstance()
                    .syncRequest(followRequest, MatchFollowIdsResponse::class.java)
                    ?.let { if (it.b()) it.get() else null }

                // Banner ads, matches and followed ids; any of them may be null.
                Triple(ads, matches, followResponse?.matchIds)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // After onDestroy the view is null and the result is dropped.
                if (view == null) return@subscribe

                val item = CircleItemData()
                // Every successful load replaces listData, so polling and reloadFollowStatus use
                // the latest page's data.
                listData = item
                item.setData(it.second, it.third)
                val showDataList = listData?.buildShowList(page == 0)
                if (page == 0) {
                    // For example, currentIndex() of 5 gives pageIndex 4.
                    pageIndex = item.currentIndex() - 1
                    view?.onFirstPageLoaded(true, it.first, pageIndex, showDataList)
                    startPolling()
                } else if (page < 0) {
                    view?.onTopDataLoaded(true, showDataList)
                } else {
                    view?.onBottomDataLoaded(true, showDataList)
                }
            }, {
                // A failure reports false with null data to the callback the page number selects.
                val v = view ?: return@subscribe
                if (page == 0) {
                    v.onFirstPageLoaded(false, null, 0, null)
                } else if (page < 0) {
                    v.onTopDataLoaded(false, null)
                } else {
                    v.onBottomDataLoaded(false, null)
                }
            })
    }

    fun reloadFollowStatus() {
        if (loading) return
        // Does nothing until some page has loaded.
        listData ?: return
        loading = true
        val hotRequest = HotListRequest(0)
        val followRequest = HotFollowListRequest()
        followDisposable = Observable.just("")
            .map {
                val matches = RequestManager.getInstance()
                    .syncRequest(hotRequest, HotMatchListResponse::class.java)
                    ?.let { if (it.b()) it.get() else null }

                val followResponse = RequestManager.getInstance()
                    .syncRequest(followRequest, MatchFollowIdsResponse::class.java)
                    ?.let { if (it.b()) it.get() else null }

                matches to followResponse?.matchIds
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (view == null) return@subscribe
                // The list is redrawn only when hasNewData returns true; otherwise the view
                // scrolls back to the stored pageIndex.
                if (listData?.hasNewData(it.first) == true) {
                    listData!!.setData(it.first, it.second)
                    val showDataList = listData?.buildShowList(true)
                    view?.onFirstPageLoaded(true, null, listData!!.currentIndex() - 1, showDataList)
                } else {
                    view?.onScrollToPosition(pageIndex)
                }
                loading = false
            }
    }

    private fun startPolling() {
        if (polling) return
        polling = true
        // The first tick comes after 10 seconds, then one every 10 seconds, each making a blocking
        // HotLiveRequest.
        pollDisposable = Flowable.interval(10, 10, TimeUnit.SECONDS)
            .map {
                val result = RequestManager.getInstance().syncRequest(HotLiveRequest(), HotMatchListResponse::class.java)
                // Wrapped in Tuple1 because RxJava streams cannot carry null; a failed poll
                // travels as Tuple1(null).
                Tuple1(if (result?.b() == true) result.get() else null)
            }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                listData?.updateLiveData(it.value)
            }
    }
}
