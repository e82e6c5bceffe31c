/*
 * Keeps two match caches keyed by matchId, one for instant and one for followed matches, and
 * forwards list updates to BasketMatchListCallback instances on the main thread. handleResult
 * replaces the instant cache on code 2 and the followed cache on code 3. On code 1 it first calls
 * every callback and then compares the new list with both caches to find rising scores. The caches
 * have to be filled before a code 1 message arrives, because a match missing from both has no old
 * entry to compare with. Callbacks are removed from outside through EleBasketLifecycleObserver,
 * which reaches the internal callbacks list.
 */
package com.telrelio.modules.match.business.basket.list.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import io.reactivex.disposables.Disposable
import network.RequestManager
import util.rx.DisposableUtil

/**
 * A private constructor plus a SYNCHRONIZED lazy yield one shared instance.
 */
class EleBasketLiveStateManager private constructor() {

    companion object {
        private val instance: Lazy<EleBasketLiveStateManager> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                EleBasketLiveStateManager()
            }

        fun getInstance(): EleBasketLiveStateManager = instance.value
    }

    /**
     * Replaced as a whole by code 2 messages (code 3 does the same for followMatchMap);
     * detectScoreChanges writes each newer match back into whichever cache holds its id.
     */
    private var instantMatchMap: HashMap<String, MatchBasketModel>? = null

    private var followMatchMap: HashMap<String, MatchBasketModel>? = null

    private var subscription: Disposable? = null


    private val mainThreadHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handleResult(msg)
        }
    }


    internal val callbacks: MutableList<BasketMatchListCallback> =
        mutableListOf()


    /**
     * 检测赛事比分变化，构建比分推送任务
     */
    private fun detectScoreChanges(newMatches: List<MatchBasketModel>?) {
        if (newMatches.isNullOrEmpty()) return

        val pushTasks = mutableListOf<BasketScorePushTask>()

        newMatches.forEach { newMatch ->
            val matchId = newMatch.matchId ?: return@forEach

            // 获取旧的映射（优先关注，然后是即时）
            var oldMatch: MatchBasketModel? =  instantMatchMap?.get(matchId)
            // contains checks keys, and put returns the previous entry; the followed cache is
            // checked last, so it wins when a matchId is in both, and both caches get the new
            // match.
            instantMatchMap?.let {
                if (it.contains(matchId)) {
                    oldMatch = it.put(matchId, newMatch)
                }
            }
            followMatchMap?.let {
                if (it.contains(matchId)) {
                    oldMatch = it.put(matchId, newMatch)
                }
            }

            // 校验比分变化并构建推送任务
            val task = buildScoreChange(oldMatch, newMatch) ?: return@forEach
            // Matches missing from both caches are never added to them, so they never produce a
            // task.
            pushTasks.add(task)


        }
    }

    /**
     * 校验比分变化并构建推送任务
     * 比分更新条件：
     *   1. 比赛正在进行中
     *   2. 比分发生变化
     */

    private fun buildScoreChange(
        oldMatch: MatchBasketModel?,
        newMatch: MatchBasketModel
    ): BasketScorePushTask? {
        // Example: old 80–75 and new 82–75 while the match is playing gives a task with 80, 82, 75
        // and 75.
        oldMatch ?: return null

        // 条件1: 检查比赛是否正在进行中
        if (!newMatch.isPlaying()) return null

        // 条件2: 检查比分是否发生变化
        val oldHostScore = oldMatch.normalScore?.team1
        val oldGuestScore = oldMatch.normalScore?.team2
        val newHostScore = newMatch.normalScore?.team1
        val newGuestScore = newMatch.normalScore?.team2

        if (oldHostScore == null || newHostScore == null ||
            oldGuestScore == null || newGuestScore == null) return null

        // Only a rise counts: a correction from 82 to 80 with the guest score unchanged returns
        // null, as does a missing score on either side.
        val hasScoreChange = newHostScore > oldHostScore || newGuestScore > oldGuestScore
        if (!hasScoreChange) return null

        // 符合条件，构建推送任务
        return BasketScorePushTask(
            newMatch,
            oldHostScore,
            newHostScore,
            oldGuestScore,
            newGuestScore
        )
    }

    /**
     * 主线程消息处理
     * 1: 回调主页面列表并检测比分变化
     * 2: 更新即时赛事缓存
     * 3: 更新关注赛事缓存
     */
    private fun handleResult(msg: Message?) {
        msg ?: return
        when (msg.what) {
            // Callbacks run before detectScoreChanges, so they receive the list before the caches
            // are overwritten with it.
            1 -> {
                //主页拉取的列表
                val list = msg.obj as? List<MatchBasketModel>
                //回调主页面列表信息
                callbacks.forEach {
                    it.onMatchListChanged(list)
                }

                //对比缓存数据检测比分变化
                detectScoreChanges(list)
            }

            2 -> {
                // If obj is not a HashMap the cache becomes null, which turns off comparison
                // against it.
                instantMatchMap = msg.obj as? HashMap<String, MatchBasketModel>
            }

            3 -> {
                followMatchMap = msg.obj as? HashMap<String, MatchBasketModel>
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(subscription)
    }
}
