/*
 * Loads a team's header info and passes it to a BasketballTeamHomeView. subscribe builds the chain
 * inline: loadTopInfo runs on the io scheduler, and onTopInfoLoaded or onTopInfoError forwards the
 * result on the main thread. A failed response and a thrown error both reach the view as null.
 */
package com.telrelio.modules.data.basketball.team.contract

import app.basketball.TeamInfoRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.BasketballTeamHomeView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamTopInfoResp
import common.Tuple1
import io.reactivex.disposables.Disposable
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil

class BasketballTeamTopPresenter(val teamId: String?) : BaseMvpContract.IMvpPresenter {

    private var disposable: Disposable? = null
    private var view: BasketballTeamHomeView? = null

    private fun onTopInfoLoaded(tuple: Tuple1<BasketballTeamTopInfoResp?>) {
        val view = view ?: return
        view.onTopInfoLoaded(tuple.value)
    }

    private fun onTopInfoError(e: Throwable) {
        val view = view ?: return
        view.onTopInfoLoaded(null)
    }

    // Blocking request, runs on the io scheduler.
    private fun loadTopInfo(it: String): Tuple1<BasketballTeamTopInfoResp?> {
        val res = RequestManager.getInstance().execute(TeamInfoRequest(teamId), BasketballTeamTopInfoResp::class.java)
        // Null when res is null or res.b() returns false.
        val data = if (res != null && res.b()) res.get() else null
        return Tuple1(data)
    }

    fun subscribe() {
        // Tuple1 carries the nullable result because RxJava 2 rejects a null returned from map.
        disposable = Observable.just("")
            .map { loadTopInfo(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTopInfoLoaded(it) }, { onTopInfoError(it) })
    }

    override fun onDestroy() {
        // Dropping the view reference releases the destroyed view, and any result still in flight
        // then finds no view and is ignored.
        view = null
        DisposableUtil.dispose(disposable)
    }

    fun attachView(view: BasketballTeamHomeView) {
        this.view = view
    }
}
