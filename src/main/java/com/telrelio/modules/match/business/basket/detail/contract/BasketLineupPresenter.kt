/*
 * Loads a basketball match's lineup off the main thread and turns it into a flat list of row
 * presenters for a ListDataListener. load() runs requestLineup on the io scheduler, then
 * onLineupLoaded or onLineupError on the main thread. Both paths end in onDataLoaded with a
 * non-empty list, using the basket empty placeholder as a fallback. attach must come before load
 * for results to arrive, and detach clears the listener and disposes the request.
 */
package com.telrelio.modules.match.business.basket.detail.contract

import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import com.telrelio.modules.match.business.basket.detail.model.BasketLineupResponse
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.page.ListDataListener
import com.telrelio.modules.match.business.basket.detail.vhs.LineupItemPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.LineupTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import basketball2.BasketballLineupRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 篮球球员presenter
 */
class BasketLineupPresenter(sourceId: String?, val matchId: String?, baseInfo: MatchBasketBaseInfo?) {

    /**
     * Holds the subscription from the latest load() so that detach can cancel it.
     */
    private var disposable: Disposable? = null
    private var view: ListDataListener? = null


    fun attach(view: ListDataListener) {
        this.view = view
    }

    fun detach() {
        view = null
        DisposableUtil.dispose(disposable)
    }

    fun load() {
        // just("") only gives map a value to run on; the blocking request happens inside map on
        // the io thread.
        disposable = Observable.just("").map {
            requestLineup(it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                onLineupLoaded(it)
            },
            {
                onLineupError(it)
            })
    }

    /**
     * 阵容
     */
    private fun requestLineup(key: String): Tuple1<BasketLineupResponse?> {

        // This blocks the calling thread, which is why load() subscribes on Schedulers.io().
        val response = RequestManager.instance()
            .execute(BasketballLineupRequest(matchId), BasketLineupResponse::class.java)
        // A null response, or one whose b() is false, yields null data; wrapping it in Tuple1 lets
        // that null travel through the Rx chain, which rejects null emissions.
        val data = if (response != null && response.b()) {
            response.get()
        } else {
            null
        }
        return Tuple1(data)
    }

    /**
     * 球员数据加载结果
     */
    private fun onLineupLoaded(tu1: Tuple1<BasketLineupResponse?>) {
        // view?.run drops the result if detach has already cleared the listener.
        view?.run {
            val listItems = mutableListOf<Any>()
            val starters = buildStarterList(tu1.value)
            if (starters.isNotEmpty()) {
                listItems.addAll(starters)
            }
            val substitutes = buildSubstituteList(tu1.value)
            if (substitutes.isNotEmpty()) {
                listItems.addAll(substitutes)
            }

            // Reached when the response is null or neither side has any starters or substitutes.
            if (listItems.isEmpty()) {
                listItems.add(EmptyVhBuilder.genBasketEmpty())
            }
            onDataLoaded(listItems)
        }
    }

    private fun onLineupError(e: Throwable) {
        view?.run {
            onDataLoaded(listOf(EmptyVhBuilder.genBasketEmpty()))
        }
    }

    /**
     * 构建首发阵容列表
     */
    private fun buildStarterList(response: BasketLineupResponse?): List<Any> {
        val items = mutableListOf<Any>()
        // When reverse is "1", the away list fills the first column; otherwise the home list does,
        // and the other list takes the second column.
        val reverse = response?.tournament_info?.reverse
        val awayList = if (reverse == "1") response?.away_starter_list else response?.home_starter_list
        val homeList = if (reverse == "1") response?.home_starter_list else response?.away_starter_list
        if (awayList.isNullOrEmpty() && homeList.isNullOrEmpty()) return items

        // A has_lineup value of "1" titles the section as the starting lineup; any other value,
        // including null, titles it as the projected lineup.
        val title = if (response?.has_lineup == "1") "首发阵容" else "预计阵容"
        items.add(NewDataCommonTitlePresenter(title, false))
        items.add(LineupTitlePresenter(response))

        // The two sides may differ in length: with 5 players in one list and 7 in the other, seven
        // rows are built and rows 5 and 6 get null for the shorter side.
        val maxSize = maxOf(awayList?.size ?: 0, homeList?.size ?: 0)
        for (i in 0 until maxSize) {
            val away = awayList?.getOrNull(i)
            val home = homeList?.getOrNull(i)
            items.add(LineupItemPresenter(away, home, i))
        }

        return items
    }

    /**
     * 构建替补阵容列表
     */
    private fun buildSubstituteList(response: BasketLineupResponse?): List<Any> {
        val items = mutableListOf<Any>()
        val reverse = response?.tournament_info?.reverse
        val awaySubs = if (reverse == "1") response?.away_substitute_list else response?.home_substitute_list
        val homeSubs = if (reverse == "1") response?.home_substitute_list else response?.away_substitute_list
        if (awaySubs.isNullOrEmpty() && homeSubs.isNullOrEmpty()) return items

        // Substitute rows repeat the starter layout with their own header, and their indices
        // restart at 0.
        items.add(NewDataCommonTitlePresenter("替补阵容"))
        items.add(LineupTitlePresenter(response))

        val maxSize = maxOf(awaySubs?.size ?: 0, homeSubs?.size ?: 0)
        for (i in 0 until maxSize) {
            val away = awaySubs?.getOrNull(i)
            val home = homeSubs?.getOrNull(i)
            items.add(LineupItemPresenter(away, home, i))
        }

        // The 8dp spacer closes the list only when substitutes exist; a list with starters only
        // ends without it.
        items.add(EmptyPresenter(DpiUtil.dp2px(8f)))
        return items
    }
}
