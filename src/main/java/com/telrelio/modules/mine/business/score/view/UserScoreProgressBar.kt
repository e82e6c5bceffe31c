package com.telrelio.modules.mine.business.score.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrelio.modules.R

/**
 * 积分详情页的升级进度条：按 current / target 的比例填充，满格为 1。
 */
class UserScoreProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0f
    private val rect = RectF()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.c_F5F5F5)
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.c_FFAA00)
    }

    /**
     * A null or non-positive target, or a null current, shows an empty bar.
     */
    fun setValue(current: Int?, target: Int?) {
        progress = if (current == null || target == null || target <= 0) 0f
        else (current.toFloat() / target).coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, bgPaint)
        rect.right = width * progress
        canvas.drawRoundRect(rect, radius, radius, valuePaint)
    }
}
