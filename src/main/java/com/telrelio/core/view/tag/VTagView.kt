package com.telrelio.core.view.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.telrelio.core.device.DpiUtil

/**
 * A small rounded label. setTagType picks its colours by the tag style the server sends; styles
 * without a colour of their own use the grey of style 0.
 */
class VTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val background = GradientDrawable().apply {
        cornerRadius = DpiUtil.dp2px(2f).toFloat()
    }

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        val horizontal = DpiUtil.dp2px(4f)
        val vertical = DpiUtil.dp2px(1f)
        setPadding(horizontal, vertical, horizontal, vertical)
        setBackground(background)
        setTagType(0)
    }

    /**
     * Colours for style type: text and border in the style colour on a light fill of it.
     */
    fun setTagType(type: Int) {
        val color = TAG_COLORS[type] ?: TAG_COLORS.getValue(0)
        setTextColor(color)
        background.setColor(Color.argb(0x1A, Color.red(color), Color.green(color), Color.blue(color)))
        background.setStroke(DpiUtil.dp2px(0.5f), color)
        invalidate()
    }

    private companion object {
        val TAG_COLORS = mapOf(
            0 to Color.parseColor("#999999"),
            1 to Color.parseColor("#FF5F58"),
            2 to Color.parseColor("#1678FC"),
            3 to Color.parseColor("#FFAA00"),
            4 to Color.parseColor("#169AFF"),
            5 to Color.parseColor("#CFA472"),
        )
    }
}
