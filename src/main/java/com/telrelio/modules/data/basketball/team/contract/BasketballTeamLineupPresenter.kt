/*
 * Loads a team's lineup for one season and shows it on a BasketballTeamRecordView as a coach
 * section and a player section. seasonId must be set before subscribe, because fetchLineup reads
 * it when the request runs on the io scheduler. Results arrive on the main thread and are dropped
 * once onDestroy has cleared the view.
 */
package com.telrelio.modules.data.basketball.team.contract

import app.basketball.TeamLineupRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamRecordView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamLineupModel
import com.telrelio.modules.data.basketball.team.viewholder.CoachPresenter
import com.telrelio.modules.data.basketball.team.viewholder.ScrollPlayerPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import common.Tuple1
import io.reactivex.disposables.Disposable
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil

class BasketballTeamLineupPresenter(val teamId: String?) : BaseMvpContract.IMvpPresenter {

    private var disposable: Disposable? = null
    private var view: BasketballTeamRecordView? = null

    private fun onLineupLoaded(tuple: Tuple1<BasketballTeamLineupModel?>) {
        val view = view ?: return
        val items = buildLineupItems(tuple.value)
        view.showRecords(items)
    }

    private fun onLineupError(e: Throwable) {
        val view = view ?: return
        // An error gives an empty list, the same as a null model in buildLineupItems, so in both
        // cases the view shows nothing.
        view.showRecords(emptyList())
    }

    private fun createLineupObservable(): Observable<Tuple1<BasketballTeamLineupModel?>> {
        return Observable.just("")
            .map { fetchLineup(it) }
            .subscribeOn(Schedulers.io())
    }

    // Blocking request, runs on the io scheduler.
    private fun fetchLineup(it: String): Tuple1<BasketballTeamLineupModel?> {
        val res = RequestManager.getInstance().execute(
            TeamLineupRequest(teamId, seasonId),
            BasketballTeamLineupModel::class.java
        )
        // The model is null when res is null or res.b() returns false, and buildLineupItems then
        // returns no rows.
        val data = if (res != null && res.b()) res.get() else null
        return Tuple1(data)
    }

    /**
     * A non-null model always yields four items in a fixed order: coach title, coach row, player
     * title, and one ScrollPlayerPresenter that holds the whole players list.
     */
    private fun buildLineupItems(model: BasketballTeamLineupModel?): List<Any> {
        val items = mutableListOf<Any>()
        if (model != null) {
            items.add(NewDataCommonTitlePresenter("教练"))
            items.add(CoachPresenter(model.coach_name, model.coach_pic))
            items.add(NewDataCommonTitlePresenter("球员"))
            items.add(ScrollPlayerPresenter(model.players))
        }
        return items
    }

    fun subscribe() {
        // Disposing first cancels any unfinished earlier request. After a second subscribe, for
        // example with a new seasonId, only the newest result reaches the view.
        DisposableUtil.dispose(disposable)
        disposable = createLineupObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLineupLoaded(it) }, { onLineupError(it) })
    }

    override fun onDestroy() {
        DisposableUtil.dispose(disposable)
        view = null
    }

    fun attachView(view: BasketballTeamRecordView) {
        this.view = view
    }

    /**
     * Read when the request runs, not when subscribe is called. A null value is passed to
     * TeamLineupRequest unchanged.
     */
    var seasonId: String? = null
}
