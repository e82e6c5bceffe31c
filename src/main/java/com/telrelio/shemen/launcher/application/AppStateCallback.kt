/*
 * Relays foreground and background changes from the global activity monitor to the "app_state"
 * event bus channel as GlobalAppState values; going to the background also calls
 * ArenaToast.cancelAll().
 */
package com.telrelio.shemen.launcher.application

import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.GlobalActivityMonitorDelegate
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.float_.toast.ArenaToast

class AppStateCallback internal constructor() : GlobalActivityMonitorDelegate.GlobalActivityMonitorCallback{
    override fun onBackground() {
        LiveEventBus.get<Any>("app_state").post(GlobalAppState.BACKGROUND)
        ArenaToast.cancelAll()
    }

    override fun onForeground() {
        LiveEventBus.get<Any>("app_state").post(GlobalAppState.FOREGROUND)
    }
}
