/*
 * Enqueues a user-state request whose callback stores the reply in the main preferences.
 */
package com.telrelio.modules.mine.business.login.extra

import com.telrelio.modules.main.business.MainSpManager
import discovery.UserStateInfoRequest
import network.RequestManager

class UserExtraInfoManager {

    fun requestUserExtraInfo() {
        val prefs = MainSpManager.instance.prefs
        RequestManager.getInstance().enqueue(UserStateInfoRequest(), UserExtraInfoCallback(prefs))
    }

    companion object {
        /**
         * Built once, on first access, under a lock.
         */
        val instance: UserExtraInfoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserExtraInfoManager() }

        /**
         * JvmName avoids a JVM signature clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("instanceOf") fun getInstance(): UserExtraInfoManager = instance

        fun getInstanceLazy(): UserExtraInfoManager = instance
    }
}
