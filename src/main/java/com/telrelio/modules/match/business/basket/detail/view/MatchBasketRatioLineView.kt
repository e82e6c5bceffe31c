/*
 * Draws a horizontal bar split into a left and a right color at a fraction of its width. setRatio
 * turns two values into that fraction and requests a redraw, and onDraw reads it to paint both
 * segments across the full height.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrelio.modules.R
import kotlin.jvm.JvmOverloads

class MatchBasketRatioLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 默认左侧红色，右侧蓝色
    private var leftColor: Int = ContextCompat.getColor(context, R.color.c_E2282D)
    private var rightColor: Int = ContextCompat.getColor(context, R.color.c_207ED7)

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /**
     * Share of the width in leftColor: 0 paints the whole bar in rightColor, and 1 paints it all
     * in leftColor.
     */
    private var ratio = 0.5f // 默认左右各占一半

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val halfHeight = measuredHeight.toFloat() / 2

        // A stroke as thick as the view, drawn along the vertical middle, covers the view from top
        // to bottom.
        paint.strokeWidth = measuredHeight.toFloat()

        // 左侧
        paint.color = leftColor
        canvas.drawLine(
            0f, halfHeight, width * ratio, halfHeight, paint
        )

        // 右侧
        paint.color = rightColor
        canvas.drawLine(
            width * ratio, halfHeight, width, halfHeight, paint
        )
    }

    /**
     * 设置左右比例
     * @param value1 比值1（参与左侧的扩张计算）
     * @param value2 比值2（右侧基数）
     */
    fun setRatio(
        value1: Float?,
        value2: Float?,
        needAnim: Boolean = false
    ) {

        // null 或负数情况，直接视为 0
        val v1 = if (value1 == null || value1 < 0f) 0f else value1
        val v2 = if (value2 == null || value2 < 0f) 0f else value2

        // Equal values, including two zeros, split the bar evenly; otherwise the left share is v1
        // / (v1 + v2), so values 30 and 10 give 0.75.
        val targetRatio = when {
            v1 == v2 -> 0.5f
            v1 == 0f -> 0f
            v2 == 0f -> 1f
            else -> v1 / (v2 + v1)
        }

        ratio = targetRatio
        invalidate()
    }
}
