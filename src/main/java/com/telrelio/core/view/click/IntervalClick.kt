@file:JvmName("IntervalClick")

package com.telrelio.core.view.click

import android.os.SystemClock
import android.view.View

private const val DEFAULT_INTERVAL = 500L

/**
 * Sets a click listener that ignores clicks coming less than interval ms after the last accepted
 * one, so a quick double tap acts once.
 */
fun View.setIntervalClickListener(interval: Long, click: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            click(view)
        }
    }
}

/**
 * setIntervalClickListener with the default interval of 500 ms.
 */
fun View.setIntervalClickListener(click: (View) -> Unit) {
    setIntervalClickListener(DEFAULT_INTERVAL, click)
}

@JvmName("setIntervalClickListenerOf")
fun setIntervalClickListener(view: View, click: (View) -> Unit) {
    view.setIntervalClickListener(DEFAULT_INTERVAL, click)
}
