package com.telrelio.modules.match.business.soccer.collect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.callback.HttpCallback
import network.RequestManager
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException

/**
 * 足球频道：数据收藏管理器。
 *
 * 责任：
 * 1）维护 itemId -> 监听列表 的映射关系；
 * 2）负责收藏状态的【刷新分发】：当某个 item 的收藏状态变化后，通过本管理器将状态分发给订阅该 item 的监听者以及全局监听者。
 *
 */
class MatchSoccerCollectManager private constructor() {

    companion object {
        // 懒加载单例入口；使用 SYNCHRONIZED 确保多线程首次初始化安全。
        val instance: MatchSoccerCollectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MatchSoccerCollectManager()
        }

        // Callers reach the instance under these names too.
        @JvmName("instanceLazyOf")
        fun getInstanceLazy(): MatchSoccerCollectManager = instance

        val instanceLazy: MatchSoccerCollectManager
            get() = instance

        @JvmName("instanceOf")
        fun getInstance(): MatchSoccerCollectManager = instance
    }

    // key：itemId；value：该 item 的监听列表（可能为空）。
    private val keyListeners = HashMap<String, ArrayList<CollectListener>>()
    // 全局监听者列表，无需 Key，监听所有状态变化
    private val globalListeners = ArrayList<CollectListener>()


    /**
     * 内部分发：向某个 itemId 的所有监听者及全局监听者分发状态刷新事件。
     *
     * 使用约定：
     * - 本方法为【同步调用】：监听者的回调会在调用线程立刻执行。
     */
    private fun notifyListeners(key: String, state: Int) {
        // 1. 通知按 Key 订阅的监听者
        val listeners = keyListeners[key]
        // Keyed listeners get onStateChanged then onItemChanged for each change, and they are all
        // notified before any global listener. Global listeners only get onStateChanged.
        listeners?.forEach { listener ->
            listener.onStateChanged(key, state)
            listener.onItemChanged(key, state)
        }
        // 2. 通知所有全局监听者
        globalListeners.forEach { listener ->
            listener.onStateChanged(key, state)
        }
    }

    /**
     * 订阅状态变化：为 itemId 添加一个监听者。
     *
     * 参数约束：
     * - itemId 不可为空
     * - listener 不可为 null
     *
     * 行为：
     * - 若该 itemId 首次被订阅，则自动创建其监听列表；
     * - 若已订阅过，则仅追加 listener（不会覆盖已存在的监听者）。
     */
    fun addListener(matchId: String?, listener: CollectListener?) {

        // A null or empty id, or a null listener, is ignored without error.
        if (matchId.isNullOrEmpty() || listener == null) {
            return
        }

        // The list is created on first subscription and stays in the map even after it becomes
        // empty.
        val list = keyListeners.getOrPut(matchId) { ArrayList() }
        // Adding the same listener again is ignored, so it is notified once per change.
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }


    // ==================== 全局监听逻辑 ====================

    /**
     * 通过 LifecycleOwner 绑定全局监听器。
     * - 监听器将被自动添加到 globalListeners 列表。
     * - 当 owner 生命周期走到 ON_DESTROY 时，监听器将被自动移除。
     *
     * @param owner 生命周期持有者
     * @param listener 要绑定的监听器
     */
    fun bindListener(owner: LifecycleOwner, listener: CollectListener?) {

        if (listener == null) return

        // A listener already bound is not added again and gets no second observer, so binding it
        // again with another owner keeps the first owner's lifetime.
        if (!globalListeners.contains(listener)) {
            globalListeners.add(listener)

            // 注册生命周期观察者，在 Owner 销毁时自动解绑
            owner.lifecycle.addObserver(object : LifecycleObserver {

                // Removes the listener when the owner is destroyed. The observer itself stays
                // registered with that lifecycle.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun unBind() {
                    globalListeners.remove(listener)
                }
            })
        }
    }

    /**
     * 取消订阅：将指定 listener 从 itemId 的监听列表中移除。
     *
     * 说明：
     * - 若 itemId 不存在监听列表，直接返回（不抛异常）；
     * - 不主动清理空列表。
     */
    fun removeListener(itemId: String?, listener: CollectListener?) {
        if (itemId.isNullOrEmpty() || listener == null) {
            return
        }
        keyListeners[itemId]?.remove(listener)
    }

    /**
     * 切换收藏状态
     *
     * @param matchId 比赛ID
     * @param state 1:添加收藏  0:取消收藏
     * @param callback 结果回调 (可为 null)
     */
    fun toggleCollect(matchId: String?, state: Int?, callback: CollectCallback?) {
        // Returns without calling callback when the id is empty or state is null.
        if (matchId.isNullOrEmpty() || state == null) return

        // 1. 登录拦截
        if (UserLoginManager.getInstance().needLogin()) {
            // When login is needed, no request is sent and callback is never called.
            return
        }

        // 2. 构造请求
        val request = SoccerCollectRequest(state, matchId)

        // 3. 发起网络请求
        RequestManager.getInstance().send(request, object : HttpCallback<Any?>() {
            // Listeners are notified before callback runs, so they already hold the new state when
            // the caller reacts.
            override fun onSuccess(o: Any?) {

                // 通知所有监听者（包括全局监听者）
                notifyListeners(matchId, state)
                callback?.onResult(true, state)

                // Any state other than 1 is reported as a cancel.
                if (state != 1) {
                    ArenaToast.toast("取消收藏")
                } else {

                    ArenaToast.toast("收藏成功")
                }
            }

            override fun onError(e: Exception?, exception: BusinessRequestException?) {
                callback?.onResult(false, state)
                if (state != 1) {
                    ArenaToast.toast("取消收藏失败")
                } else {

                    ArenaToast.toast("收藏失败")
                }
            }
        })

    }
}
