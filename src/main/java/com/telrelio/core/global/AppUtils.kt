package com.telrelio.core.global

import android.app.Application
import com.telrelio.core.component.activity.GlobalActivityMonitorDelegate
import com.telrelio.core.component.application.ApplicationUtil

object AppUtils {

    fun getApplicationContext(): Application? = ApplicationUtil.getGlobalContext() as? Application

    /**
     * True while the app has a live activity (in front or in the background).
     */
    fun isAppRunning(): Boolean = GlobalActivityMonitorDelegate.getInstance().hasAliveActivity()
}
