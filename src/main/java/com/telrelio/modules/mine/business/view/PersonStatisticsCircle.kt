/*
 * Draws a ring split into red, blue and gray arcs whose sizes come from three ratios. setViewData
 * stores the ratios and invalidates the view. onDraw then paints a full background ring and the
 * three arcs back to back, clockwise from the top. All of them use one shared Paint whose color is
 * changed before each arc.
 */
package com.telrelio.modules.mine.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R

import kotlin.jvm.JvmOverloads

class PersonStatisticsCircle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var strokeWidth = DpiUtil.dp2px(10f)
    /**
     * Arcs are inset by half the 10dp stroke, so the stroke, centered on the arc path, reaches the
     * view's edge without being clipped.
     */
    private var arcInset = DpiUtil.dp2px(5f)

    private var redRatio = 0f
    private var blueRatio = 0f
    private var grayRatio = 0f

    /**
     * Its color is changed on every draw. The last arc sets it back to this light color, so the
     * background ring of the next frame is drawn in that color again.
     */
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = this@PersonStatisticsCircle.strokeWidth.toFloat()
        color = ColorUtils.getColorInt(R.color.c_F2F2F1)
        style = Paint.Style.STROKE
    }
    private var arcStart = 0f
    private var arcSweep = 0f

    private fun draw2Canvas(canvas: Canvas?) {
        canvas ?: return
        // 灰色环
        canvas.drawArc(
            arcInset.toFloat(),
            arcInset.toFloat(),
            (this@PersonStatisticsCircle.measuredWidth - arcInset).toFloat(),
            (this@PersonStatisticsCircle.measuredHeight - arcInset).toFloat(),
            0f,
            360f,
            false,
            paint
        )

        // Red starts at -90 degrees, the top, and each ratio is a fraction of 360 degrees. For
        // example, ratios 0.5, 0.25 and 0.25 give red from -90 to 90, blue from 90 to 180 and gray
        // from 180 to 270. Ratios are not normalized, so a sum above 1 makes the arcs overlap.
        arcStart = -90f
        arcSweep = 360 * redRatio

        paint.color = Color.parseColor("#DD5B5B")
        canvas.drawArc(
            arcInset.toFloat(),
            arcInset.toFloat(),
            (this@PersonStatisticsCircle.measuredWidth - arcInset).toFloat(),
            (this@PersonStatisticsCircle.measuredHeight - arcInset).toFloat(),
            arcStart,
            arcSweep,
            false,
            paint
        )

        arcStart += arcSweep
        arcSweep = 360 * blueRatio

        paint.color = Color.parseColor("#1678FC")
        canvas.drawArc(
            arcInset.toFloat(),
            arcInset.toFloat(),
            (this@PersonStatisticsCircle.measuredWidth - arcInset).toFloat(),
            (this@PersonStatisticsCircle.measuredHeight - arcInset).toFloat(),
            arcStart,
            arcSweep,
            false,
            paint
        )

        arcStart += arcSweep
        arcSweep = 360 * grayRatio
        paint.color = ColorUtils.getColorInt(R.color.c_F2F2F1)
        canvas.drawArc(
            arcInset.toFloat(),
            arcInset.toFloat(),
            (this@PersonStatisticsCircle.measuredWidth - arcInset).toFloat(),
            (this@PersonStatisticsCircle.measuredHeight - arcInset).toFloat(),
            arcStart,
            arcSweep,
            false,
            paint
        )
    }

    private fun measureSize(measureSpec: Int): Int {
        var size = View.MeasureSpec.getSize(measureSpec)
        val mode = View.MeasureSpec.getMode(measureSpec)
        // Exact and at-most specs take the offered size, so wrap_content fills all the space
        // given, while an unspecified spec yields 0.
        size = when (mode) {
            View.MeasureSpec.EXACTLY -> {
                size
            }

            View.MeasureSpec.AT_MOST -> {
                size
            }

            View.MeasureSpec.UNSPECIFIED -> {
                0
            }
            else -> 0
        }
        return size
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = measureSize(widthMeasureSpec)
        val h = measureSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        draw2Canvas(canvas)
    }

    /**
     * Needs at least three elements, read in order as the red, blue and gray ratios.
     */
    fun setViewData(data: Array<Float>) {
        this@PersonStatisticsCircle.redRatio = data[0]
        this@PersonStatisticsCircle.blueRatio = data[1]
        this@PersonStatisticsCircle.grayRatio = data[2]
        this@PersonStatisticsCircle.invalidate()
    }

}
