/*
 * Loads a team's player ranking for a season and a type, and passes the list straight to a
 * BasketballTeamPlayerView. Callers set the query with setQueryParams and then call subscribe. The
 * request runs on the io scheduler and its result is delivered on the main thread. There it is
 * dropped if onDestroy has already cleared the view.
 */
package com.telrelio.modules.data.basketball.team.contract

import app.basketball.PlayersRankRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamPlayerView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamPlayerModel
import common.Tuple1
import io.reactivex.disposables.Disposable
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil

class BasketballTeamPlayerPresenter(val teamId: String?) : BaseMvpContract.IMvpPresenter {

    private var disposable: Disposable? = null
    private var view: BasketballTeamPlayerView? = null

    private fun onPlayersLoaded(tuple: Tuple1<List<BasketballTeamPlayerModel>?>) {
        val view = view ?: return
        // tuple.value is null after a failed response, while onPlayersError passes an empty list.
        // showPlayers therefore receives null or empty on the two failure paths.
        view.showPlayers(tuple.value)
    }

    private fun onPlayersError(e: Throwable) {
        val view = view ?: return
        view.showPlayers(emptyList())
    }

    private fun createPlayersObservable(): Observable<Tuple1<List<BasketballTeamPlayerModel>?>> {
        return Observable.just("")
            .map { fetchPlayers(it) }
            .subscribeOn(Schedulers.io())
    }

    // Blocking request, runs on the io scheduler.
    private fun fetchPlayers(it: String): Tuple1<List<BasketballTeamPlayerModel>?> {
        val res = RequestManager.getInstance().execute<List<BasketballTeamPlayerModel>>(
            PlayersRankRequest(teamId, seasonId, typeId),
            PlayersRankRequest.listType
        )
        // Null unless res is non-null and res.b() returns true.
        val data = if (res != null && res.b()) res.get() else null
        return Tuple1(data)
    }

    fun subscribe() {
        // Cancels an earlier request still in flight, so after a new setQueryParams only the
        // latest query's players arrive.
        DisposableUtil.dispose(disposable)
        disposable = createPlayersObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPlayersLoaded(it) }, { onPlayersError(it) })
    }

    override fun onDestroy() {
        DisposableUtil.dispose(disposable)
        view = null
    }

    fun attachView(view: BasketballTeamPlayerView) {
        this.view = view
    }

    private var seasonId: String? = null
    private var typeId: String? = null

    /**
     * Takes effect only on the next subscribe. Nulls are passed to PlayersRankRequest unchanged.
     */
    fun setQueryParams(seasonId: String?, typeId: String?) {
        this.seasonId = seasonId
        this.typeId = typeId
    }

}
