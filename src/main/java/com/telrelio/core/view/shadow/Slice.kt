package com.telrelio.core.view.shadow

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.telrelio.core.device.DpiUtil

/**
 * Gives a view rounded corners and a drop shadow through its outline:
 * Slice(view).setRadius(8f).setElevation(4f).setShadowAlpha(0.4f).show(). Sizes are in dp.
 */
class Slice(private val view: View?) {

    private var radiusPx = 0f
    private var elevationPx = 0f
    private var shadowAlpha = 1f

    fun setRadius(radiusDp: Float): Slice {
        radiusPx = DpiUtil.dp2px(radiusDp).toFloat()
        return this
    }

    fun setElevation(elevationDp: Float): Slice {
        elevationPx = DpiUtil.dp2px(elevationDp).toFloat()
        return this
    }

    fun setShadowAlpha(alpha: Float): Slice {
        shadowAlpha = alpha
        return this
    }

    /**
     * Applies the settings; a null view is ignored.
     */
    fun show() {
        val target = view ?: return
        val radius = radiusPx
        val alpha = shadowAlpha
        target.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
                outline.alpha = alpha
            }
        }
        target.clipToOutline = radius > 0f
        target.elevation = elevationPx
    }
}
