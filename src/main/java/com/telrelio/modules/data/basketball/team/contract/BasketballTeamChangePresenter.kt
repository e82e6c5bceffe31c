/*
 * Loads a team's player transfer records and turns them, together with the team's base info, into
 * a flat list of row presenters for a BasketballTeamRankView. subscribe runs fetchChanges on the
 * io scheduler and hands the result to onChangesLoaded or onChangesError on the main thread. Both
 * handlers build their rows through buildChangeItems. A result is shown only if attachView was
 * called before it arrives. onDestroy disposes the request and clears the view, so late results
 * are ignored.
 */
package com.telrelio.modules.data.basketball.team.contract

import app.basketball.PlayerChangeRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamRankView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamInfo
import com.telrelio.modules.data.basketball.team.model.BasketballTeamPlayerChangeModel
import com.telrelio.modules.data.basketball.team.viewholder.TeamBaseInfoPresenter
import com.telrelio.modules.data.basketball.team.viewholder.TeamPlayerChangePresenter
import com.telrelio.modules.data.basketball.team.viewholder.TeamPlayerChangeTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import common.Tuple1
import io.reactivex.disposables.Disposable
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil

class BasketballTeamChangePresenter(
    val teamId: String?,
    private val teamInfo: BasketballTeamInfo?
) : BaseMvpContract.IMvpPresenter {

    /**
     * Holds the running request so onDestroy can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * Null until attachView and again after onDestroy; each callback returns early while it is
     * null.
     */
    private var view: BasketballTeamRankView? = null

    private fun onChangesLoaded(tuple: Tuple1<List<BasketballTeamPlayerChangeModel>?>) {
        val view = view ?: return
        // tuple.value is null after a failed response, and buildChangeItems then still returns the
        // base info rows.
        val items = buildChangeItems(tuple.value)
        view.showRanks(items)
    }

    private fun onChangesError(e: Throwable) {
        val view = view ?: return
        // On error the view still gets the base info section when teamInfo has data, and no
        // transfer records.
        view.showRanks(buildChangeItems(null))
    }

    private fun createChangesObservable(): Observable<Tuple1<List<BasketballTeamPlayerChangeModel>?>> {
        // The single item only triggers the request, and fetchChanges ignores it. The result is
        // wrapped in Tuple1 because RxJava 2 does not let map emit null.
        return Observable.just("")
            .map { fetchChanges(it) }
            .subscribeOn(Schedulers.io())
    }

    // Blocking request, runs on the io scheduler.
    private fun fetchChanges(it: String): Tuple1<List<BasketballTeamPlayerChangeModel>?> {
        val res = RequestManager.getInstance().execute<List<BasketballTeamPlayerChangeModel>>(
            PlayerChangeRequest(teamId),
            PlayerChangeRequest.listType
        )
        // The list is null when res is null or res.b() returns false, so a failed response reaches
        // onChangesLoaded rather than onChangesError.
        val data = if (res != null && res.b()) res.get() else null
        return Tuple1(data)
    }

    /**
     * Example: a teamInfo with only city_name filled, plus three records, gives seven items: base
     * title, base info, transfer title, column header, then rows with indexes 0, 1 and 2. A null
     * teamInfo, or one with all four fields null or empty, skips the first two.
     */
    private fun buildChangeItems(list: List<BasketballTeamPlayerChangeModel>?): List<Any> {
        val items = mutableListOf<Any>()

        // The base info section is shown only when at least one of its fields is filled.
        teamInfo?.let {
            val hasBase = !it.establish_date.isNullOrEmpty() ||
                !it.city_name.isNullOrEmpty() ||
                !it.stadium_name.isNullOrEmpty() ||
                !it.stadium_capacity.isNullOrEmpty()
            if (hasBase) {
                items.add(NewDataCommonTitlePresenter("基本信息"))
                items.add(TeamBaseInfoPresenter(it))
            }
        }

        // A null or empty list adds neither the transfer title nor the header, so the returned
        // list can be empty.
        if (!list.isNullOrEmpty()) {
            items.add(NewDataCommonTitlePresenter("转会记录"))
            items.add(TeamPlayerChangeTitlePresenter())
            list.forEachIndexed { index, model ->
                items.add(TeamPlayerChangePresenter(model, index))
            }
        }

        return items
    }

    fun subscribe() {
        disposable = createChangesObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onChangesLoaded(it) }, { onChangesError(it) })
    }

    override fun onDestroy() {
        DisposableUtil.dispose(disposable)
        view = null
    }

    fun attachView(view: BasketballTeamRankView) {
        this.view = view
    }
}
