/*
 * Loads a category's tournaments off the main thread and gives the view a list of rows. Each load
 * disposes the previous one, runs the request synchronously on an IO thread and delivers the
 * result on the main thread. A non-empty result becomes one row presenter per tournament; an empty
 * or null result, or an error, becomes a single empty-state row. Row clicks go to the
 * constructor's listener, and onDestroy stops loading and detaches the view.
 */
package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.business.model.TournamentListResponse
import com.telrelio.modules.data.business.vhs.TournamentListItemPresenter
import com.telrelio.modules.data.business.vhs.TournamentUrlListener
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import app.tournament.CategoryTournamentListRequest
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TournamentListPresenter(private val listener: TournamentUrlListener) : BaseMvpContract.IMvpPresenter {

    private var view: MaterialListView? = null

    /**
     * Reused for every load: it is cleared before refilling, so the view receives the same list
     * instance each time.
     */
    private var items = ArrayList<Any>()

    private var disposable: Disposable? = null

    fun attachView(view: MaterialListView) {
        this.view = view
    }

    /**
     * 展示联赛
     */
    fun filterTournaments(categoryId: String?) {
        loadTournaments(categoryId)
    }

    private fun loadTournaments(categoryId: String?) {
        // Cancels any earlier load so a slower, older result cannot overwrite the rows for the new
        // category.
        DisposableUtil.dispose(disposable)
        // The emitted empty string only starts the chain on the IO scheduler; requestTournaments
        // ignores it.
        disposable = Observable.just("")
            .map { requestTournaments(categoryId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onTournamentsLoaded(this, it) },
                { onTournamentsError(this, it) }
            )
    }

    private fun onTournamentsError(
        presenter: TournamentListPresenter,
        e: Throwable?
    ) {
        // With no view attached, nothing is updated and items keeps its previous contents.
        if (presenter.view == null) {
            return
        }
        presenter.items.clear()
        presenter.items.add(
            EmptyStates.basketEmpty()
        )
        presenter.view?.showTournamentList(presenter.items)
    }

    private fun onTournamentsLoaded(
        presenter: TournamentListPresenter,
        result: Tuple1<List<TournamentListResponse>?>
    ) {
        if (presenter.view == null) {
            return
        }
        presenter.items.clear()
        // A null list and an empty list both end in the single empty-state row.
        result.value?.let { responses ->
            if (responses.isEmpty()) {
                presenter.items.add(
                    EmptyStates.basketEmpty()
                )
                presenter.view?.showTournamentList(presenter.items)
            } else {
                presenter.buildTournamentItems(responses)
                presenter.view?.showTournamentList(presenter.items)
            }
        } ?: run {
            presenter.items.add(
                EmptyStates.basketEmpty()
            )
            presenter.view?.showTournamentList(presenter.items)
        }
    }

    private fun buildTournamentItems(list: List<TournamentListResponse>) {
        list.forEach {
            items.add(
                TournamentListItemPresenter(
                    it,
                    object : TournamentUrlListener {
                        override fun onUrlClick(jumpUrl: String) {
                            // Each row forwards its jump URL unchanged to the presenter's
                            // listener.
                            this@TournamentListPresenter.listener.onUrlClick(jumpUrl)
                        }
                    }
                )
            )
        }
    }

    private fun requestTournaments(
        categoryId: String?,
        it: String
    ): Tuple1<List<TournamentListResponse>?> {
        val resource = RequestManager.getInstance().syncRequest<List<TournamentListResponse>>(
            CategoryTournamentListRequest(categoryId),
            CategoryTournamentListRequest.tournamentListType()
        )
        // A null resource, or one whose b() returns false, yields Tuple1(null), which
        // onTournamentsLoaded shows as the empty state.
        return if (resource != null && resource.b()) {
            Tuple1(resource.get())
        } else Tuple1(null)
    }


    override fun onDestroy() {
        DisposableUtil.dispose(disposable)
        RequestManager.getInstance().cancel(this)
        // Clearing the view makes any callback that still arrives return early.
        view = null
    }
}
