/*
 * Loads news pages off the main thread and turns them into list presenters for GenView. Each
 * loadPage call disposes the previous subscription, runs a blocking request on the io scheduler
 * and delivers the result on the main thread. Two counters are kept: requestPage, sent as the
 * second request argument, and page, sent first and advanced whenever a response comes back empty,
 * which triggers another load until page passes 3. onDestroy cancels the work and drops the view.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news

import app.news.report.StationReportRequest
import com.telrelio.modules.home.business.maintab.tabv.page.news.model.GenModel
import com.telrelio.modules.home.business.maintab.tabv.page.news.viewholder.GenItemPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.news.viewholder.GenTitlePresenter
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import common.Tuple1
import io.reactivex.android.schedulers.AndroidSchedulers

class GenPresenterImpl : GenPresenterContract {

    private var view: GenView? = null
    private var disposable: Disposable? = null
    /**
     * This is the second argument of each request; a load-more adds one before sending.
     */
    private var requestPage = 1

    override fun setPage(page: Int) {
        updatePage(page)
    }


    override fun attachView(view: GenView) {
        this.view = view
    }

    override fun loadPage(isRefresh: Boolean, isLoadMore: Boolean) {
        // A refresh restarts from the first request page
        requestPage = if (isRefresh) 1 else requestPage + 1
        // Disposing the previous load first means only the latest call delivers a result.
        DisposableUtil.dispose(disposable)
        disposable = Observable.just("")
            .map {
                requestNews(requestPage)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onNewsLoaded(isRefresh, isLoadMore, it)
                },
                {
                    onNewsError(isLoadMore, it)
                },
            )
    }

    override fun onDestroy() {
        RequestManager.f().c(this)
        DisposableUtil.dispose(disposable)
        view = null
    }

    /**
     * Blocks on the network, so it only runs inside the io-scheduled map. A null response, or one
     * whose b() returns false, becomes Tuple1(null), which onNewsLoaded treats as empty.
     */
    private fun requestNews(requestPage: Int): Tuple1<List<GenModel>?> {
        val params = StationReportRequest(getPage(), requestPage)
        val request: Response<List<GenModel>>? = RequestManager.f()
            .i(params, StationReportRequest.getListType())
        // Wrapping the list in Tuple1 lets a missing list pass through map, since RxJava 2 rejects
        // null values.
        return if (request == null || !request.b()) {
            Tuple1(null)
        } else {
            Tuple1(request.get())
        }
    }

    private fun onNewsLoaded(
        isRefresh: Boolean,
        isLoadMore: Boolean,
        tuple: Tuple1<List<GenModel>?>,
    ) {
        val localView = view?: return
        val list = mutableListOf<Any>()
        // Read before the empty branch bumps the counter, so the view gets the page that was
        // requested. For example, an empty result at page 3 sets page to 4, skips the retry, and
        // reports 3.
        val page = getPage()
        // The title row is added only for a plain refresh, not for retry loads, which pass both
        // flags as true.
        if (isRefresh && !isLoadMore) {
            list.add(GenTitlePresenter())
        }
        if (tuple.value.isNullOrEmpty()) {
            // Nothing returned: move to the next page and retry while the page is at most 3
            this.updatePage(this.getPage() + 1)
            if (getPage() <= 3) {
                // isRefresh true resets requestPage to 1, and isLoadMore true makes the result go
                // to showNextPage with no title row.
                loadPage(true, true)
            }
        } else {
            tuple.value?.forEach {
                list.add(GenItemPresenter(it))
            }
        }
        if (isLoadMore) {
            localView.showNextPage(list, page)
        } else {
            localView.showFirstPage(list, page)
        }
    }

    /**
     * A failure is reported as an empty list with the current page, so the view still ends its
     * spinner.
     */
    private fun onNewsError(isLoadMore: Boolean, e: Throwable?) {
        val localView = view?: return
        if (isLoadMore) {
            localView.showNextPage(emptyList(), getPage())
        } else {
            localView.showFirstPage(emptyList(), getPage())
        }
    }

    /**
     * Kept apart from requestPage: setPage and the empty-result retry change it, but loadPage does
     * not.
     */
    private var page = 1
    fun getPage() = page
    fun updatePage(page: Int){
        this.page = page
    }
}
