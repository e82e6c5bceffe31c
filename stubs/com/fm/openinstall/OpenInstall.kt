// Stand-in for OpenInstall (com.fm.openinstall), which no registry serves. There is no
// attribution service here: an install is answered on the main thread with an empty channel and
// no data, a wake-up is never reported, and registrations go nowhere.
package com.fm.openinstall

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData

object OpenInstall {

    @JvmStatic
    fun preInit(context: Context?) {}

    @JvmStatic
    fun init(context: Context?) {}

    @JvmStatic
    fun getInstall(adapter: AppInstallAdapter?) {
        if (adapter == null) return
        Handler(Looper.getMainLooper()).post { adapter.onInstall(AppData("", "")) }
    }

    /** No intent carries wake-up data here, so the adapter is never called. */
    @JvmStatic
    fun getWakeUp(intent: Intent?, adapter: AppWakeUpAdapter?) {}

    @JvmStatic
    fun reportRegister() {}
}
