/*
 * Removes a like listener from ArticleLikeManager when its lifecycle reaches ON_DESTROY; manager
 * and key must be set before then, or unBind throws.
 */
package com.telrelio.modules.businesscommon.article.action

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * @desc : 生命周期绑定，在页面销毁时自动移除监听。
 */
class LikeLifecycleObserver() : LifecycleObserver {

    lateinit var manager: ArticleLikeManager
    lateinit var key: String
    var listener: ItemActionHandler? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unBind() {
        manager.removeListener(key, listener)
    }
}
