/*
 * Removes one list callback from an EleBasketLiveStateManager when the observed lifecycle is
 * destroyed.
 */
package com.telrelio.modules.match.business.basket.list.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 宿主销毁时移除对应的回调，
 * outer 与 callback 需要从外部传入
 */
class EleBasketLifecycleObserver: LifecycleObserver {
    /**
     * Both fields are lateinit and must be assigned before ON_DESTROY fires, or unBind throws.
     */
    internal lateinit var outer:
            EleBasketLiveStateManager
    internal lateinit var callback:
            BasketMatchListCallback

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unBind(){
        // remove drops only the first equal entry.
        outer.callbacks.remove(callback)
    }
}
