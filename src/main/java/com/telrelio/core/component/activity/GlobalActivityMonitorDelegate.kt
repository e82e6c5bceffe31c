package com.telrelio.core.component.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Watches every activity of the app: which one is in front, and when the app goes to the
 * background (last started activity stopped) or comes back (first activity started).
 */
class GlobalActivityMonitorDelegate private constructor() : Application.ActivityLifecycleCallbacks {

    interface GlobalActivityMonitorCallback {
        fun onBackground()
        fun onForeground()
    }

    private var callback: GlobalActivityMonitorCallback? = null
    private var startedCount = 0
    private var aliveCount = 0
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * The activity resumed last, while it is alive; null when there is none.
     */
    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    /**
     * Starts watching the activities of application and reports app state changes to callback.
     */
    fun delegate(application: Application, callback: GlobalActivityMonitorCallback) {
        this.callback = callback
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * True while at least one activity is started (the app is in the foreground).
     */
    fun hasActiveActivity(): Boolean = startedCount > 0

    /**
     * True while at least one activity is created and not yet destroyed, in front or not.
     */
    internal fun hasAliveActivity(): Boolean = aliveCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        aliveCount++
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            callback?.onForeground()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) {
            startedCount--
            if (startedCount == 0) {
                callback?.onBackground()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (aliveCount > 0) aliveCount--
        if (currentActivityRef?.get() === activity) {
            currentActivityRef = null
        }
    }

    companion object {
        private val sharedInstance: GlobalActivityMonitorDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalActivityMonitorDelegate()
        }

        @JvmStatic
        fun getInstance(): GlobalActivityMonitorDelegate = sharedInstance
    }
}
