package com.telrelio.core.resources

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.telrelio.core.component.application.ApplicationUtil

/**
 * Colours from resources or from colour strings.
 */
object ColorUtils {

    /**
     * The colour of the resource colorRes.
     */
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(ApplicationUtil.getGlobalContext(), colorRes)

    fun getColorInt(colorRes: Int): Int = getColor(colorRes)

    /**
     * Parses a colour string such as "#FF5F58"; black when it is missing or not a colour.
     */
    fun getColorInt(color: String?): Int {
        if (color.isNullOrEmpty()) return Color.BLACK
        return try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }
}
