package com.telrelio.modules.data.business.mvp

import android.annotation.SuppressLint
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.business.model.SearchMaterialResponse
import com.telrelio.modules.data.business.vhs.SearchMaterialItemPresenter
import app.tournament.SearchTournamentRequest
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchMaterialPresenter : BaseMvpContract.IMvpPresenter {

    private var view: RankDetailView? = null

    private var latestSearchId = 0

    fun attachView(view: RankDetailView) {
        this.view = view
    }

    /**
     * Each call issues a new request. The subscription is not stored; results of a superseded
     * search are dropped, and clearing view in onDestroy silences late results.
     */
    @SuppressLint("CheckResult")
    fun search(keyWord: String) {
        val searchId = ++latestSearchId

        Observable.just("")
            .map { requestSearchResults(keyWord, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { if (searchId == latestSearchId) onSearchLoaded(this, it) },
                { if (searchId == latestSearchId) onSearchError(this, it) }
            )
    }

    /**
     * Errors end the same way as empty results: onLoadComplete without new items.
     */
    private fun onSearchError(presenter: SearchMaterialPresenter, e: Throwable) {
        presenter.view?.onLoadComplete()
    }

    private fun onSearchLoaded(
        presenter: SearchMaterialPresenter,
        result: Tuple1<List<SearchMaterialResponse>?>
    ) {
        val items = buildSearchItems(result.value)
        // Null and empty results both land here, and this presenter sends no items for them.
        if (items.isEmpty()) {
            presenter.view?.onLoadComplete()
        } else {
            presenter.view?.showRankItems(items)
        }
    }

    override fun onDestroy() {
        view = null
    }

    private fun buildSearchItems(list: List<SearchMaterialResponse>?): ArrayList<Any> {
        val items = ArrayList<Any>()
        list?.let {
            for (infoResponse in it) {
                items.add(SearchMaterialItemPresenter(infoResponse))
            }
        }
        return items
    }

    private fun requestSearchResults(keyWord: String, it: String): Tuple1<List<SearchMaterialResponse>?> {
        val resource = RequestManager.getInstance().syncRequest<List<SearchMaterialResponse>>(
            SearchTournamentRequest(keyWord),
            SearchTournamentRequest.searchMaterialListType()
        )
        // A missing or failed response becomes null, which buildSearchItems turns into an empty
        // list.
        return if (resource != null && resource.b()) {
            Tuple1(resource.get())
        } else Tuple1(null)
    }
}
