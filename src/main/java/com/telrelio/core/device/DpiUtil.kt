package com.telrelio.core.device

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp / px conversion with the screen density of the device.
 */
object DpiUtil {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /**
     * Rounded to the nearest px, e.g. 0.5dp at density 3.0 gives 2 px.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * density).roundToInt()

    @JvmStatic
    fun px2dp(px: Int): Int = (px / density).roundToInt()
}
