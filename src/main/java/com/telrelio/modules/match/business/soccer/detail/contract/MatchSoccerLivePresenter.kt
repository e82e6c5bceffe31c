/*
 * Loads a soccer match's live page and keeps its odds sections current for a SoccerLiveView.
 * start() runs four blocking requests on IO threads: match detail, easy goal, trend curve and
 * running index. It zips their single results into one six-value tuple and hands it to the view on
 * the main thread. stop() starts a trend-only poll every ten seconds. showRunningIndex turns a
 * running-index response into a flat list of title, item and divider presenters and keeps the item
 * presenters in fields so updateRunningIndex can later push fresh data into them. onDestroy
 * cancels requests signed with this presenter, disposes both subscriptions and drops the view.
 */
package com.telrelio.modules.match.business.soccer.detail.contract

import android.util.SparseArray
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchLiveTrend
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse
import com.telrelio.modules.match.business.soccer.detail.model.RunningIndexResp
import com.telrelio.modules.match.business.soccer.detail.model.RunningParseResult
import com.telrelio.modules.match.business.soccer.detail.page.RunningIndexPresenter
import com.telrelio.modules.match.business.soccer.detail.page.SoccerLiveView
import com.telrelio.modules.match.business.soccer.detail.vhs.RunningIndexCornerItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.RunningIndexCornerTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.RunningIndexItemPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.RunningIndexTitlePresenter
import com.yanzhenjie.nohttp.rest.Response
import common.Tuple1
import common.Tuple6
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.Flowable
import app.match.request.FootballMatchDetailRequest
import app.match.request.LiveCurveRequest
import app.match.request.LiveEasyGoalRequest
import app.match.request.LiveZsRunningRequest
import io.reactivex.schedulers.Schedulers
import util.rx.DisposableUtil
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * url is passed unchanged to every request this presenter builds, so a null url reaches each
 * request as null.
 */
class MatchSoccerLivePresenter(val url: String?) : RunningIndexPresenter {


    /**
     * Every delivery path reads this first and returns when it is null, so results that arrive
     * before attachView or after onDestroy are silently dropped.
     */
    private var view: SoccerLiveView? = null
    /**
     * Section presenters are held so their title tab callbacks and updateRunningIndex can reach
     * them; a builder that returns early for missing data leaves the previous presenter here.
     */
    private var euroSection: RunningIndexItemPresenter? = null
    private var asiaSection: RunningIndexItemPresenter? = null
    private var tlSection: RunningIndexItemPresenter? = null
    private var cornerDxPresenter: RunningIndexCornerItemPresenter? = null
    private var cornerRfPresenter: RunningIndexCornerItemPresenter? = null

    /**
     * Disposed only in onDestroy.
     */
    private var liveDisposable: Disposable? = null
    /**
     * stop() disposes the old value before reassigning, so repeated calls keep a single poll
     * running.
     */
    private var trendDisposable: Disposable? = null

    /**
     * Must run before start() for the first result to reach a view.
     */
    fun attachView(v: SoccerLiveView) {
        view = v
    }


    override fun start() {
        // zip emits once, because each source emits exactly one Tuple1; if any request throws, the
        // whole zip errors and handleLiveError replaces the page data with nulls.
        liveDisposable = Observable.zip(
            matchDetailObservable(),
            easyGoalObservable(),
            trendObservable(),
            runningIndexObservable()
        ) { t1, t2, t3, t4 ->
            combineResults(t1, t2, t3, t4)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> deliverLive(result) },
                { handleLiveError(it) }
            )
    }

    override fun stop() {
        // Reloads the live trend every 10 seconds
        DisposableUtil.dispose(trendDisposable)
        // The first tick fires after ten seconds, then every ten seconds, until trendDisposable is
        // disposed or an error ends the stream.
        trendDisposable = Flowable.interval(10, 10, TimeUnit.SECONDS)
            .map {
                val request = LiveCurveRequest(url)
                val result: Response<MatchLiveTrend>? = RequestManager.getInstance().syncRequest(request, MatchLiveTrend::class.java)
                // A response whose b() is true yields its body; a null response or any other case
                // gives null.
                val trend = if (result != null && result.b()) result.get() else null
                // The parsed trend is wrapped because RxJava 2 rejects null from map; a missing
                // trend becomes Tuple1(null), and deliverTrend then receives three nulls.
                Tuple1(trend?.parseTrendData())
            }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> deliverTrend(result.value?.first, result.value?.second, result.value?.third) },
                { handleTrendError(it) }
            )
    }

    /**
     * Order matters only for the view: disposing first stops pending callbacks, and nulling the
     * view covers anything already queued on the main thread.
     */
    override fun onDestroy() {
        RequestManager.getInstance().cancelBySign(this)
        DisposableUtil.dispose(liveDisposable)
        DisposableUtil.dispose(trendDisposable)
        view = null
    }


    /**
     * The emitted empty string is only a trigger and is ignored; the request runs when the zip
     * subscribes on an IO thread.
     */
    private fun easyGoalObservable(): Observable<Tuple1<EasyGoalResponse?>> {
        return Observable.just("")
            .map {
                val request = LiveEasyGoalRequest(url)
                val result: Response<EasyGoalResponse>? = RequestManager.getInstance().syncRequest(request, EasyGoalResponse::class.java)
                Tuple1(if (result != null && result.b()) result.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern as easyGoalObservable; the raw trend is parsed later in combineResults.
     */
    private fun trendObservable(): Observable<Tuple1<MatchLiveTrend?>> {
        return Observable.just("")
            .map {
                val request = LiveCurveRequest(url)
                val result: Response<MatchLiveTrend>? = RequestManager.getInstance().syncRequest(request, MatchLiveTrend::class.java)
                Tuple1(if (result != null && result.b()) result.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun runningIndexObservable(): Observable<Tuple1<RunningIndexResp?>> {
        return Observable.just("")
            .map {
                // The literal "1" is passed through as given.
                val request = LiveZsRunningRequest("1", url)
                val result: Response<RunningIndexResp>? = RequestManager.getInstance().syncRequest(request, RunningIndexResp::class.java)
                Tuple1(if (result != null && result.b()) result.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun matchDetailObservable(): Observable<Tuple1<MatchSoccerDetailLiveResp?>> {
        return Observable.just("")
            .map {
                val request = FootballMatchDetailRequest(url)
                val result: Response<MatchSoccerDetailLiveResp>? = RequestManager.getInstance().syncRequest(request, MatchSoccerDetailLiveResp::class.java)
                Tuple1(if (result != null && result.b()) result.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Forwards the six zipped values unchanged; any of them may be null.
     */
    private fun deliverLive(
        a: Tuple6<
                MatchSoccerDetailLiveResp?,
                EasyGoalResponse?,
                RunningIndexResp?,
                ArrayList<MatchSoccerLiveTrendResponse>?,
                SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
                Int?
                >
    ) {
        val v = view ?: return

        v.showLiveDetail(a.first, a.second, a.third, a.fourth, a.fifth, a.sixth)
    }

    /**
     * A divider goes in only when the list already holds items and the next group is non-empty.
     * For example, with Europe empty, Asia present and totals present, Asia is added without a
     * divider and a divider precedes totals. A null resp makes every builder return empty, so an
     * empty list is shown.
     */
    override fun showRunningIndex(resp: RunningIndexResp?) {
        val v = view ?: return

        val list = ArrayList<Any>().apply {
            addAll(
                buildEuropeItems(
                    resp?.eu_whole_info, resp?.eu_half_info,
                    resp?.eu_whole_jump_url, resp?.eu_half_jump_url
                )
            )

            var asiaItems = buildAsiaItems(
                resp?.as_whole_info, resp?.as_half_info,
                resp?.as_whole_jump_url, resp?.as_half_jump_url
            )
            // isEmpty() here is the list being built inside apply, not asiaItems.
            if (isEmpty() || asiaItems.isEmpty()) {
                addAll(asiaItems)
            } else {
                add(createDivider())
                addAll(asiaItems)
            }

            val tlItems = buildTlItems(
                resp?.tl_whole_info, resp?.tl_half_info,
                resp?.tl_whole_jump_url, resp?.tl_half_jump_url
            )
            if (isEmpty() || tlItems.isEmpty()) {
                addAll(tlItems)
            } else {
                add(createDivider())
                addAll(tlItems)
            }

            val cornerDx = buildCornerDxItems(
                resp?.corner_dx_info, resp?.corner_dx_jump_url
            )
            if (isEmpty() || cornerDx.isEmpty()) {
                addAll(cornerDx)
            } else {
                add(createDivider())
                addAll(cornerDx)
            }

            val cornerRf = buildCornerRfItems(
                resp?.corner_rf_info, resp?.corner_rf_jump_url
            )
            if (isEmpty() || cornerRf.isEmpty()) {
                addAll(cornerRf)
            } else {
                add(createDivider())
                addAll(cornerRf)
            }
        }
        // Shown even when empty.
        v.showLiveList(list)

    }


    /**
     * ignore is the third value from parseTrendData and is passed through untouched.
     */
    private fun deliverTrend(list: ArrayList<MatchSoccerLiveTrendResponse>?, map: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?, ignore: Int?) {
        val v = view ?: return
        v.showLiveTrend(list, map, ignore)
    }

    /**
     * Reorders the values: the running index moves to third place, and the three parsed trend
     * parts fill places four to six, all null when the trend is null.
     */
    private fun combineResults(
        t1: Tuple1<MatchSoccerDetailLiveResp?>,
        t2: Tuple1<EasyGoalResponse?>,
        t3: Tuple1<MatchLiveTrend?>,
        t4: Tuple1<RunningIndexResp?>,
    ): Tuple6<
            MatchSoccerDetailLiveResp?,
            EasyGoalResponse?,
            RunningIndexResp?,
            ArrayList<MatchSoccerLiveTrendResponse>?,
            SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
            Int?
            > {
        // parseTrendData runs on the zip's IO thread, not on the main thread.
        val parsed = t3.value?.parseTrendData()
        return Tuple6(
            t1.value,
            t2.value,
            t4.value,
            parsed?.first,
            parsed?.second,
            parsed?.third
        )
    }

    /**
     * The throwable is not inspected; the view gets the same all-null state a fully failed load
     * would give.
     */
    private fun handleLiveError(e: Throwable) {
        val v = view ?: return
        v.showLiveDetail(null, null, null, null, null, null)
    }

    private fun handleTrendError(e: Throwable) {
        val v = view ?: return
        v.showLiveTrend(null, null, null)
    }


    /**
     * When only half-time data exists, the title starts on tab 1, otherwise on tab 0. For example,
     * whole = null and half = [x] gives index 1, and setState receives the same index so the tab
     * and the shown data match.
     */
    private fun buildEuropeItems(
        wholeInfo: List<RunningParseResult>?,
        halfInfo: List<RunningParseResult>?,
        wholeJumpUrl: String?,
        halfJumpUrl: String?
    ): List<Any> {
        val items = ArrayList<Any>()
        if (wholeInfo.isNullOrEmpty() && halfInfo.isNullOrEmpty()) {
            return items
        }
        val halfOnly = wholeInfo.isNullOrEmpty()
        // The callback reads the euroSection field when it fires, so it always drives the most
        // recently built presenter.
        val title = RunningIndexTitlePresenter(
            title = ConfigDecryptor.instance.secretKey?.index_spf_current,
            subtitle = wholeJumpUrl,
            note = halfJumpUrl,
            selectedIndex = if (halfOnly) 1 else 0
        ) { index ->
            euroSection?.updateCurrentIndex(index)
        }
        // A new presenter replaces the old one on every rebuild.
        euroSection = RunningIndexItemPresenter().apply {
            setState(if (halfOnly) 1 else 0, wholeInfo, halfInfo)
        }
        items.add(title)
        euroSection?.let { items.add(it) }
        return items
    }

    /**
     * A 10dp spacer in colour c_F7F7F8, placed between non-empty groups.
     */
    private fun createDivider(): Any {
        return EmptyPresenter(
            position = DpiUtil.dp2px(10f),
            limit = ColorUtils.getColorInt(R.color.c_F7F7F8)
        )
    }

    private fun buildAsiaItems(
        wholeInfo: List<RunningParseResult>?,
        halfInfo: List<RunningParseResult>?,
        wholeJumpUrl: String?,
        halfJumpUrl: String?
    ): List<Any> {
        val items = ArrayList<Any>()
        if (wholeInfo.isNullOrEmpty() && halfInfo.isNullOrEmpty()) {
            return items
        }
        val halfOnly = wholeInfo.isNullOrEmpty()
        // The jump URLs are shown as the subtitle and note; the title text comes from the config
        // key and may be null.
        val title = RunningIndexTitlePresenter(
            title = ConfigDecryptor.instance.secretKey?.index_let_goal_current,
            subtitle = wholeJumpUrl,
            note = halfJumpUrl,
            selectedIndex = if (halfOnly) 1 else 0
        ) { index ->
            asiaSection?.updateCurrentIndex(index)
        }
        // Like Europe, Asia gets a fresh presenter on each rebuild.
        asiaSection = RunningIndexItemPresenter().apply {
            setState(if (halfOnly) 1 else 0, wholeInfo, halfInfo)
        }
        items.add(title)
        asiaSection?.let { items.add(it) }
        return items
    }

    private fun buildTlItems(
        wholeInfo: List<RunningParseResult>?,
        halfInfo: List<RunningParseResult>?,
        wholeJumpUrl: String?,
        halfJumpUrl: String?
    ): List<Any> {
        val items = ArrayList<Any>()
        if (wholeInfo.isNullOrEmpty() && halfInfo.isNullOrEmpty()) {
            return items
        }
        val halfOnly = wholeInfo.isNullOrEmpty()
        val title = RunningIndexTitlePresenter(
            title = ConfigDecryptor.instance.secretKey?.index_goal_num_current,
            subtitle = wholeJumpUrl,
            note = halfJumpUrl,
            selectedIndex = if (halfOnly) 1 else 0
        ) { index ->
            tlSection?.updateCurrentIndex(index)
        }
        // The totals section presenter is created once and reused
        if (tlSection == null) {
            tlSection = RunningIndexItemPresenter()
        }
        // Unlike the Europe and Asia builders, the existing totals presenter is reused, so its
        // state is reset with setState on each build.
        tlSection?.setState(if (halfOnly) 1 else 0, wholeInfo, halfInfo)
        items.add(title)
        tlSection?.let { items.add(it) }
        return items
    }

    /**
     * Produces nothing when data is null; the title falls back to an empty string when the config
     * key is missing.
     */
    private fun buildCornerDxItems(data: RunningParseResult?, jumpUrl: String?): List<Any> {
        val items = ArrayList<Any>()
        if (data == null) return items
        val titlePresenter = RunningIndexCornerTitlePresenter(
            title = ConfigDecryptor.instance.secretKey?.index_corent_score ?: "",
            subtitle = jumpUrl
        )

        // Replaced on each build.
        cornerDxPresenter = RunningIndexCornerItemPresenter(
            mode = data
        )
        items.add(titlePresenter)
        cornerDxPresenter?.let { items.add(it) }
        return items
    }

    /**
     * Mirrors buildCornerDxItems with the corner-handicap key and data.
     */
    private fun buildCornerRfItems(data: RunningParseResult?, jumpUrl: String?): List<Any> {
        val items = ArrayList<Any>()
        if (data == null) return items
        val titlePresenter = RunningIndexCornerTitlePresenter(
            title = ConfigDecryptor.instance.secretKey?.index_corner_let_score ?: "",
            subtitle = jumpUrl
        )
        cornerRfPresenter = RunningIndexCornerItemPresenter(
            mode = data
        )
        items.add(titlePresenter)
        cornerRfPresenter?.let { items.add(it) }
        return items
    }

    /**
     * Only presenters that were already built are updated; a section that was empty at the last
     * showRunningIndex call stays hidden until that method runs again.
     */
    override fun updateRunningIndex(data: RunningIndexResp?) {
        data ?: return
        euroSection?.setItems(data.eu_whole_info, data.eu_half_info)
        asiaSection?.setItems(data.as_whole_info, data.as_half_info)
        tlSection?.setItems(data.tl_whole_info, data.tl_half_info)
        // Corner items are redrawn explicitly after new data; a null corner block leaves the shown
        // values unchanged.
        data.corner_dx_info?.let {
            cornerDxPresenter?.setItemData(it)
            cornerDxPresenter?.refreshSelf()
        }
        data.corner_rf_info?.let {
            cornerRfPresenter?.setItemData(it)
            cornerRfPresenter?.refreshSelf()
        }
    }



}
