/*
 * Draws a ring split between two scores. setRatio turns the two counts into the blue share, stores
 * it in ratio and calls invalidate; onDraw reads that field to paint the ring. A ratio of -1
 * paints one full circle in the empty color, 0 paints it all red and 1 paints it all blue. Any
 * other value paints a white track first, then a blue arc and a red arc over it, with small gaps
 * where the track shows through.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R

class MatchRatioCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val blueColor = ContextCompat.getColor(context, R.color.c_169AFF)
    private val redColor = ContextCompat.getColor(context, R.color.c_FF5048)
    private val trackColor = ContextCompat.getColor(context, R.color.c_white)
    private val emptyColor = ContextCompat.getColor(context, R.color.c_F3F3F3)
    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = DpiUtil.dp2px(6f).toFloat()
        style = Paint.Style.STROKE
    }
    /**
     * The blue share of the ring, from 0 to 1, or -1 when both scores are zero; it starts at an
     * even split.
     */
    private var ratio = 0.5f
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc is inset by half the stroke width so the 6dp stroke, which is centered on the
        // arc path, stays inside the view.
        val offset = paint.strokeWidth / 2
        // 画一个背景
        val start = 0f + offset
        val r2holf2 = 10f

        bounds.set(start, start, measuredWidth - offset, measuredHeight - offset)
        if (ratio == -1f) {
            // 空
            paint.color = emptyColor
            canvas.drawArc(bounds, -90f, 360f, false, paint)
            return
        }
        if (ratio == 0f) {
            // 全红
            paint.color = redColor
            canvas.drawArc(bounds, -90f, 360f, false, paint)
            return
        } else if (ratio == 1f) {
            // 全蓝
            paint.color = blueColor
            canvas.drawArc(bounds, -90f, 360f, false, paint)
            return
        }
        paint.color = trackColor
        canvas.drawArc(bounds, -90f, 360f, false, paint)
        // 蓝色
        paint.color = blueColor
        val custom = 360f.times(ratio)
        // Blue starts 5° past the top and sweeps r2holf2 less than its share, which leaves a 5°
        // gap at each end. For example, ratio 0.25 gives custom 90, so blue runs from -85 sweeping
        // 80 and red runs from 0 sweeping 270. A share under 10° clamps the blue sweep to zero.
        canvas.drawArc(bounds, -90f + 5f, (custom - r2holf2).coerceAtLeast(0f) , false, paint)
        // 红色
        paint.color = redColor
        canvas.drawArc(bounds, -90f + custom, 360f.minus(custom) , false, paint)
    }

    /**
     * 设置两个比例
     */
    fun setRatio(value1: Int?, value2: Int?, needAnim: Boolean = false) {
        var leftScore = if (value1 == null || value1 < 0) 0
        else value1
        var rightScore = if (value2 == null || value2 < 0) 0
        else value2

        if(leftScore == 0 && rightScore == 0) {
            // 无数据
            ratio = -1f
        }else if (leftScore == rightScore) {
            // 对等
            ratio = 0.5f
        } else if (leftScore == 0) {
            // 蓝色
            ratio = 1f
        } else if (rightScore == 0) {
            // 红色
            ratio = 0f
        } else {
            // 蓝色占比
            ratio = rightScore.toFloat() / (leftScore + rightScore)
        }
        invalidate()
    }


}
