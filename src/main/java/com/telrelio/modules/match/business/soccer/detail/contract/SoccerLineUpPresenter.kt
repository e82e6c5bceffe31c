/*
 * Loads a match's lineup and a player's rating on the io scheduler and delivers them to a
 * SoccerLineUpView on the main thread. The lineup response becomes an ordered list of row
 * presenters: an optional title, then starters, substitutions, bench players, injuries and a
 * closing item, with each section added only when its data is present. attachView must come before
 * loading. setPlayerClickListener must come before loadLineUp, because the listener is read while
 * the rows are built. onDestroy clears the view and disposes both subscriptions, so late results
 * go nowhere.
 */
package com.telrelio.modules.match.business.soccer.detail.contract

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.LineupMapData
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.ShareClickListener
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp
import com.telrelio.modules.match.business.soccer.detail.page.SoccerLineUpView
import com.telrelio.modules.match.business.soccer.detail.vhs.LineupBattlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.LineupInjuryPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.LineupSubstitutionPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.LineupTeamInfoPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.RealLineupTeamInfoPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.LineUpNewTitlePresenter
import com.telrelio.modules.match.business.soccer.view.PlayerClickListener
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import app.match.request.FootballLineupRequest
import app.match.request.PlayerStaticsRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 阵容 presenter (做订阅处理 onDestory 时自动关掉接口订阅)
 */
class SoccerLineUpPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Every view callback goes through a null check, so results that arrive after onDestroy or
     * before attachView are dropped.
     */
    protected var view: SoccerLineUpView? = null
    private var lineUpDisposable: Disposable? = null
    private var ratingDisposable: Disposable? = null
    /**
     * Handed to the pitch map and substitution rows as they are built; changing it later does not
     * reach rows that already exist.
     */
    private var listener: PlayerClickListener? = null

    fun setPlayerClickListener(listener: PlayerClickListener) {
        this.listener = listener
    }

    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(lineUpDisposable)
        DisposableUtil.dispose(ratingDisposable)
    }

    fun setSpecialEvents(events: List<SpecialEventModel>?) {
        // 特殊事件在此不做处理
    }

    fun attachView(view: SoccerLineUpView) {
        this.view = view
    }

    /**
     * 阵容数据 LineUpNewResponse
     */
    fun loadLineUp(matchId: String?) {
        // The single emission only starts the chain; the blocking request runs on io and its
        // result arrives on the main thread.
        lineUpDisposable = Observable.just("")
            .map { requestLineUp(matchId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLineUpSuccess(it) }, { onLineUpError(it) })
    }


    /**
     * 球员评分
     */
    fun loadPlayerRating(matchId: String?, playerId: String?){
        // Scheduled the same way as loadLineUp; the rating, or null when nothing usable came back,
        // goes to showPlayerRating.
        ratingDisposable = Observable.just("")
            .map { requestPlayerRating(matchId, playerId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onPlayerRatingSuccess(it) }
    }

    private fun requestLineUp(matchId: String?, it: String): Tuple1<LineUpNewResponse?>{
        // The response is kept only if its b() check passes, and Tuple1 carries a possible null
        // through map, which RxJava 2 would otherwise reject.
        val lineUp = RequestManager.getInstance().syncRequest(FootballLineupRequest(matchId), LineUpNewResponse::class.java)
            ?.takeIf { it.b() }?.get()
        return Tuple1(lineUp)
    }

    private fun onLineUpSuccess(it: Tuple1<LineUpNewResponse?>) {
        val itemModels: ArrayList<Any> = buildLineupItems(it.value)
        if (itemModels.isEmpty()) {
            itemModels.add(EmptyVhBuilder.genSoccerEmpty(false, "暂无数据～"))
        }
        view?.showLineUp(true, itemModels, it.value)
    }

    private fun onLineUpError(it: Throwable) {
        // Failure reports false with one soccer empty-state item and no response.
        view?.showLineUp(false, listOf(EmptyVhBuilder.genSoccerEmpty()), null)
    }

    private fun requestPlayerRating(matchId: String?, playerId: String?, it: String): Tuple1<SoccerPlayerRatingInfoResp?>{
        val rating = RequestManager.getInstance().syncRequest(
            PlayerStaticsRequest(matchId, playerId),
            SoccerPlayerRatingInfoResp::class.java
        )
            ?.takeIf { it.b() }?.get()
        return Tuple1(rating)
    }

    private fun onPlayerRatingSuccess(item: Tuple1<SoccerPlayerRatingInfoResp?>) {
        view?.showPlayerRating(item.value)
    }


    // ===== 阵容 =====

    private fun buildLineupItems(lineUp: LineUpNewResponse?): ArrayList<Any> {
        val result = ArrayList<Any>()
        // A missing response or a hasLineup of "0" gives a single empty-state item and nothing
        // else.
        if (lineUp == null || lineUp.hasLineup == "0") {
            result.add(EmptyVhBuilder.genSoccerEmpty(false, "暂无数据～"))
            return result
        }
        // The title row appears only when both formations are present, the same condition that
        // selects the pitch-map layout in buildStarterItems.
        if (!lineUp.homeFormation.isNullOrEmpty() && !lineUp.awayFormation.isNullOrEmpty()) {
            result.add(LineUpNewTitlePresenter(lineUp).also { presenter ->
                presenter.shareClickListener = object : ShareClickListener {
                    override fun onShareClick() {
                        view?.showError()
                    }

                    override fun onAnalysisClick() {
                        view?.showEmpty()
                    }

                }
            })
        }
        //阵容，场地
        result.addAll(buildStarterItems(lineUp))
        // 换人
        result.addAll(buildSubstituteInfoItems(lineUp))
        // 替补
        result.addAll(buildBenchItems(lineUp))
        // 伤停
        result.addAll(buildInjuryItems(lineUp))
        // Closing item coloured from R.color.c_F3F3F3, added after every section.
        result.add(EmptyVhBuilder.iconState(ColorUtils.getColorInt(R.color.c_F3F3F3)))

        return result
    }

    private fun buildStarterItems(lineUp: LineUpNewResponse): List<Any> {
        val list = mutableListOf<Any>()
        // Both starter lists must be non-empty; if either side has none, the whole starter section
        // is skipped.
        if (lineUp.homeStarterList.isNullOrEmpty() ||lineUp.awayStarterList.isNullOrEmpty()){
            return listOf<Any>()
        }
        // With both formations known the rows are the home info row, the pitch map with the click
        // listener, then the away info row. Otherwise they are a combined team info row and a
        // projected-starters comparison of the two lists.
        if (!lineUp.homeFormation.isNullOrEmpty() && !lineUp.awayFormation.isNullOrEmpty()){
            list.addAll(buildTeamLineupItem(lineUp, isHome = true))
            list.add(LineupMapData(lineUp).apply {
                setPlayerClickListener(this@SoccerLineUpPresenter.listener)
            })
            list.addAll(buildTeamLineupItem(lineUp, isHome = false))
        }else{
            list.addAll(buildFormationItems(lineUp))

            //预设阵容
            list.add(
                LineupBattlePresenter(
                    "预计首发",
                    lineUp.homeTeamInfo,
                    lineUp.awayTeamInfo,
                    lineUp.homeStarterList,
                    lineUp.awayStarterList
                )
            )
        }

        return list
    }

    private fun buildTeamLineupItem(lineUp: LineUpNewResponse, isHome: Boolean): List<Any> {
        val teamInfo = if (isHome) lineUp.homeTeamInfo else lineUp.awayTeamInfo
        val result = mutableListOf<Any>()
        // A side without team info gets no row, so the pitch map may appear with only one info row
        // beside it.
        if (teamInfo != null){
            result.add(RealLineupTeamInfoPresenter(lineUp, isHome))
        }
        return result
    }

    private fun buildFormationItems(lineUp: LineUpNewResponse): List<Any> {
        // The combined row needs both team infos; when both exist, the response itself is passed
        // on.
        val teamInfo = if (lineUp.homeTeamInfo != null && lineUp.awayTeamInfo != null) lineUp else null
        val result = mutableListOf<Any>()
        if (teamInfo != null) {
            result.add(LineupTeamInfoPresenter(teamInfo))
        }
        return result
    }

    private fun buildSubstituteInfoItems(lineUp: LineUpNewResponse): List<Any> {
        // Shown when either side has substitutions. For example, home with two changes and away
        // with none still yields one row.
        if (lineUp.homeSubstituteInfo.isNullOrEmpty() && lineUp.awaySubstituteInfo.isNullOrEmpty()) {
            return listOf()
        }
        val presenter = LineupSubstitutionPresenter(lineUp, listener)
        return listOf<Any>(presenter)
    }

    private fun buildBenchItems(lineUp: LineUpNewResponse): List<Any> {
        val list = mutableListOf<Any>()
        // Unlike substitutions, bench rows need both lists; one empty side drops the whole
        // section.
        if (lineUp.homeSubstituteList.isNullOrEmpty() || lineUp.awaySubstituteList.isNullOrEmpty()){
            return listOf()
        }
        // 替补球员
        list.add(LineupBattlePresenter(
            title = if(lineUp.hasLineup == "1") "替补球员" else "预计替补",
            homeTeam = lineUp.homeTeamInfo,
            awayTeam = lineUp.awayTeamInfo,
            homeList = lineUp.homeSubstituteList,
            awayList = lineUp.awaySubstituteList
        ))

        return list
    }

    private fun buildInjuryItems(lineUp: LineUpNewResponse): List<Any> {
        // Added when either side has injured players; one presenter covers both teams.
        if (lineUp.homePlayerInjury.isNullOrEmpty() && lineUp.awayPlayerInjury.isNullOrEmpty()) {
            return listOf()
        }
        val presenter = LineupInjuryPresenter(lineUp)
        return listOf<Any>(presenter)
    }

}
