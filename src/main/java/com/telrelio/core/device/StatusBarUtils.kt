package com.telrelio.core.device

import android.app.Activity
import android.content.res.Resources
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.global.DeviceInfoState

/**
 * Status bar height and transparency.
 */
object StatusBarUtils {

    /**
     * In px; DeviceInfoState's value once it is initialised, else read from the system.
     */
    fun getStatusBarHeight(): Int {
        if (DeviceInfoState.STATUS_BAR_HEIGHT > 0) return DeviceInfoState.STATUS_BAR_HEIGHT
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun getStatusBarHeightDp(): Int = DpiUtil.px2dp(getStatusBarHeight())

    /**
     * A transparent status bar with the content drawn under it.
     */
    fun setTransparent(activity: Activity?) {
        activity ?: return
        ImmersionBar.with(activity).transparentStatusBar().init()
    }
}
