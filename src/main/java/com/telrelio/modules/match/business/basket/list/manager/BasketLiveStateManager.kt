/*
 * Polls basketball live data every 5 seconds and hands results to registered BasketLiveCallback
 * instances through a Handler bound to the main looper. On each tick startPolling runs a list
 * request and then an odds request, and posts what codes 1 and 4, which handleResult turns into
 * onMatchListChanged and onIndexChanged calls. observeLiveState starts that loop and returns one
 * zipped snapshot of list, follow ids and odds. getMatchesByDate and the instant fetch also post
 * maps keyed by matchId as codes 3 and 2. The started flag and subscription are shared state:
 * stopPolling, release or a stream error clears started, so polling can be started again.
 */
package com.telrelio.modules.match.business.basket.list.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import basketball.BasketCollectNewRequest
import basketball.BasketFollowListRequest
import basketball.BasketListRequest
import basketball.BasketLiveRequest
import basketball.BasketOddsListRequest
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.match.business.basket.model.MatchBasketListResponse
import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import common.Tuple1
import io.reactivex.disposables.Disposable
import network.RequestManager
import util.rx.DisposableUtil
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 篮球即时数据的轮询与分发
 */
class BasketLiveStateManager private constructor() {

    companion object {
        /**
         * A SYNCHRONIZED lazy means concurrent first calls still build a single instance, and
         * getInstance and getInstanceLazy both return that same object.
         */
        private val instance: Lazy<BasketLiveStateManager> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                BasketLiveStateManager()
            }

        fun getInstance(): BasketLiveStateManager = instance.value

        // Callers reach the instance under this name too.
        fun getInstanceLazy(): BasketLiveStateManager = instance.value
    }

    /**
     * Holds the interval stream from startPolling; stopPolling disposes it and sets it back to
     * null.
     */
    private var subscription: Disposable? = null

    /**
     * Keeps startPolling from creating a second interval stream; stopPolling, release and the
     * stream's error callback clear it.
     */
    private var started = false


    /**
     * Bound to the main looper, so handleResult runs on the main thread even when messages are
     * posted from io threads in the fetch methods.
     */
    private val mainThreadHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handleResult(msg)
        }
    }

    /**
     * Read in handleResult on the main thread; each entry added by addCallback is removed again
     * when its owner reaches ON_DESTROY.
     */
    private val callbacks: MutableList<BasketLiveCallback> = mutableListOf()

    /**
     * 每 5 秒拉取列表与赔率数据，并在主线程分发
     */
    fun startPolling() {
        // Repeated calls return here while a stream is running, including the call made by every
        // observeLiveState.
        if (started) {
            return
        }
        // Set before subscribing; Flowable.interval emits its first tick only after one full
        // 5-second period, so no data arrives before then.
        started = true
        // 主页面网络请求
        subscription = Flowable.interval(
            5,
            TimeUnit.SECONDS
        )
            .map {
                //1,拉取列表
                val basketLiveRequest =
                    BasketLiveRequest("basketball")
                // Runs synchronously inside map, so each tick waits for the list response before
                // it asks for odds.
                val result =
                    RequestManager.getInstance()
                        .requestSync(
                            basketLiveRequest,
                            MatchBasketListResponse::class.java
                        )
                // The response is cast only when result.b() is true; otherwise this tick carries a
                // null list, which the subscriber treats as nothing to send.
                val matchBasketListModel =
                    if (result.b())
                    result.get() as
                            MatchBasketListResponse
                    else null

                //2.拉取赔率信息
                val savedSportFilter =
                    MatchSettingManager.lazyInstance.basketSetting?.keyword ?: "31"
                // Uses the saved basket keyword, or "31" when no setting is saved, with 0 as the
                // second argument; createIndexObservable passes 1 instead.
                val request = BasketOddsListRequest(
                    savedSportFilter, 0)
                val indexModelResult =
                    RequestManager.getInstance().requestString(
                        request
                    )
                var retJsonString = if (indexModelResult?.b() == true) indexModelResult.get() else null
                // The raw string, or null when indexModelResult.b() is not true, goes to
                // parseIndexMap; a null or empty map is skipped later in the subscriber.
                var indexModel = MatchListIndexModel.parseIndexMap(retJsonString)

                // The Pair keeps both results of one tick together, so the list and the odds are
                // handled in the same main-thread pass.
                Pair(matchBasketListModel, indexModel)
            }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { subscribe ->
                    // 成功回调
                    try {
                        //1，处理列表数据
                        val matchBasketListModel = subscribe.first
                        // Declared as CommonMatchModel but filled only with MatchBasketModel
                        // entries, which handleResult casts back to List<MatchBasketModel>.
                        val list = arrayListOf<CommonMatchModel>()
                        matchBasketListModel?.matchList?.let {
                            // ifEmpty turns an empty list into null, so an empty response adds
                            // nothing, the same as a missing one.
                            val temp = it.ifEmpty {
                                null
                            }
                            // Null items and items without matchId are dropped; for example three
                            // entries, one of them with a null matchId, leave two in list.
                            temp?.filter {msgItem ->
                                isValidMatch(msgItem)
                            }?.filter {inner_it ->
                                inner_it.matchId != null
                            }?.let {
                                list.addAll(it)
                            }
                        }

                        // No message is sent for an empty result, so callbacks keep their last
                        // list when a tick fails or returns nothing.
                        if (list.isNotEmpty()) {
                            //通知回调
                            val m = mainThreadHandler.obtainMessage(
                                1,
                                list
                            )
                            // This code already runs on the main thread, but posting through the
                            // handler defers the callbacks to a later loop pass.
                            mainThreadHandler.sendMessage(m)
                        }

                        //2，处理赔率信息
                        val indexModel = subscribe.second
                        // A null or empty odds map is not posted, and handleResult checks again
                        // for emptiness before it calls onIndexChanged.
                        if (!indexModel.isNullOrEmpty()){
                            val indexMessage = mainThreadHandler.obtainMessage(
                                4,
                                indexModel
                            )
                            mainThreadHandler.sendMessage(indexMessage)
                        }

                    } catch (e: Exception) {

                    }
                },
                {
                    // 失败回调
                    started = false
                    // An error ends the interval stream; started was cleared just above, so the
                    // next startPolling call builds a new stream.
                    if (BuildInfoState.isDebug()) {
                        println()
                    }
                }
            )

    }


    /**
     * 注册回调，宿主销毁时自动移除
     */
    fun addCallback(owner: LifecycleOwner,callback: BasketLiveCallback) {
        // There is no duplicate check: adding the same callback twice makes it run twice per
        // message, and each ON_DESTROY removes one entry.
        callbacks.add(callback)

        // Each call creates its own observer tied to this one callback, so destroying this owner
        // removes only what it registered.
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind(){
                callbacks.remove(callback)
            }
        })
    }

    private fun isValidMatch(msgItem: MatchBasketModel?): Boolean {
        return msgItem != null
    }


    /**
     * 停止轮询
     */
    fun stopPolling() {
        // Clearing started lets a later startPolling create a fresh stream.
        started = false
        DisposableUtil.dispose(subscription)
        subscription = null
    }

    /**
     * 释放资源
     */
    fun release() {
        started = false
        // Passes this manager to RequestManager.cancel, then disposes the polling stream.
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(subscription)
    }

    /**
     * 拉取特定 date 的数据
     */
    fun getMatchesByDate(date: String): Observable<Tuple1<MatchBasketListResponse?>> {
        // just("") triggers map once per subscription, so nothing is requested until the caller
        // subscribes, and the work then runs on an io thread.
        val o = Observable.just("")
        return o.map({
            val savedSportFilter = MatchSettingManager
                .lazyInstance.basketSetting?.keyword ?: "31"
            val basketRequest = BasketCollectNewRequest("basketball", date ,savedSportFilter)
            val result = RequestManager.getInstance().requestSync(
                basketRequest,
                MatchBasketListResponse::class.java
            )

            // A null result or a false result.b() yields a null response.
            var basketListModel: MatchBasketListResponse? =
                if (result?.b() == true) result.get() as MatchBasketListResponse
                else null

            val list = basketListModel?.matchList

            // 按 matchId 整理赛事并发送到主线程
            val map = hashMapOf<String, MatchBasketModel>()
            // Entries with a null matchId are skipped; a later entry with the same matchId
            // overwrites an earlier one.
            list?.let {
                if (it.isNotEmpty()) {
                    it.filter { item -> item.matchId != null }
                        .forEach { item -> map[item.matchId!!] = item }
                }
            }
            // Posted as code 3 even when the map is empty; handleResult in this class dispatches
            // only codes 1 and 4.
            mainThreadHandler.obtainMessage(
                3,
                map
            ).also { msg -> mainThreadHandler.sendMessage(msg) }



            // Wrapping in Tuple1 lets a null response pass through map, since RxJava 2 does not
            // allow null items.
            Tuple1(basketListModel)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 开始轮询，并合并即时列表、关注 id 与指数数据
     *
     * 返回：Triple(instant, followIds, index)
     * - instant: 即时列表的原始数据（不做类型转换）
     * - followIds: 我的关注 id 集合（不做拆分组装）
     * - index: 指数按 matchId 分组（不做映射）
     *
     * 轮询中的向上回调：
     * - onMatchListChanged(newMatches)
     * - onIndexChanged(grouped)
     */
    fun observeLiveState(): Observable<
            Triple<
                    MatchBasketListResponse?,
                    MatchFollowIdsResponse?,
                    Map<String, List<MatchListIndexModel>>?
                    >
            > {
        // Starts the 5-second loop if it is not already running; the snapshot below is fetched
        // once, apart from the loop.
        startPolling()

        // Each source subscribes on its own io thread, so the three requests run in parallel and
        // zip emits once all three have returned; a failed follow request still gives Triple(list,
        // null, odds), but an exception in any source errors the whole result.
        return Observable.zip(
            createInstantObservable(),
            createFollowIdsObservable(),
            createIndexObservable()
        ) { instant, follow, index ->
            Triple(instant.value, follow.value, index.value)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * instant: 主页面列表req
     */
    private fun createInstantObservable(): Observable<Tuple1<MatchBasketListResponse?>> {
        // Same one-shot pattern as getMatchesByDate, but with BasketListRequest and no date or
        // keyword.
        val o = Observable.just("")
        return o.map({
            val request = BasketListRequest("basketball")
            val result =
                RequestManager.getInstance().requestSync(
                    request,
                    MatchBasketListResponse::class.java
                )
            val response =
                if (result?.b() == true) result.get()
                        as MatchBasketListResponse
                else null

            //按 matchId 整理即时赛事
            val list = response?.matchList
            val map = hashMapOf<String, MatchBasketModel>()
            // Items without matchId are left out; for duplicates the last entry wins.
            list?.forEach {
                    msgItem ->
                msgItem.matchId?.let {
                        matchId -> map[matchId] = msgItem
                }
            }

            // Posted as code 2, which handleResult in this class does not act on.
            mainThreadHandler.obtainMessage(2,map)
                .also {
                    mainThreadHandler.sendMessage(it)
                }
            Tuple1(response)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * followIds: 我的关注ids req，
     */
    private fun createFollowIdsObservable(): Observable<Tuple1<MatchFollowIdsResponse?>> {
        val o = Observable.just("")
        return o.map({
            val result =
                RequestManager.getInstance().requestSync(
                    BasketFollowListRequest(), MatchFollowIdsResponse::class.java
                )
            val response =
                if (result?.b() == true) result.get()
                        as MatchFollowIdsResponse else null
            Tuple1(response)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * index: 赔率信息多盘口，
     * 按照赛事id分组，到接收方自行拆分
     */
    private fun createIndexObservable(): Observable<Tuple1<Map<String, List<MatchListIndexModel>>?>> {
        val o = Observable.just("")
        return o.map({
            val savedSportFilter = MatchSettingManager
                .lazyInstance.basketSetting?.keyword ?: "31"
            val indexModelResult =
                RequestManager.getInstance().requestString(
                    BasketOddsListRequest(
                        savedSportFilter,1)
                )

            // The polling loop passes 0 as the second argument and this call passes 1; the parsed
            // map is passed on wrapped in Tuple1 even when it is null or empty.
            val retJsonString: String? = if (indexModelResult?.b() == true)
                indexModelResult.get() else null
            var indexModel = MatchListIndexModel.parseIndexMap(retJsonString)
            Tuple1(indexModel)
        }).subscribeOn(Schedulers.io())
    }



    /**
     * 主线程消息处理，列表（1）与指数（4）分发到callbacks
     */
    private fun handleResult(msg: Message?) {
        msg?: return
        when (msg.what) {
            // The cast is unchecked because of erasure, so any List passes, and a null obj reaches
            // onMatchListChanged as null.
            1 -> {
                //主页拉取列表session
                val list = msg.obj as? List<MatchBasketModel>
                //回调主页面列表信息
                callbacks.forEach {
                    it.onMatchListChanged(list)
                }
            }

            // Odds reach callbacks only when obj is a non-empty Map; anything else is dropped.
            4 -> {
                //赔率盘口
                (msg.obj as? Map<String, List<MatchListIndexModel>>)?.let { indexModel ->
                    //回调指数信息
                    if (indexModel.isNotEmpty()) {
                        callbacks.forEach {
                            it.onIndexChanged(indexModel)
                        }
                    }
                }
            }
        }
    }
}
