/*
 * Draws a horizontal bar split into filled rectangles whose widths are proportional to the counts,
 * with the colors chosen by how many counts there are. setDataResource stores a copy of the counts
 * and asks for a redraw. onDraw then walks the counts from left to right, and each segment starts
 * where the previous one ended. The height is the exact one from the layout, or a small default.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R

/**
 * 投票比例条：按人数从左到右画出各段。两个值为主/客（红、蓝），三个值为主/平/客（红、灰、蓝）。
 * 人数为 0 的一段不画；全为 0 时什么都不画。
 */
class MatchRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val homeColor = ColorUtils.getColorInt(R.color.c_FF5048)
    private val drawColor = ColorUtils.getColorInt(R.color.c_999999)
    private val awayColor = ColorUtils.getColorInt(R.color.c_169AFF)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /** Height used when the layout does not give an exact one. */
    private val defaultHeight = DpiUtil.dp2px(6f)

    /**
     * Empty until setDataResource is called, so nothing is drawn before data arrives.
     */
    private var counts: List<Int> = emptyList()

    fun setDataResource(data: ArrayList<Int>) {
        // The list is copied, so later changes to the caller's list do not alter what is drawn.
        counts = ArrayList(data)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With wrap_content or no limit, the height falls back to defaultHeight; the width follows
        // the usual default measuring.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            defaultHeight
        }
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = counts.sum()
        if (total <= 0) return
        // Any size other than three uses the two-color home/away pair.
        val colors = if (counts.size == 3) {
            listOf(homeColor, drawColor, awayColor)
        } else {
            listOf(homeColor, awayColor)
        }
        var left = 0f
        // Entries of zero or below add no width and do not move left.
        counts.forEachIndexed { index, count ->
            if (count <= 0) return@forEachIndexed
            // For example, 2, 3 and 5 on a 200px bar give segments of 40, 60 and 100.
            val right = left + width * count.toFloat() / total
            // Indexes past the end of the color list, which happen with more than three counts,
            // fall back to the away color.
            paint.color = colors.getOrElse(index) { awayColor }
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            left = right
        }
    }
}
