/*
 * Polls live soccer data every five seconds and compares each returned match with a stored
 * snapshot to find score, red-card and corner changes, then tells the bound listeners. Network
 * work runs off the main thread, and results reach processMessage through a main-looper Handler
 * keyed by message code: 1 carries the live match list, 3 the date match map and 4 the odds index
 * map. Change detection only works once setMatchCache has supplied a snapshot, because only
 * matches already in that map are compared. The fields items, filter and followedMatches, together
 * with the user's notice setting, decide which changes become notices. loadAllData starts polling
 * and zips three first-screen requests, and the other Observables load data for a given date, the
 * abnormal-odds filter and the filter conditions.
 */
package com.telrelio.modules.match.business.soccer.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.match.business.matchcommon.cache.MatchDataCacheManager
import com.telrelio.modules.match.business.matchcommon.cache.TraceSettingManager
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.match.business.soccer.model.MatchTorbeTorResponse
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.TraceYiDongResp
import common.Tuple1
import app.net.ApiRequest
import footballmatch.FootballCollectRequest
import footballmatch.FootballFollowListRequest
import footballmatch.FootballListRequest
import footballmatch.FootballLiveRequest
import footballmatch.FootballOddsAbnormalFilterRequest
import footballmatch.FootballOddsListRequest
import io.reactivex.disposables.Disposable
import app.match.query.FootballFilterRequest
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.Flowable
import util.rx.DisposableUtil
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import kotlin.Triple
import kotlin.collections.ArrayList
import kotlin.collections.HashMap

/**
 * 足球比赛实时状态管理
 * 轮询即时比赛与赔率指数，比对比分、红牌、角球变化后通知已绑定的回调
 */
class SoccerLiveStateManager {
    /**
     * Guards startPolling against a second subscription while one is active; only stopPolling
     * clears it.
     */
    private var polling: Boolean = false

    // 轮询任务
    private var pollDisposable: Disposable? = null
    /**
     * Bound to the main looper, so processMessage, every map replacement and every listener call
     * run on the main thread, even when a message is sent from a background thread such as in
     * fetchDateMatches.
     */
    private val mainThreadHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            processMessage(msg)
        }
    }
    /**
     * Listeners added by bindCallback and removed when their owner is destroyed; notified in
     * insertion order.
     */
    private val callbacks = ArrayList<LiveStateListener>()
    /**
     * Snapshot that handleMatchUpdate compares against and overwrites entry by entry; while it is
     * null, no change is ever found.
     */
    private var lastMatches: HashMap<String, MatchSoccerModel>? = null // matchId -> model
    /**
     * UI items; only MatchSoccerItemPresenter entries are matched by id when noticeRange is 0.
     */
    private var items: List<Any>? = null
    /**
     * Replaced on every message 3; it is read only when noticeRange is 1.
     */
    private var followedMatches: HashMap<String, MatchSoccerModel>? = null
    /**
     * Its type picks the rule in handleMatchUpdate; with a null filter or an unlisted type,
     * non-collected matches give no notice.
     */
    private var filter: MatchFilterListModel? = null

    fun getFilter(): MatchFilterListModel? {
        return filter
    }
    fun getItems(): List<Any>? {
        return items
    }

    fun setFilter(f: MatchFilterListModel?) {
        filter = f
    }

    fun setItems(f: List<Any>?) {
        items = f
    }

    /**
     * The map is kept by reference and later mutated by put in handleMatchUpdate, so the caller's
     * map changes too.
     */
    fun setMatchCache(instant: HashMap<String, MatchSoccerModel>) {
        this.lastMatches = instant
    }

    /**
     * Predicate for dispatchLiveUpdate that drops null entries from the live list.
     */
    private fun isValidMatch(model: MatchSoccerModel?): Boolean {
        return model != null
    }

    /**
     * Runs in the background map step of loadMatchListByDate and requests the date's matches with
     * the configured bookId, or "31" when the setting or its bookId is null. Null matches and null
     * ids are skipped, and a later duplicate id overwrites an earlier one. A failed request still
     * posts an empty map, which replaces followedMatches.
     */
    private fun fetchDateMatches(date: String): Tuple1<MatchTorbeTorResponse?> {
        val configMap = MatchSettingManager.getLazyInstance().getSoccerSetting()
        val res = RequestManager.getInstance().request(
            FootballCollectRequest("football", date, configMap?.bookId ?: "31"),
            MatchTorbeTorResponse::class.java
        )
        val soccerModel =
            if (res != null && res.isSucceed) res.get() else null

        // 获取所有比赛id和存储的模型
        val allDateMatches = HashMap<String, MatchSoccerModel>()
        soccerModel?.matchList
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { match ->
                if (match == null) return@forEach
                val matchId = match.matchId ?: return@forEach
                allDateMatches[matchId] = match
            }

        // 发送消息到handler
        val message = mainThreadHandler.obtainMessage(
            3, allDateMatches
        )
        // Sent even when empty; under noticeRange 1 an empty map means no notices until the next
        // date load.
        mainThreadHandler.sendMessage(message)
        return Tuple1(soccerModel)
    }

    /**
     * Cancels the requests registered with RequestManager under this manager and stops polling;
     * listeners and the cached maps stay as they are.
     */
    fun release() {
        // 解除记录
        RequestManager.getInstance().cancel(this)
        stopPolling()
    }

    /**
     * The same callback bound twice is stored twice and notified twice; each binding adds its own
     * observer, and that observer removes one copy on ON_DESTROY.
     */
    fun bindCallback(owner: LifecycleOwner, callback: LiveStateListener) {
        callbacks.add(callback)
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind() {
                callbacks.remove(callback)
            }
        })
    }

    /**
     * The first tick fires after five seconds, and the tick number is ignored. retry resubscribes
     * after any error thrown by pollLiveMatches, which restarts the interval, and results are
     * handled on the main thread.
     */
    fun startPolling() {
        if (polling) return
        polling = true
        pollDisposable = Flowable.interval(5, TimeUnit.SECONDS)
            .map { pollLiveMatches(it) } // 每次拉最新
            .retry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (live, soccerIndex) ->
                    dispatchLiveUpdate(live, soccerIndex)
                },
                { error -> logError(error) }
            )
    }

    // All data 模块入口
    fun loadAllData(): Observable<Triple<MatchTorbeTorResponse?, List<String>?, Map<String, List<MatchListIndexModel>>?>> {

        // 开启轮询
        startPolling()

        // Polling starts as soon as loadAllData is called, not when the result is subscribed. Each
        // source subscribes on its own io thread, and zip emits one Triple once all three have
        // emitted. Failed requests yield null values instead of errors, so the zip still emits.
        return Observable.zip(
            loadMatchList(), //  列表首屏
            loadFollowIds(), // 关注集合
            loadMatchIndexAsync(),   // 赔率首屏
            ::combineMatchData
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unwraps the three results and keeps only matchIds from the follow response.
     */
    private fun combineMatchData(
        liveResult: Tuple1<MatchTorbeTorResponse?>,
        followResult: Tuple1<MatchFollowIdsResponse?>, indexModels: Tuple1<Map<String, List<MatchListIndexModel>>?>
    ): Triple<MatchTorbeTorResponse?, List<String>?, Map<String, List<MatchListIndexModel>>?> {
        return Triple(
            liveResult.value,
            followResult.value?.matchIds,
            indexModels.value
        )
    }


    // all data
    private fun loadMatchIndexAsync(): Observable<Tuple1<Map<String, List<MatchListIndexModel>>?>> {
        // The emitted value only triggers the fetch at subscription; fetchMatchIndex ignores its
        // argument.
        return Observable.just("")
            .map { query ->
                fetchMatchIndex(query)
            }
            .subscribeOn(Schedulers.io())
    }

    // 获取赔率指数
    private fun fetchMatchIndex(it: String): Tuple1<Map<String, List<MatchListIndexModel>>?> {
        // Uses the same bookId fallback as the poll but passes 1 where pollLiveMatches passes 0.
        val configMap = MatchSettingManager.getLazyInstance().getSoccerSetting()

        val response = RequestManager.getInstance().requestString(
            FootballOddsListRequest(
                configMap?.bookId ?: "31", 1
            )
        )
        val json = if (response != null && response.isSucceed) response.get() else null
        return Tuple1(MatchListIndexModel.itemToModeMap(json))
    }

    // 获取关注的比赛id
    private fun loadFollowIds(): Observable<Tuple1<MatchFollowIdsResponse?>> {
        return Observable.just("")
            .map { query ->
                fetchFollowIds(query)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A failed request gives Tuple1(null), which becomes a null id list in loadAllData.
     */
    private fun fetchFollowIds(it: String): Tuple1<MatchFollowIdsResponse?> {
        val response = RequestManager.getInstance().request(
            FootballFollowListRequest(), MatchFollowIdsResponse::class.java
        )
        val followModel = if (response != null && response.isSucceed) response.get() else null
        return Tuple1(followModel)
    }

    private fun loadMatchList(): Observable<Tuple1<MatchTorbeTorResponse?>> {
        return Observable.just("")
            .map { query ->
                fetchMatchList(query)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A cached instant list is returned without a request; otherwise one request is made and only
     * a successful result is saved, so after a failure the next call requests again.
     */
    private fun fetchMatchList(it: String): Tuple1<MatchTorbeTorResponse?> {
        // 优先使用缓存，没有缓存时请求并写入缓存
        var instantMatchData =
            MatchDataCacheManager.getInstance().getInstantData()

        instantMatchData ?: run {
            val response = RequestManager.getInstance().request(
                FootballListRequest("football"),
                MatchTorbeTorResponse::class.java
            )
            instantMatchData =  if (response != null && response.isSucceed) {
                MatchDataCacheManager.getInstance().saveInstantData(response.get())
                response.get()
            } else {
                null
            }
        }

        // 传递给下一个流程进行后续处理和分发
        return Tuple1(instantMatchData)
    }


    // matchFilter 模块
    private fun loadConditions(): Observable<Tuple1<List<ConditionModel>?>> {
        return Observable.just("")
            .map { query ->
                fetchConditions(query)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Conditions are cached in TraceSettingManager.conditionList; a failure writes null back, so
     * the next call requests again.
     */
    private fun fetchConditions(it: String): Tuple1<List<ConditionModel>?> {
        var conditionModel =  TraceSettingManager.conditionList
        conditionModel ?: run {
            val response = RequestManager.getInstance().request<List<ConditionModel>>(
                FootballFilterRequest("match_state"), FootballFilterRequest.conditionListType()
            )
            conditionModel =  if (response != null && response.isSucceed) {
                response.get()
            } else {
                null
            }
            TraceSettingManager.conditionList = conditionModel
        }

        return Tuple1(conditionModel)
    }

    // 监测-异动
    private fun loadTraceYiDong() : Observable<Tuple1<TraceYiDongResp?>> {
        return Observable.just("")
            .map { query ->
                fetchTraceYiDong(query)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Not cached, so every subscription makes a new request.
     */
    private fun fetchTraceYiDong(it: String): Tuple1<TraceYiDongResp?> {
        val response = RequestManager.getInstance().request(
            FootballOddsAbnormalFilterRequest(), TraceYiDongResp::class.java
        )
        val model = if (response != null && response.isSucceed) response.get() else null
        return Tuple1(model)
    }

    /**
     * Subscribing also posts message 3 as a side effect, so each date load replaces
     * followedMatches.
     */
    fun loadMatchListByDate(date: String): Observable<Tuple1<MatchTorbeTorResponse?>> {
        return Observable.just("")
            .map { query ->
                fetchDateMatches(date)
            }
            .subscribeOn(Schedulers.io())
    }


    /**
     * Emits one Pair once both the abnormal-odds filter and the conditions have loaded; either
     * side is null when its request fails.
     */
    fun loadYiDongAndConditions(): Observable<Pair<TraceYiDongResp?, List<ConditionModel>?>> {
        return Observable.zip(
            loadTraceYiDong(), //  模块异动过滤
            loadConditions(), // 筛选条件
            ::combineTraceAndConditions
        )
            .subscribeOn(Schedulers.io())
    }

    private fun combineTraceAndConditions(
        liveResult: Tuple1<TraceYiDongResp?>,
        followResult: Tuple1<List<ConditionModel>?>
    ): Pair<TraceYiDongResp?, List<ConditionModel>?> {

        return Pair(liveResult.value, followResult.value)
    }

    /**
     * A null id is ignored; the removal lasts only until the next message 3 replaces the whole
     * map.
     */
    fun unfollowMatch(matchId: String?) {
        matchId ?: return
        this.followedMatches?.remove(matchId)
    }

    /**
     * Clears the flag before disposing, so a later startPolling can subscribe again; calling it
     * while idle only resets state.
     */
    fun stopPolling() {
        polling = false
        DisposableUtil.dispose(pollDisposable)
        pollDisposable = null
    }

    /**
     * Makes two blocking requests per tick, first the live list and then the odds list with mode
     * 0. A failed response becomes null in the Pair, while a thrown exception ends the tick and
     * triggers retry.
     */
    private fun pollLiveMatches(it: Long): Pair<MatchTorbeTorResponse?, Map<String, List<MatchListIndexModel>>?> {
        val request = FootballLiveRequest("football")
        val response = RequestManager.getInstance().request(
            request, MatchTorbeTorResponse::class.java
        )
        val liveModel =
            if (response != null && response.isSucceed) response.get() else null

        val configMap = MatchSettingManager.getLazyInstance().getSoccerSetting()
        val indexResponse = RequestManager.getInstance().requestString(
            FootballOddsListRequest(
                configMap?.bookId ?: "31",
                0
            )
        )
        val indexJson =
            if (indexResponse != null && indexResponse.isSucceed) indexResponse.get() else null
        val soccerIndex = MatchListIndexModel.itemToModeMap(indexJson)
        return Pair(liveModel, soccerIndex)
    }

    /**
     * Runs on the main thread but only posts messages, so the diffing and the listener calls
     * happen on a later turn of the looper. Message 1 is sent only when at least one match has a
     * non-null id, and message 4 only when the odds map is non-empty. Any exception here is
     * swallowed.
     */
    private fun dispatchLiveUpdate(live: MatchTorbeTorResponse?, soccerIndex: Map<String, List<MatchListIndexModel>>?) {
        try {

            var needNoticeList = ArrayList<MatchSoccerModel>()

            val list = live?.matchList
                ?.filter( ::isValidMatch )
                ?.takeIf { it.isNotEmpty() }
                ?: emptyList()

            if (list.isNotEmpty()) {
                list.forEach { matchData ->
                    if (matchData.matchId == null) return@forEach
                    needNoticeList.add(matchData)
                }
            }

            // 通知到外部消息
            if (needNoticeList.isNotEmpty()) {
                // 给到消息进行业务处理
                val message = mainThreadHandler.obtainMessage(
                    1,
                    needNoticeList
                )
                mainThreadHandler
                    .sendMessage(message)
            }

            // 指数数据有更新
            soccerIndex?.takeIf { it.isNotEmpty() } ?.let {
                val message = mainThreadHandler.obtainMessage(
                    4,
                    it
                )
                mainThreadHandler.sendMessage(message)
            }

        } catch (e: Exception) {
        }

    }

    /**
     * Returns at most one change, checked in the order goals (1), red cards (2), corners (3).
     * Missing values count as 0, and red-card counts are parsed from strings, with non-numeric
     * text taken as 0. Example: old red cards "1"/"0" and new "2"/"0" with equal scores give
     * GoalChange(2, simple, 1, 2, 0, 0), in the order old home, new home, old away, new away. When
     * a goal and a corner change arrive together, only the goal is returned.
     */
    private fun diffMatch(oldM: MatchSoccerModel?, newM: MatchSoccerModel?): GoalChange? {
        if (oldM == null) return null
        if (newM == null) return null

        // 是否进行中
        if (!newM.isPlaying()) return null

        // Built before any difference is found, and discarded when the method returns null.
        val simple = SimpleMatchSoccerModel.fromSoccerModel(newM)

        val oldS = oldM.normalScore
        val oldHome = oldS?.team1 ?: 0
        val oldAway = oldS?.team2 ?: 0
        val newS = newM.normalScore
        val newHome = newS?.team1 ?: 0
        val newAway = newS?.team2 ?: 0
        // 比较是否有进球
        if (oldHome != newHome || oldAway != newAway) {
            return GoalChange(
                1, simple, oldHome,
                newHome, oldAway, newAway
            )
        }

        // 是否有红牌
        val oldRedModel = oldM.redCard
        val oldHomeRedCardNul = oldRedModel?.team1?.toIntOrNull() ?: 0
        val oldAwayRedCardNull = oldRedModel?.team2?.toIntOrNull() ?: 0
        val newRedModel = newM.redCard
        val newHomeRedCardNul = newRedModel?.team1?.toIntOrNull() ?: 0
        val newAwayRedCardNull = newRedModel?.team2?.toIntOrNull() ?: 0
        if (oldHomeRedCardNul != newHomeRedCardNul || oldAwayRedCardNull != newAwayRedCardNull) {
            return GoalChange(
                2, simple, oldHomeRedCardNul,
                newHomeRedCardNul, oldAwayRedCardNull,
                newAwayRedCardNull
            )
        }

        // 是否有角球变化
        val oldCornerScoreModel = oldM.cornerScore
        val oldCornerHome = oldCornerScoreModel?.team1 ?: 0
        val oldCornerAway = oldCornerScoreModel?.team2 ?: 0
        val newCornerScoreModel = newM.cornerScore
        val newCornerHome = newCornerScoreModel?.team1 ?: 0
        val newCornerAway = newCornerScoreModel?.team2 ?: 0
        if (oldCornerHome != newCornerHome || oldCornerAway != newCornerAway) {
            return GoalChange(
                3, simple, oldCornerHome,
                newCornerHome, oldCornerAway,
                newCornerAway
            )
        }

        return null
    }


    /**
     * The casts are unchecked: an obj of another type becomes null, which makes codes 1 and 4 do
     * nothing and makes codes 2 and 3 store null.
     */
    private fun processMessage(message: Message?) {
        message ?: return
        when (message.what) {
            1, // 网络请求使用的数据更新
            -> {
                val matches = (message.obj as? List<MatchSoccerModel>)
                handleMatchUpdate(
                    matches
                )
            }
            2, // ui展示数据更新
            -> {
                val instant = (message.obj as? HashMap<String, MatchSoccerModel>)
                this.lastMatches = instant
            }

            3, // 关注比赛数据更新
            -> {
                val instant = (message.obj as? HashMap<String, MatchSoccerModel>)
                this.followedMatches = instant
            }

            4, // 赔率指数更新
            -> {
                val indexMap = (message.obj as? Map<String, List<MatchListIndexModel>>)
                notifyIndexChanged(indexMap)
            }
        }
    }

    /**
     * Entries with empty lists are dropped first; if every list is empty, listeners still get an
     * empty map.
     */
    private fun notifyIndexChanged(firstIndexMap: Map<String, List<MatchListIndexModel>>?) {
        if ( firstIndexMap==null || firstIndexMap.isEmpty() ) return

        val effectiveMap = firstIndexMap.filter { it.value.isNotEmpty() }
        callbacks.forEach { callback ->
            callback.onIndexChanged(effectiveMap)
        }
    }


    /**
     * For each match whose id is already in the snapshot, the old model is taken and the new one
     * stored before diffing, so the snapshot never gains new ids. Every change goes to
     * updateChangeList, while needNoticeList gets only the changes that pass the notice rules.
     */
    private fun handleMatchUpdate(matches: List<MatchSoccerModel>?) {
        if (matches.isNullOrEmpty()) return
        val needNoticeList =
            ArrayList< GoalChange>(1)
        val updateChangeList =
            ArrayList<GoalChange>(1)
        // 进球
        for (newMatch in matches) {
            val matchId = newMatch.matchId ?: continue
            val oldMatch =
                if (lastMatches?.containsKey(matchId) == true) {
                    lastMatches?.get(matchId)
                        .also {
                            // 更新使用的数据
                            lastMatches?.put(matchId, newMatch)
                        }
                }
                else {
                null
            }
            if (oldMatch == null) continue
            val change = diffMatch(oldMatch, newMatch) ?: continue
            updateChangeList.add(change)

            // 检查用户设置
            val soccerSetting = MatchSettingManager.getLazyInstance().getSoccerSetting()
            if (soccerSetting?.noticeRange == 1) {
                if (followedMatches?.containsKey(matchId) == true) {
                    needNoticeList.add(change)
                }
            }

            if (soccerSetting?.noticeRange == 0) {
                // A collected match gets a notice whatever the items or filter are; continue skips
                // the checks below.
                if (newMatch.collectState()) {
                    needNoticeList.add(change)
                    continue
                }
                // Linear scan matching presenter items by matchId; a match not shown in the list
                // gets no notice.
                val isContain = items?.any { match ->
                    (match as? MatchSoccerItemPresenter)?.getItemData()?.matchId == newMatch.matchId
                } == true
                if (!isContain) continue

                // Example: with type "tournament", a change gives a notice only if the match's
                // tournamentId equals the filter's.
                when (filter?.type) {
                    "all" -> needNoticeList.add(change)
                    "tournament" -> {
                        if (newMatch.tournamentId == filter?.tournamentId) needNoticeList.add(
                            change
                        )
                    }

                    "hot" -> {
                        val hot = newMatch.tournament
                        if (hot?.isHotFlag() == true) {
                            needNoticeList.add(change)
                        }
                    }

                    "jc" -> {
                        if (newMatch.isColorMatch) {
                            needNoticeList.add(change)
                        }
                    }

                    "bd" -> {
                        if (newMatch.isNorthMatch) {
                            needNoticeList.add(change)
                        }
                    }

                    "zc" -> {
                        if (newMatch.isZcMatch) {
                            needNoticeList.add(change)
                        }
                    }
                }
            }
        }



        if (needNoticeList.isNotEmpty()) {
            callbacks.forEach {
                it.onLiveStateChanged(needNoticeList)
            }
        }



        // Called on every non-empty batch, even when no change was found, with the full match
        // list.
        callbacks.forEach {
            it.onMatchUpdate(matches, updateChangeList)
        }
    }

    /**
     * Prints only in debug builds, and it prints a blank line rather than the error.
     */
    private fun logError(error: Throwable) {
        if (BuildInfoState.isDebug()) println()
    }

    /**
     * Lazy creation with SYNCHRONIZED builds a single instance even on concurrent first access.
     * The JvmName annotations keep the two functions from clashing with the getInstance getter
     * that the JVM generates for the instance property.
     */
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SoccerLiveStateManager() }
        val instance: SoccerLiveStateManager  by instanceLazy

        // Callers reach the instance under these names too.
        @JvmName("instanceLazyOf")
        fun getInstanceLazy(): SoccerLiveStateManager = instance

        @JvmName("instanceOf")
        fun getInstance(): SoccerLiveStateManager = instance
    }


}
