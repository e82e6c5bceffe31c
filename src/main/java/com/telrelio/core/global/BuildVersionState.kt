/*
 * Answers whether the running platform API level is at least M (23) or at least LOLLIPOP (21).
 */
package com.telrelio.core.global

import android.os.Build

object BuildVersionState {
    //是否>=Android M
    fun judgeGE23(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    //是否>=Android L
    fun judgeGE21(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
