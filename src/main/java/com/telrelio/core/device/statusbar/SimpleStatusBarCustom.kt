package com.telrelio.core.device.statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * Ready-made status bar styles.
 */
object SimpleStatusBarCustom {

    /**
     * Transparent status bar with white (light) icons and text.
     */
    fun setTransparentBgAndLightText(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(false).init()
    }
}
