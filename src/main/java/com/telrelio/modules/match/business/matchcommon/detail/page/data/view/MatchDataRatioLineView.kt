/*
 * Draws a horizontal bar split into red, grey and blue segments whose widths follow the win, draw
 * and lose counts. The three segments together span the full view width.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 胜/平/负比例条：按三者场数比例依次画红、灰、蓝三段
 */
class MatchDataRatioLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var win = 0
    private var lose = 0
    private var draw = 0

    /**
     * Takes win, lose, draw in that order, but the segments are drawn in the order win, draw,
     * lose. invalidate schedules a redraw with the new counts.
     */
    fun setData(win: Int, lose: Int, draw: Int) {
        this.win = win
        this.lose = lose
        this.draw = draw
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = win + lose + draw
        // With a total of zero or less nothing is drawn, which also avoids dividing by a zero
        // total.
        if (total <= 0) return
        var left = 0f
        // Example: width 300 with win 5, draw 3, lose 2 gives a total of 10 and segments at 0–150,
        // 150–240 and 240–300.
        listOf(win to Color.parseColor("#AB0000"), draw to Color.parseColor("#939393"), lose to Color.parseColor("#0037AB"))
            .forEach { (count, color) ->
                val right = left + width * count.toFloat() / total
                paint.color = color
                canvas.drawRect(left, 0f, right, height.toFloat(), paint)
                // Each segment starts where the previous one ended, so the segments meet without
                // gaps.
                left = right
            }
    }
}
