package com.telrelio.core.component.handler

import android.os.Handler
import android.os.Looper

/**
 * Runs small tasks on the main thread.
 */
class CommonTaskDispatcher private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs task now when called on the main thread, otherwise posts it there.
     */
    fun runOnUiThread(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            mainHandler.post(task)
        }
    }

    companion object {
        private val sharedInstance: CommonTaskDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonTaskDispatcher()
        }

        @JvmStatic
        fun getInstance(): CommonTaskDispatcher = sharedInstance
    }
}
