/*
 * Paints one side of a ratio bar as a slanted filled shape. setData stores the side and the ratio,
 * then schedules a redraw. onDraw reads them together with the measured size, which onMeasure
 * takes directly from the parent's spec.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class MatchDataRatioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var isHome = false
    private var ratio = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val path = Path()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        // A ratio of exactly 1 fills the whole canvas and 0 draws nothing. Any other ratio draws a
        // four-sided shape whose top edge is measuredWidth times ratio long.
        if (ratio == 1f) {
            if (isHome) {
                canvas.drawColor(Color.parseColor("#F6502F"))
            } else {
                canvas.drawColor(Color.parseColor("#2F86F6"))
            }
        } else if (ratio != 0f) {
            val realHeight = measuredWidth * ratio
            path.reset()
            // Home fills from the right edge and has a slanted left side. With width 200, height
            // 20 and ratio 0.5, the top edge runs from x 100 to 200 and the bottom edge from x 120
            // to 200.
            if (isHome) {
                paint.color = Color.parseColor("#F6502F")
                path.moveTo(measuredWidth.toFloat(), 0f)
                path.lineTo(measuredWidth - realHeight, 0f)
                path.lineTo(measuredWidth - realHeight + measuredHeight, measuredHeight.toFloat())
                path.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
                path.close()
                canvas.drawPath(path, paint)
            } else {
                // Away mirrors this from the left edge. The same numbers give a top edge from x 0
                // to 100 and a bottom edge from x 0 to 80.
                paint.color = Color.parseColor("#2F86F6")
                path.moveTo(0f, 0f)
                path.lineTo(realHeight, 0f)
                path.lineTo(realHeight - measuredHeight, measuredHeight.toFloat())
                path.lineTo(0f, measuredHeight.toFloat())
                path.close()
                canvas.drawPath(path, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = resolveSize(widthMeasureSpec)
        val heightSize = resolveSize(heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
    }

    private fun resolveSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        // AT_MOST and EXACTLY both use the spec size as is. UNSPECIFIED yields 0, so the view has
        // no content size of its own.
        return when (mode) {
            MeasureSpec.AT_MOST -> size
            MeasureSpec.EXACTLY -> size
            else -> {
                0
            }
        }
    }

    fun setData(isHome: Boolean, ratio: Float) {
        this.isHome = isHome
        this.ratio = ratio
        // postInvalidate queues the redraw rather than drawing at once, so the new values appear
        // on the next frame.
        postInvalidate()
    }
}
