/*
 * Fetches a match's corner-kick data on the io scheduler, turns it into an ordered list of row
 * presenters, and hands that list to the attached SoccerDataCallback on the main thread.
 * loadCorners starts the chain and requestCornerData performs the blocking request.
 * buildCornerItems then joins a head-to-head section with a per-team corner section, or falls back
 * to an empty-state item. attachView must be called first, because results that arrive with no
 * view are dropped. The per-team section keeps the last team lists and one cached
 * TeamMatchCornerPresenter per side, so a later handicap pick updates the same row instead of
 * building a new one.
 */
package com.telrelio.modules.match.business.soccer.detail.contract

import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerModel
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerResp
import com.telrelio.modules.match.business.soccer.detail.page.SoccerDataCallback
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.CornerBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.CornerHandicapPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.CornerHistoryBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.corner.TeamMatchCornerPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import app.match.request.ConnerGoalRequest as CornerGoalRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SoccerCornerPresenter(
    val matchId: String?,
    private val matchInfo: MatchBaseInfo?,
){

    private var view: SoccerDataCallback? = null
    private var disposable: Disposable? = null

    private var homeCorners: List<SoccerCornerModel>? = null
    private var awayCorners: List<SoccerCornerModel>? = null
    private var homeCornerView: TeamMatchCornerPresenter? = null
    private var awayCornerView: TeamMatchCornerPresenter? = null

    fun attachView(view: SoccerDataCallback) {
        this.view = view
    }

    // -----------数据加载开始-------------
    fun loadCorners() {
        // Cancels any request still running, so an older response cannot overwrite a newer one.
        disposable?.dispose()
        // The single emission only starts the chain; the request runs on the io scheduler, and
        // results and errors arrive on the main thread.
        disposable = Observable.just("")
            .map { requestCornerData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { buildCornerItems(it.value) },
                { onCornerError(it) }
            )
    }

    private fun requestCornerData(it: String): Tuple1<SoccerCornerResp?> {
        // Blocking call; the response is kept only when its b() check passes, otherwise null goes
        // on. Tuple1 lets that null reach onNext, since RxJava 2 rejects null returned from map.
        val cornerResp = RequestManager.getInstance().syncRequest(CornerGoalRequest(matchId), SoccerCornerResp::class.java)?.takeIf { it.b() }?.get()
        return Tuple1(cornerResp)
    }

    /**
     * Returns nothing for a null or empty list; otherwise a section title, a header row, and one
     * row per match that carries its position and the home team id.
     */
    private fun buildFightHistoryItems(list: List<SoccerCornerModel>?) : List<Any> {
        val historyList = mutableListOf<Any>()
        if (list.isNullOrEmpty()) return historyList
        // 双方历史交锋
        historyList.add(
            NewDataCommonTitlePresenter(
                "双方历史交锋"
            )
        )
        // 双方历史交锋标题
        historyList.add(CornerBattlePresenter())
        list.forEachIndexed { index, soccerCornerModel ->
            historyList.add(
                CornerHistoryBattlePresenter(
                    soccerCornerModel,
                    index,
                    matchInfo?.homeInfo?.teamId
                )
            )
        }

        return historyList
    }

    private fun buildMatchCornerItems(
        homeList: List<SoccerCornerModel>?,
        awayList: List<SoccerCornerModel>?
    ): List<Any> {
        // Stores the lists and clears both cached views, so the next buildTeamCornerItems call
        // creates fresh presenters over this response's data.
        homeCorners = homeList
        awayCorners = awayList
        homeCornerView = null
        awayCornerView = null
        val cornerList = mutableListOf<Any>()
        // The section is dropped only when both sides are empty; if just one side has data, both
        // team blocks are still added.
        if (homeList.isNullOrEmpty() && awayList.isNullOrEmpty()) {
            return cornerList
        }
        cornerList.add(
            NewDataCommonTitlePresenter(
                "比赛角球"
            )
        )
        // When a different handicap is picked, the callback goes through buildTeamCornerItems,
        // which reuses the cached home presenter and only changes its selection.
        cornerList.add(
            CornerHandicapPresenter(
                matchInfo?.homeInfo?.cnAlias
            ){ pan, index ->
                buildTeamCornerItems(true, pan.toFloat(), index)
            }
        )
        cornerList.addAll(buildTeamCornerItems(true, 9.5f, 0))
        cornerList.add(
            CornerHandicapPresenter(
                matchInfo?.awayInfo?.cnAlias
            ) { pan, index ->
                buildTeamCornerItems(false, pan.toFloat(), index)
            }
        )
        cornerList.addAll(buildTeamCornerItems(false, 9.5f, 0))

        return cornerList
    }


    private fun buildTeamCornerItems(isHome: Boolean, pan: Float, index: Int): List<Any> {
        val list = mutableListOf<Any>()
        if (isHome) {
            // Example: on the first build homeCornerView is null, so it is created with
            // homeCorners and the home team id and then set to (9.5f, 0); a later pick such as
            // (10.5f, 1) calls updateSelection on that same instance.
            if (homeCornerView == null) {
                homeCornerView = TeamMatchCornerPresenter(homeCorners, matchInfo?.homeInfo?.teamId)
            }
            homeCornerView?.updateSelection(pan, index)
            homeCornerView?.let {
                list.add(it)
            }
        } else {
            if (awayCornerView == null) {
                awayCornerView = TeamMatchCornerPresenter(awayCorners, matchInfo?.awayInfo?.teamId)
            }
            awayCornerView?.updateSelection(pan, index)
            awayCornerView?.let { list.add(it) }
        }
        return list
    }

    private fun buildCornerItems(resp: SoccerCornerResp?) {
        if (view == null) return

        val cornerItems = buildList<Any> {
            // A null response leaves the list empty, which leads to the empty-state item below.
            resp ?: return@buildList
            // 双方历史交锋
            addAll(buildFightHistoryItems(resp.fightInfo))
            // 比赛角球
            addAll(buildMatchCornerItems(resp.homeRanking, resp.awayRanking))
        }

        // Success with no rows still reports true, but shows the soccer empty-state item.
        if (cornerItems.isNullOrEmpty()){
            view?.showDataResult(true, listOf(EmptyVhBuilder.genSoccerEmpty()))
        }else{
            view?.showDataResult(true, cornerItems)
        }
    }


    /**
     * Any failure in the request or in mapping reports false with the network-error empty-state
     * item.
     */
    private fun onCornerError(e: Throwable){
        view?.showDataResult(false, listOf(EmptyVhBuilder.genNetErrorEmpty()))
    }

}
