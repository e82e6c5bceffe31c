/*
 * Detaches a publish listener from the manager when the observed lifecycle is destroyed; both
 * lateinit fields must be assigned before ON_DESTROY fires, or unBind throws.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class FeedPublishLifecycleObserver : LifecycleObserver {
    lateinit var manager: FeedPublishManager
    lateinit var listener: PublishListener

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unBind() {
        manager.listeners.remove(listener)
    }
}
