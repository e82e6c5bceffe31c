/*
 * Draws a circular progress ring: a full background circle with a progress arc drawn over it whose
 * length follows a percentage. setViewData stores the value and invalidates, and onDraw then
 * redraws both arcs. onDraw recomputes the arc bounds from the measured size on every pass, so the
 * ring follows size changes. One Paint is shared by both arcs, with only its color switched
 * between them.
 */
package com.telrelio.modules.data.basketball.team.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import kotlin.jvm.JvmOverloads

class CircleNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    // 画笔
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 矩形弧形
    private val arcRect = RectF()

    /**
     * Percentage in the 0–100 range, mapped to 0–360 degrees in onDraw; while it is 0 only the
     * background ring is drawn.
     */
    private var rate = 0f

    // 内边距
    private val inset = DpiUtil.dp2px(5f)

    init {
        paint.apply {
            strokeWidth = DpiUtil.dp2px(6f).toFloat()
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // 计算绘制框
        arcRect.left = inset.toFloat()
        arcRect.top = inset.toFloat()
        arcRect.right = measuredWidth.toFloat() - inset
        arcRect.bottom = measuredHeight.toFloat() - inset
        // 绘制背景圆弧
        paint.color = ColorUtils.getColor(R.color.c_E5E5E5)
        canvas.drawArc(arcRect, 0f, 360f, false, paint)
        if (rate == 0f) return
        // 绘制进度圆弧
        val sweepAngle = rate / 100 * 360
        paint.color = ColorUtils.getColor(R.color.c_169AFF)
        canvas.drawArc(arcRect, -90f + 4, if (sweepAngle == 0F) sweepAngle else (sweepAngle - 10).coerceAtLeast(0f), false, paint)
    }

    /**
     * 设置进度数值
     * @param data Float? 百分比数值
     */
    fun setViewData(data: Float?) {
        // A null value keeps the previous rate and skips the redraw.
        data ?: return
        rate = data
        invalidate()
    }
}
