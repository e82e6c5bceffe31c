/*
 * Keeps one process-wide registry of follow-change listeners keyed by a string, and sends follow
 * or unfollow requests for a phone. followUser returns early on a null or empty phone or a null
 * selected value, and starts the login screen when the user is not logged in. Otherwise it sends a
 * FollowUserRequest; on success it notifies listeners, then the optional callback, then shows a
 * toast. notifyFollowChanged calls the listeners under the phone's own key and then those under
 * "all". bindToLifecycle adds a listener and removes it when the owner is destroyed, so callers
 * with a lifecycle need no manual removal.
 */
package com.telrelio.modules.mine.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.callback.HttpCallback
import app.follow.FollowUserRequest
import network.RequestManager
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.network.response.BusinessRequestException

class UserFollowManager private constructor() {

    /**
     * Each key holds a list without duplicates, and a list stays in the map even after it becomes
     * empty.
     */
    private val listenersByKey = HashMap<String, ArrayList<PhoneCallback>>()

    fun bindToLifecycle(owner: LifecycleOwner, key: String?, listener: PhoneCallback?) {
        addListener(key, listener)
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind() {
                removeListener(key, listener)
            }
        })
    }

    fun addListener(key: String?, listener: PhoneCallback?) {
        // Blank keys and null listeners are ignored, and a listener already under the key is not
        // added twice.
        if (key.isNullOrBlank() || listener == null) return
        val listeners = listenersByKey.getOrPut(key) { ArrayList() }
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    fun notifyFollowChanged(id: String, selected: Int) {
        listenersByKey[id]?.forEach { it.onPhoneSelected(id, selected) }
        // A listener registered under both the phone key and "all" is called twice.
        listenersByKey["all"]?.forEach { it.onPhoneSelected(id, selected) }
    }

    fun removeListener(key: String?, listener: PhoneCallback?) {
        if (key.isNullOrBlank() || listener == null) return
        listenersByKey[key]?.remove(listener)
    }

    fun followUser(phone: String?, selected: Int?, callback: ResultCallback? = null) {
        if (phone.isNullOrEmpty() || selected == null) return
        if (UserLoginManager.instance.isLoggedIn()) {
            val followUserRequest = FollowUserRequest(selected, phone)
            RequestManager.getInstance().request(
                followUserRequest,
                object : HttpCallback<Any?>() {
                    override fun onSuccess(o: Any?) {
                        notifyFollowChanged(phone, selected)
                        if (callback != null) {
                            callback.onResult(true, selected)
                        }
                        ArenaToast.toast(followUserRequest.buildResultMessage(true))
                    }

                    // On failure only the callback and a toast run, and listeners are not told.
                    override fun onError(e: Exception?, be: BusinessRequestException?) {
                        if (callback != null) {
                            callback.onResult(false, selected)
                        }
                        ArenaToast.toast(ApplicationUtil.getGlobalContext()
                            ?.getString(R.string.common_network_error))
                    }
                })
        } else {
            UserLoginActivity.start()
        }
    }

    companion object {
        /**
         * Built once on first access under a lock, and every accessor below returns this one
         * value.
         */
        private val holder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserFollowManager()
        }

        val instance: UserFollowManager
            get() = holder.value

        /** The same instance under the other names callers use. */
        @get:JvmName("instanceLazyValue")
        val instanceLazy: UserFollowManager
            get() = holder.value

        fun getInstanceLazy(): UserFollowManager = holder.value
    }
}
