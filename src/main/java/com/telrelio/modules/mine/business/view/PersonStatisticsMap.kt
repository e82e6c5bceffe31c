package com.telrelio.modules.mine.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 近10场走势：每场一个圆点连成折线，红在上、走在中、黑在下，从左到右是从早到近。
 * 结果："1"红 "2"黑 "3"走，其他值画在中间。
 */
class PersonStatisticsMap @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val data = ArrayList<String>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E5E5E5")
        strokeWidth = 2f
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setMapData(list: List<String>) {
        data.clear()
        data.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) return
        val radius = height / 10f
        val left = paddingLeft + radius
        val right = width - paddingRight - radius
        val step = if (data.size > 1) (right - left) / (data.size - 1) else 0f
        val top = paddingTop + radius
        val bottom = height - paddingBottom - radius
        var lastX = 0f
        var lastY = 0f
        data.forEachIndexed { index, result ->
            val x = left + step * index
            val y = when (result) {
                "1" -> top
                "2" -> bottom
                else -> (top + bottom) / 2
            }
            if (index > 0) canvas.drawLine(lastX, lastY, x, y, linePaint)
            lastX = x
            lastY = y
        }
        data.forEachIndexed { index, result ->
            val x = left + step * index
            val y = when (result) {
                "1" -> top
                "2" -> bottom
                else -> (top + bottom) / 2
            }
            dotPaint.color = Color.parseColor(
                when (result) {
                    "1" -> "#FF3B30"
                    "2" -> "#333333"
                    else -> "#1678FC"
                }
            )
            canvas.drawCircle(x, y, radius, dotPaint)
        }
    }
}
