/*
 * Keeps one shared registry of collect listeners and sends collect or cancel-collect requests for
 * a match. Per-id listeners are added and removed by hand. Global listeners are bound to a
 * lifecycle owner and dropped when it is destroyed. After a toggle request succeeds, the id's
 * listeners get onCollectChanged and then onCollectStart. Every global listener then gets
 * onCollectChanged. Only after that do the caller's callback and the toast run.
 */
package com.telrelio.modules.match.business.basket.collect

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.callback.HttpCallback
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

class MatchBasketCollectManager private constructor() {

    companion object {
        val lazyInstance: MatchBasketCollectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchBasketCollectManager() }

        val instance: MatchBasketCollectManager
            get() = lazyInstance

        // Callers reach the instance under these names too.
        @JvmName("lazyInstanceOf")
        fun getLazyInstance(): MatchBasketCollectManager = instance

        val instanceLazy: MatchBasketCollectManager
            get() = instance
    }

    /**
     * Per-match listeners keyed by id. A listener appears at most once per id, and a list stays in
     * the map even after it is emptied.
     */
    private val collectMap = HashMap<String, ArrayList<CollectListener>>()
    /**
     * Lifecycle-bound listeners, notified for every id.
     */
    private val listeners = ArrayList<CollectListener>()

    private fun notifyListeners(id: String, type: Int) {
        // An id with no registered list goes straight to the global listeners.
        collectMap[id]?.let { listeners ->
            for (item in listeners) {
                item.onCollectChanged(id, type)
                item.onCollectStart(id, type)
            }
        }
        this.listeners.forEach {
            it.onCollectChanged(id, type)
        }
    }

    fun addListener(id: String?, listener: CollectListener?) {
        // Empty or null ids and null listeners are ignored, so the id!! below cannot fail.
        if (TextUtils.isEmpty(id) || null == listener) return
        var list = collectMap[id!!]
        if (null == list) {
            list = ArrayList()
            collectMap[id] = list
        }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    fun bindListener(owner: LifecycleOwner, listener: CollectListener?) {
        if (null == listener) return
        // A listener that is already bound is not added again, so a second owner adds no second
        // destroy observer.
        if (!listeners.contains(listener)) {
            this@MatchBasketCollectManager.listeners.add(listener)
            owner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                fun unBind() {
                    // Removes the listener from the global list only; its per-id registrations
                    // stay.
                    listeners.remove(listener)
                }
            })
        }
    }

    fun removeListener(id: String?, listener: CollectListener?) {
        if (TextUtils.isEmpty(id) || null == listener) return
        collectMap[id]?.let { list ->
            list.remove(listener)
        }
    }

    fun toggleCollect(id: String?, type: Int?, callback: CollectCallback?) {
        if (TextUtils.isEmpty(id) || null == type) return
        // When this check returns true, the method returns without sending a request.
        if (UserLoginManager.instance.checkLoginAndRedirect()) {
            return
        }
        val request = CollectRequest(type, id!!)
        RequestManager.getInstance().execute(request, object : HttpCallback<Any>() {
            override fun onSuccess(result: Any?) {
                // Listeners are notified before the caller's callback runs.
                notifyListeners(id, type)
                callback?.onResult(true, type)
                ArenaToast.toast(if (type == 1) "收藏成功" else "取消收藏")
            }

            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
                // A failure reaches only the callback; no listener is notified.
                callback?.onResult(false, type)
                ArenaToast.toast(if (type == 1) "收藏失败" else "取消收藏失败")
            }
        })
    }
}
