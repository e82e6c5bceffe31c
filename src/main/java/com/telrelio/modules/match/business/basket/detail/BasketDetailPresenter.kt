/*
 * Loads the detail screen of one basketball match and pushes the results to an attached view, then
 * keeps the live part current by polling. refresh() runs six blocking requests concurrently, zips
 * them into one tuple and shows it on the main thread. It then fetches the animation URL and, for
 * a match that is playing or not yet started, starts a five-second poll. Each poll tick re-fetches
 * five of those requests, passing the newest event id seen, and polling stops when the match is no
 * longer playing or the stream fails. attachView should come before refresh(); onDestroy clears
 * the view and disposes every subscription the class keeps.
 */
package com.telrelio.modules.match.business.basket.detail

import app.callback.HttpCallback
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.match.business.basket.detail.contract.BasketDetailView
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailAnimResp
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveFoulsResp
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveOddsResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerKingResp
import com.telrelio.modules.match.business.basket.model.BasketShowState
import com.telrelio.modules.match.business.soccer.detail.model.MatchBgResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchCollectStateResp
import com.telrelio.network.response.BusinessRequestException
import io.reactivex.schedulers.Schedulers
import common.Tuple1
import common.Tuple5
import common.Tuple6
import network.RequestManager
import io.reactivex.disposables.Disposable
import matchdetail.BasketballDetailTabRequest
import app.match.request.BasketballStadiumBackgroundRequest
import app.match.request.CollectNumRequest
import basketball2.BasketballAnimeRequest
import basketball2.BasketballCurrentZsRequest
import basketball2.BasketballDetailRequest
import basketball2.BasketballFoulTimeoutRequest
import basketball2.BasketballPlayerKingRequest
import basketball2.BasketballTechStatisticsRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * matchId may be null and is passed unchanged into every request the presenter builds.
 */
class BasketDetailPresenter(private val matchId: String?) : BaseMvpContract.IMvpPresenter {
    /**
     * Holds the interval subscription; it is disposed and cleared only in stopPolling().
     */
    private var pollDisposable: Disposable? = null

    /**
     * Guards startPolling() so a second call cannot create a second interval while one is running.
     */
    private var polling = false


    /**
     * The result is wrapped in Tuple1 because an RxJava 2 map may not return null; a failed or
     * empty response travels as a Tuple1 holding null instead of breaking the zip.
     */
    private fun requestSummary(): Observable<Tuple1<MatchBasketDetailLiveResp?>> {
        val request = BasketballDetailRequest(matchId)
        // just("") only gives the map something to run on, so the blocking syncRequest executes on
        // subscription on the io scheduler rather than on the caller's thread.
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance().syncRequest(request, MatchBasketDetailLiveResp::class.java)
                val data = if (response != null && response.b()) response.get() else null
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun requestFouls(): Observable<Tuple1<MatchLiveFoulsResp?>> {
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance().syncRequest(BasketballFoulTimeoutRequest(matchId), MatchLiveFoulsResp::class.java)
                val data = if (response != null && response.b()) response.get() else null
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun requestOdds(): Observable<Tuple1<MatchLiveOddsResp?>> {
        return Observable.just("")
            .map {
                // When isAboutOdds() is true no odds request is sent and the tuple carries null.
                val response = if (AppConfigManager.getInstanceLazy().isAboutOdds()) null else
                    RequestManager.getInstance().syncRequest(BasketballCurrentZsRequest(matchId), MatchLiveOddsResp::class.java)
                        ?.takeIf { it.b() }?.get()
                Tuple1(response)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun requestPlayerData(): Observable<Tuple1<PlayerDataResp?>> {
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance().syncRequest(BasketballTechStatisticsRequest(matchId), PlayerDataResp::class.java)
                val data = if (response != null && response.b()) response.get() else null
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }


    private fun requestPlayerKing(): Observable<Tuple1<PlayerKingResp?>> {
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance().syncRequest(BasketballPlayerKingRequest(matchId), PlayerKingResp::class.java)
                val data = if (response != null && response.b()) response.get() else null
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the zipped requests this one is asynchronous through a callback; it runs after each
     * successful refresh, and on error the view receives null.
     */
    private fun loadAnimation() {
        val animRequest = BasketballAnimeRequest(matchId)
        RequestManager.getInstance().asyncRequest(animRequest, object : HttpCallback<MatchBasketDetailAnimResp>() {
            override fun onError(e: Exception?, businessException: BusinessRequestException?) {
                view?.showMessage(null)
            }

            override fun onSuccess(resp: MatchBasketDetailAnimResp?) {
                if (view != null) {
                    view?.showMessage(resp?.animUrl)
                }
            }
        })
    }


    private fun requestTabFirst(): Observable<Tuple1<CommonTabResponse?>> {
        val request = BasketballDetailTabRequest(matchId)
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance().syncRequest(request, CommonTabResponse::class.java)
                val data = if (response != null && response.b()) response.get() else null
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
    }
    /**
     * dataDisposable belongs to refresh() and collectDisposable to loadCollectState(); onDestroy
     * disposes both.
     */
    private var dataDisposable: Disposable? = null
    private var collectDisposable: Disposable? = null
    /**
     * Id of the first entry in the last live event list; it is sent with each poll request. For
     * example, if refresh saw events [e9, e8], the next tick sends "e9".
     */
    private var lastEventId: String? = null


    private var view: BasketDetailView? = null

    fun attachView(view: BasketDetailView) {
        this.view = view
    }


    fun loadCollectState() {
        // The literal "2" is passed through unchanged to the request.
        val collectRequest = CollectNumRequest(matchId, "2")
        val backgroundRequest = BasketballStadiumBackgroundRequest(matchId)
        // Both requests run one after the other in a single map, so the view is updated once with
        // both values. Either value is null when its response is null.
        collectDisposable = Observable.just("")
            .map {
                val collectResponse  = RequestManager.getInstance().syncRequest(collectRequest, MatchCollectStateResp::class.java)
                val backgroundResponse = RequestManager.getInstance().syncRequest(backgroundRequest, MatchBgResponse::class.java)
                Pair(collectResponse?.get(), backgroundResponse?.get())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                if (view == null) {
                    return@subscribe
                }
                view?.showCollectState(pair.first, pair.second)
            }
    }

    /**
     * 开始 5 秒轮询 Live 详情
     */
    fun startPolling() {
        // Returning early keeps repeated calls, such as two refreshes, from stacking intervals.
        if (polling) return
        polling = true
        // The first tick fires five seconds after subscribing, not at once, because refresh() has
        // already shown fresh data. Each tick makes its five requests in sequence.
        // onBackpressureDrop discards ticks the main-thread subscriber has not yet requested
        // instead of failing.
        pollDisposable = Flowable.interval(5, TimeUnit.SECONDS)
            .map {
                // Unlike requestSummary(), the poll passes lastEventId with the match id.
                val liveResponse = RequestManager.getInstance().syncRequest(BasketballDetailRequest(matchId, lastEventId), MatchBasketDetailLiveResp::class.java)
                val live = if (liveResponse != null && liveResponse.b()) liveResponse.get() else null
                val kingsResponse = RequestManager.getInstance().syncRequest(BasketballPlayerKingRequest(matchId), PlayerKingResp::class.java)
                val playerKing  = kingsResponse?.takeIf { it.b() }?.get()
                val statisticsResponse = RequestManager.getInstance().syncRequest(BasketballTechStatisticsRequest(matchId), PlayerDataResp::class.java)
                val statistics = statisticsResponse?.takeIf { it.b() }?.get()
                val oddsResponse = if (AppConfigManager.getInstanceLazy().isAboutOdds()) null else
                    RequestManager.getInstance().syncRequest(BasketballCurrentZsRequest(matchId), MatchLiveOddsResp::class.java)
                val odds = oddsResponse?.takeIf { it.b() }?.get()
                val foulsResponse = RequestManager.getInstance().syncRequest(BasketballFoulTimeoutRequest(matchId), MatchLiveFoulsResp::class.java)
                val fouls = foulsResponse?.takeIf { it.b() }?.get()
                Tuple5(live, playerKing, statistics, odds, fouls)
            }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tuple ->
                val live = tuple.first ?: return@subscribe
                if (view == null) return@subscribe
                // lastEventId only moves forward when the new list has a first entry with an id;
                // an empty list keeps the old id.
                live.eventList?.getOrNull(0)?.id?.let { lastEventId = it }
                try {
                    // Only an explicit false stops polling; a null match info leaves it running.
                    // Exceptions from isPlaying() are swallowed so the tick still reaches the
                    // view.
                    if (live.mMatchBasketInfo?.isPlaying() == false) {
                        stopPolling()
                    }
                } catch (e: Exception) {

                }
                // The data of the tick that stopped polling is still shown.
                view?.showLiveDataWithoutTab(live,tuple.second,tuple.third,tuple.fourth,tuple.fifth)
            }, { _ -> stopPolling() })
    }

    /**
     * 停止轮询
     */
    fun stopPolling() {
        // Clearing the reference and the flag together lets startPolling() create a new interval
        // afterwards.
        DisposableUtil.dispose(pollDisposable)
        pollDisposable = null
        polling = false
    }

    /**
     * view is cleared first so that results still in flight find no view and return early.
     */
    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(dataDisposable)
        DisposableUtil.dispose(collectDisposable)
        stopPolling()
    }

    fun refresh() {
        // Stopping first prevents an old poll from overlapping the new load and resets the flag
        // that startPolling() checks.
        stopPolling()
        // Each source subscribes on io by itself, so the six requests run concurrently; zip emits
        // once, when all six have emitted their single item. Any source that throws sends the
        // whole load to the error branch.
        dataDisposable = Observable.zip(
                requestSummary(),
                requestTabFirst(),
                requestPlayerKing(),
                requestPlayerData(),
                requestOdds(),
                requestFouls()
            ) { t1, t2, t3, t4, t5, t6 -> combineResults(t1, t2, t3, t4, t5, t6) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tuple ->
                    if (view == null) {
                        return@subscribe
                    }
                    val live = tuple?.first
                    val tab = tuple?.second
                    view?.showLiveData(live, tab,
                        tuple.third,
                        tuple.fourth,
                        tuple.fifth,
                        tuple.sixth
                    )
                    loadAnimation()
                    val showState = live?.mMatchBasketInfo?.checkState()
                    // For example, a match whose checkState() gives SHOW_STATE_PLAYING resets
                    // lastEventId from its first event and begins polling; any other state shows
                    // the data once with no polling.
                    if (showState == BasketShowState.SHOW_STATE_PLAYING || showState == BasketShowState.SHOW_STATE_NO_START) {
                        lastEventId = live?.eventList?.getOrNull(0)?.id
                        startPolling()
                    }
                    view?.setLoading(true)
                },
                { _ ->
                    view?.showLiveData(null, null,null,null,null,null)
                    view?.setLoading(false)
                }
            )
    }

    /**
     * Unwraps the six Tuple1 values into one Tuple6 in a fixed order, which the success branch
     * reads positionally as first through sixth.
     */
    private fun combineResults(
        live: Tuple1<MatchBasketDetailLiveResp?>,
        tab: Tuple1<CommonTabResponse?>,
        kings: Tuple1<PlayerKingResp?>,
        statistics: Tuple1<PlayerDataResp?>,
        odds: Tuple1<MatchLiveOddsResp?>,
        fouls: Tuple1<MatchLiveFoulsResp?>
    ): Tuple6<MatchBasketDetailLiveResp?, CommonTabResponse?, PlayerKingResp?, PlayerDataResp?, MatchLiveOddsResp?, MatchLiveFoulsResp?> {
        return Tuple6(
            live.value,
            tab.value,
            kings.value,
            statistics.value,
            odds.value,
            fouls.value
        )
    }
}
