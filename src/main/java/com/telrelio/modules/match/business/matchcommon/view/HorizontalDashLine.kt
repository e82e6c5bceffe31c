/*
 * Draws a dashed horizontal line across the view's full width at its vertical centre. The colour
 * comes from the `dashColor` attribute, falling back to `c_DBDBDB`. It is applied to the paint on
 * each draw together with a fixed 5-on, 4-off dash pattern.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R

/**
 * Description: 低耦合的数据虚线
 */
class HorizontalDashLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Lengths are in pixels; phase 0 makes the line begin with a drawn dash at x = 0.
     */
    private val dashEffect = DashPathEffect(floatArrayOf(5f, 4f), 0f)
    private var dashColor = ColorUtils.getColorInt(R.color.c_DBDBDB)

    init {
        var ta: TypedArray? = null
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalDashLine)
            dashColor = ta.getColor(
                R.styleable.HorizontalDashLine_dashColor,
                ColorUtils.getColorInt(R.color.c_DBDBDB)
            )
        } finally {
            // Recycling in `finally` releases the `TypedArray` even if reading the colour throws.
            ta?.recycle()
        }
    }

    private fun resolveSize(spec: Int): Int {
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)
        return when (mode) {
            // Both EXACTLY and AT_MOST take the parent's size as is, so `wrap_content` fills the
            // available space; UNSPECIFIED yields 0.
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> size
            else -> 0
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveSize(widthMeasureSpec)
        val h = resolveSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas?) {
        paint.apply {
            color = dashColor
            strokeWidth = width.toFloat()
            pathEffect = dashEffect
            style = Paint.Style.FILL_AND_STROKE
        }
        canvas?.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
    }
}
