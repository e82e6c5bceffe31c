/*
 * Drives the soccer match detail screen by running blocking requests off the main thread, merging
 * their results and handing them to the bound view on the main thread. loadData zips four header
 * requests into one Tuple4. refreshLiveData zips the live detail and tab requests, and when the
 * match is playing or not yet started it starts a 10-second polling loop that fetches detail, goal
 * and running-index data again. onLiveResult and the polling loop share eventId, the id of the
 * first event last seen, which each detail poll sends. bindView must come first, since results are
 * dropped while view is null, and onDestroy clears the view and disposes the subscriptions.
 */
package com.telrelio.modules.match.business.soccer.detail

import app.callback.HttpCallback
import network.RequestManager
import common.Tuple1
import common.Tuple4
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.match.business.matchcommon.detail.model.TeamInfoResponse
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerDetailView
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchBgResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchCollectStateResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailAnimResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailWeatherResp
import com.telrelio.modules.match.business.soccer.detail.model.RunningIndexResp
import com.telrelio.modules.match.business.soccer.model.SoccerShowState
import com.telrelio.network.response.BusinessRequestException
import io.reactivex.disposables.Disposable
import matchdetail.FootballDetailTabRequest
import matchdetail.TeamBaseInfoRequest
import app.match.request.CollectNumRequest
import app.match.request.FootballAnimeRequest
import app.match.request.FootballMatchDetailRequest
import app.match.request.FootballStadiumBackgroundRequest
import app.match.request.LiveEasyGoalRequest
import app.match.request.LiveZsRunningRequest
import app.match.request.WeatherRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 足球详情 Presenter。
 */
class SoccerDetailPresenter(
    private val matchId: String?
) : BaseMvpContract.IMvpPresenter {

    /**
     * Set by bindView and cleared by onDestroy; every result callback checks it first and returns
     * early when it is null.
     */
    private var view: SoccerDetailView? = null
    private var dataDisposable: Disposable? = null
    private var liveDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    /**
     * Keeps startPolling from creating a second interval while one is active; only stopPolling
     * resets it.
     */
    private var timerRunning = false
    /**
     * Seeded by onLiveResult and updated by each poll that returns a non-null first event id, then
     * sent with FootballMatchDetailRequest in pollDetails.
     */
    private var eventId: String? = null

    fun bindView(view: SoccerDetailView) {
        this.view = view
    }

    fun loadData() {
        // zip emits once, after each of the four sources has emitted its single tuple, and each
        // source subscribes on its own IO worker so the requests can overlap. If any source
        // throws, the whole zip fails and onCombinedError receives the error instead of a partial
        // header.
        dataDisposable = Observable.zip(
            loadCollectState(),
            loadBgInfo(),
            loadWeather(),
            loadRunningIndex()
        ) { t1, t2, t3, t4 ->
            combineFourResults(t1, t2, t3, t4)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (view == null) return@subscribe
                view?.showHeaderInfo(result.first, result.second, result.third, result.fourth)
            }, { error -> onCombinedError(error) })
    }

    private fun loadCollectState(): Observable<Tuple1<MatchCollectStateResp?>> {
        val request = CollectNumRequest(matchId, "1")
        // just emits one item only to trigger map, so the blocking request runs when subscribed on
        // the IO scheduler, not when this method is called.
        return Observable.just("")
            .map { requestCollectState(request) }
            .subscribeOn(Schedulers.io())
    }

    private fun requestCollectState(request: CollectNumRequest): Tuple1<MatchCollectStateResp?> {
        val response = RequestManager.getInstance().requestSync(request, MatchCollectStateResp::class.java)
        // RxJava 2 forbids null emissions, so a missing result is wrapped as Tuple1(null); a null
        // response or a failed b() check still lets the zip complete.
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    private fun loadBgInfo(): Observable<Tuple1<MatchBgResponse?>> {
        val request = FootballStadiumBackgroundRequest(matchId)
        return Observable.just("")
            .map { requestBgInfo(request) }
            .subscribeOn(Schedulers.io())
    }

    private fun requestBgInfo(request: FootballStadiumBackgroundRequest): Tuple1<MatchBgResponse?> {
        val response = RequestManager.getInstance().requestSync(request, MatchBgResponse::class.java)
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    private fun onCombinedError(throwable: Throwable) {
    }

    /**
     * Not disposable and started from onLiveResult; on error the view is still called, with null,
     * so it always gets an answer.
     */
    private fun loadAnimation() {
        val request = FootballAnimeRequest(matchId)
        RequestManager.getInstance().requestAsync(request, object : HttpCallback<MatchSoccerDetailAnimResp>() {
            override fun onError(e: Exception?, businessError: BusinessRequestException?) {
                if (view == null) return
                view?.showAnimUrl(null)
            }

            override fun onSuccess(result: MatchSoccerDetailAnimResp?) {
                if (view == null) return
                view?.showAnimUrl(result?.animUrl)
            }
        })
    }

    private fun loadLiveData(): Observable<Tuple1<MatchSoccerDetailLiveResp?>> {
        return Observable.just("")
            .map { requestLiveData() }
            .subscribeOn(Schedulers.io())
    }

    private fun requestLiveData(): Tuple1<MatchSoccerDetailLiveResp?> {
        // Unlike pollDetails, this request carries no eventId.
        val request = FootballMatchDetailRequest(matchId)
        val response = RequestManager.getInstance().requestSync(request, MatchSoccerDetailLiveResp::class.java)
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    /**
     * Either the live or the tab request failing lands here; the view gets two nulls and polling
     * stays stopped, since refreshLiveData stopped it before subscribing.
     */
    private fun onLiveError(error: Throwable) {
        view?.showLiveAndTabs(null, null)
        view?.setLoading(false)
    }

    /**
     * Independent of the other flows: errors are ignored and only the jumpUrl of a success reaches
     * the view.
     */
    fun loadTeamInfo(teamId: String?) {
        val request = TeamBaseInfoRequest(teamId)
        RequestManager.getInstance().requestAsync(request, object : HttpCallback<TeamInfoResponse>() {
            override fun onSuccess(result: TeamInfoResponse?) {
                if (view == null) return
                view?.showMessage(result?.jumpUrl)
            }

            override fun onError(e: Exception?, businessError: BusinessRequestException?) {}
        })
    }

    private fun loadRunningIndex(): Observable<Tuple1<RunningIndexResp?>> {
        return Observable.just("")
            .map { requestRunningIndex() }
            .subscribeOn(Schedulers.io())
    }

    private fun requestRunningIndex(): Tuple1<RunningIndexResp?> {
        val request = LiveZsRunningRequest("1", matchId)
        val response = RequestManager.getInstance().requestSync(request, RunningIndexResp::class.java)
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    /**
     * The first tick fires 10 seconds after subscription, then every 10 seconds, and each tick
     * runs pollDetails before the result is observed on the main thread. Results the main-thread
     * observer has not yet requested are dropped by onBackpressureDrop instead of being buffered.
     */
    fun startPolling() {
        // onLiveResult calls this on every qualifying refresh; this check makes repeated calls do
        // nothing.
        if (timerRunning) return
        timerRunning = true
        timerDisposable = Flowable.interval(10, 10, TimeUnit.SECONDS)
            .map { pollDetails() }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ triple ->
                if (view == null) return@subscribe
                // 记录首个事件的 ID，供下次轮询请求使用。
                val firstEventId = triple.first?.eventList?.getOrNull(0)?.id
                // When a poll returns no events, the previous id is kept so the next request still
                // carries the last known event.
                if (firstEventId != null) {
                    eventId = firstEventId
                }
                try {
                    if (triple.first != null) {
                        val matchInfo = triple.first?.mMatchSoccerInfo
                        // Once the match reports it is not playing, the loop ends after this tick,
                        // but this tick's data is still shown below.
                        if (matchInfo != null && !matchInfo.isPlaying()) {
                            stopPolling()
                        }
                    }
                } catch (e: Exception) {
                }

                // Each of the three values may be null when its request failed.
                view?.showEasyGoal(triple.first, triple.second, triple.third)
            }, { throwable -> onPollError(throwable) })
    }

    fun stopPolling() {
        // Called from refreshLiveData, onPollError, onDestroy and the poll subscriber; clearing
        // the flag lets a later startPolling begin a new loop.
        DisposableUtil.dispose(timerDisposable)
        timerDisposable = null
        timerRunning = false
    }

    override fun onDestroy() {
        // The animation and team-info requests hold no disposable, so clearing the view is what
        // makes their late callbacks return early.
        view = null
        stopPolling()
        DisposableUtil.dispose(liveDisposable)
        DisposableUtil.dispose(dataDisposable)
    }

    /**
     * Runs the three requests one after another on the calling thread, so one tick takes the sum
     * of their latencies. A null response or a failed b() check leaves that slot null instead of
     * failing the tick.
     */
    private fun pollDetails(): Triple<MatchSoccerDetailLiveResp?, EasyGoalResponse?, RunningIndexResp?> {
        val matchInfoResponse = RequestManager.getInstance().requestSync(
            FootballMatchDetailRequest(matchId, eventId),
            MatchSoccerDetailLiveResp::class.java
        )
        val matchInfo = if (matchInfoResponse != null && matchInfoResponse.b()) matchInfoResponse.get() else null
        val easyGoalResponse = RequestManager.getInstance().requestSync(
            LiveEasyGoalRequest(matchId),
            EasyGoalResponse::class.java
        )
        val easyGoal = if (easyGoalResponse != null && easyGoalResponse.b()) easyGoalResponse.get() else null
        val zsRunningResponse = RequestManager.getInstance().requestSync(
            LiveZsRunningRequest("1", matchId),
            RunningIndexResp::class.java
        )
        val zsRunning = if (zsRunningResponse != null && zsRunningResponse.b()) zsRunningResponse.get() else null
        return Triple(matchInfo, easyGoal, zsRunning)
    }

    /**
     * Any error from the poll or its subscriber ends the loop; only a later startPolling, such as
     * one from onLiveResult after a refresh, restarts it.
     */
    private fun onPollError(throwable: Throwable) {
        stopPolling()
    }

    fun refreshLiveData() {
        // The old loop is stopped first so it cannot change eventId while the fresh live data
        // decides whether polling should resume.
        stopPolling()

        val liveObservable = loadLiveData()
        val tabsObservable = loadCommonTab()
        // onLiveResult runs only after both the live and the tab results arrive.
        liveDisposable = Observable.zip(liveObservable, tabsObservable) { t1, t2 ->
            combineTwoResults(t1, t2)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onLiveResult(result)
            }, { error -> onLiveError(error) })
    }

    private fun loadCommonTab(): Observable<Tuple1<CommonTabResponse?>> {
        return Observable.just("").map { requestCommonTab() }.subscribeOn(Schedulers.io())
    }

    private fun requestCommonTab(): Tuple1<CommonTabResponse?> {
        val request = FootballDetailTabRequest(matchId)
        val response = RequestManager.getInstance().requestSync(request, CommonTabResponse::class.java)
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    private fun loadWeather(): Observable<Tuple1<MatchSoccerDetailWeatherResp?>> {
        return Observable.just("").map { requestWeather() }.subscribeOn(Schedulers.io())
    }

    private fun requestWeather(): Tuple1<MatchSoccerDetailWeatherResp?> {
        val request = WeatherRequest(matchId)
        val response = RequestManager.getInstance().requestSync(request, MatchSoccerDetailWeatherResp::class.java)
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    private fun combineTwoResults(
        liveValue: Tuple1<MatchSoccerDetailLiveResp?>,
        tabsValue: Tuple1<CommonTabResponse?>
    ): Pair<MatchSoccerDetailLiveResp?, CommonTabResponse?> {
        // Unwrapping is possible here because the emitted Pair is itself non-null even when both
        // values are null.
        return Pair(liveValue.value, tabsValue.value)
    }

    private fun onLiveResult(result: Pair<MatchSoccerDetailLiveResp?, CommonTabResponse?>) {
        // Dropped when the view is gone, so neither the animation request nor polling starts after
        // onDestroy.
        if (view == null) return
        val value = result.first
        val tabs = result.second
        view?.showLiveAndTabs(value, tabs)
        loadAnimation()
        // Polling resumes only for a playing or not-started match; a finished match, for example,
        // shows its data once and never polls.
        if (value?.mMatchSoccerInfo?.checkState() == SoccerShowState.SHOW_STATE_PLAYING
            || value?.mMatchSoccerInfo?.checkState() == SoccerShowState.SHOW_STATE_NO_START
        ) {
            // eventId is reset from the fresh data, possibly to null, before the loop starts, so
            // the first poll does not reuse an id from the old loop.
            eventId = value.eventList?.getOrNull(0)?.id
            startPolling()
        }
        view?.setLoading(true)
    }

    private fun combineFourResults(
        collectValue: Tuple1<MatchCollectStateResp?>,
        bgValue: Tuple1<MatchBgResponse?>,
        weatherValue: Tuple1<MatchSoccerDetailWeatherResp?>,
        runningValue: Tuple1<RunningIndexResp?>
    ): common.Tuple4<MatchCollectStateResp?, MatchBgResponse?, MatchSoccerDetailWeatherResp?, RunningIndexResp?> {
        // Unwraps the four tuples into one non-null Tuple4 that zip may emit even when every value
        // is null.
        return Tuple4(
            collectValue.value,
            bgValue.value,
            weatherValue.value,
            runningValue.value
        )
    }
}
