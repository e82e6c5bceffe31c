/*
 * Vibrates once for 400 ms when the device has a vibrator; a missing service or no vibrator
 * returns without doing anything.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import android.content.Context
import android.os.Vibrator

/**
 * 比分提醒时的震动
 */
object ShakeHelper {

    fun shake(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(400)
        }
    }
}
