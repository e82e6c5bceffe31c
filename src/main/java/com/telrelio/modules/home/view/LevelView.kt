/*
 * A small label that shows a user level as "LV." followed by the number in orange text on a
 * rounded, tinted background. Assigning level updates the text and recolors the background. The
 * init block tints the background before any level is set, so a new view shows the tint with no
 * text.
 */
package com.telrelio.modules.home.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import kotlin.jvm.JvmOverloads

/**
 * 用户等级
 */
class LevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    private val prefix = "LV."

    /**
     * One drawable serves as the background for the view's whole life; applyColor recolors it in
     * place.
     */
    private val bgDrawable = GradientDrawable()

    init {
        bgDrawable.cornerRadius = DpiUtil.dp2px(2f).toFloat()
        this.background = bgDrawable
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#FFAA00"))
        val padH = DpiUtil.dp2px(6f)
        val padV = DpiUtil.dp2px(2f)
        includeFontPadding = false
        setPadding(padH,padV,padH,padV)
        applyColor(0)
    }

    var level: Int = 0
        /**
         * Renamed so the property setter does not clash with setLevel(Int) on the JVM.
         */
        @JvmName("setLevelValue")
        set(value) {
            field = value
            applyColor(value)
            // For example, level 5 shows "LV.5".
            text = prefix + value
        }

    /** The same as assigning level; some rows call it as a method. */
    fun setLevel(value: Int) {
        level = value
    }

    private fun applyColor(level: Int) {
        // Sets one fixed tint whatever level is passed.
        bgDrawable.setColor(Color.parseColor("#1aFFBF40"))
    }
}
