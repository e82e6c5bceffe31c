/*
 * Loads the expert ranking screen's data off the main thread and hands it to the attached
 * ExpertRankView. Each load makes two blocking requests in turn: one for the filter header and one
 * for a page of ranked users. It packs both into a Pair and delivers it on the main thread. A
 * refresh resets the shared page counter to 1 and sends header and list to onDataLoaded, while a
 * load-more advances the counter and sends only the list to onLoadMore. attachView must come
 * before loadData, and after onDestroy results are dropped.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.expert

import app.expert.ExpertWallUrlProvider
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel
import com.telrelio.modules.home.business.maintab.tabv.page.expert.model.VExpertLinearFilterResponse
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import sport.request.ExpertWallMoreRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ExpertRankPresenter : BaseMvpContract.IMvpPresenter {

    private var view: ExpertRankView? = null
    private var disposable: Disposable? = null
    private var page = 1

    override fun onDestroy() {
        view = null
    }

    fun attachView(view: ExpertRankView) {
        this.view = view
    }

    /** 加载数据：主加载或刷新为true，加载更多为false。 */
    fun loadData(isRefresh: Boolean, st: String?, filterKey: String?, returnRange: String?) {
        // Example: after a refresh and two load-mores, page is 3, and the next refresh sets it
        // back to 1.
        page = if (isRefresh) 1 else page + 1
        // The return range is sent only with the return_rate filter; any other key sends null.
        val rrType = if (filterKey == "return_rate") returnRange else null
        // Disposing the previous load keeps a slower earlier request from overwriting newer
        // results.
        disposable?.dispose()
        disposable = Observable.just("")
            .map { loadRankPair(st, filterKey, rrType, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ onLoadSuccess(isRefresh, it) }, { onLoadError(isRefresh, it) })
    }

    private fun loadRankPair(
        st: String?, filterKey: String?, rrType: String?, origin: String
    ): Pair<VExpertLinearFilterResponse?, List<ProfessorWallUserModel>?> {
        val linearFuture = RequestManager.getInstance().syncRequest(
            ExpertWallUrlProvider(),
            VExpertLinearFilterResponse::class.java
        )
        // When the future is null or b() returns false, that half of the pair is null, so the view
        // still gets the other half.
        val linearData = if (linearFuture != null && linearFuture.b()) {
            linearFuture.get()
        } else null
        val rankFuture = RequestManager.getInstance().syncRequest<List<ProfessorWallUserModel>>(
            ExpertWallMoreRequest(st, filterKey, page, rrType),
            ExpertWallMoreRequest.getUserListType()
        )
        val list = if (rankFuture != null && rankFuture.b()) {
            rankFuture.get()
        } else null
        return Pair(linearData, list)
    }

    private fun onLoadSuccess(
        isRefresh: Boolean, pair: Pair<VExpertLinearFilterResponse?, List<ProfessorWallUserModel>?>
    ) {
        val v = view ?: return
        if (isRefresh) {
            v.onDataLoaded(pair.first, toItemModels(pair.second))
        } else {
            v.onLoadMore(toItemModels(pair.second))
        }
    }

    private fun onLoadError(isRefresh: Boolean, throwable: Throwable) {
        val v = view ?: return
        if (isRefresh) {
            // A failed refresh clears both the header and the list.
            v.onDataLoaded(null, emptyList())
        } else {
            v.onLoadMore(emptyList())
        }
    }

    private fun toItemModels(list: List<ProfessorWallUserModel>?): List<Any> {
        val result = arrayListOf<Any>()
        list?.forEach { result.add(com.telrelio.modules.home.business.maintab.tabv.page.expert.vhs.VExpertRankItemPresenter(it)) }
        return result
    }
}
