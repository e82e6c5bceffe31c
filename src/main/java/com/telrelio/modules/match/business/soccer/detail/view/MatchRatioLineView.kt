/*
 * Draws a horizontal bar with red on the left and blue on the right, split by a slanted edge.
 * setRatio stores the red share in ratio and calls invalidate. When ratio is 0 or 1, onDraw fills
 * the whole view with one color; otherwise it builds two paths that share the diagonal edge.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrelio.modules.R

class MatchRatioLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val redColor = ContextCompat.getColor(context, R.color.c_FF5048)
    private val blueColor = ContextCompat.getColor(context, R.color.c_169AFF)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val path = Path()

    private var ratio = 0.5f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        if (ratio == 0f) {
            // 全蓝
            canvas.drawColor(blueColor)
            return
        } else if (ratio == 1f) {
            // 全红
            canvas.drawColor(redColor)
            return
        }
        // This is the x of the split along the top edge, and the bottom edge sits height further
        // left, which gives a 45° slant. It is clamped between height and width - height so each
        // side keeps at least a triangle. For example, width 200, height 10 and ratio 0.6 put the
        // split at 120 on top and 110 on the bottom.
        var right = ratio * width
        if (right < height) {
            right = height
        }
        if (width - right < height) {
            right = width - height
        }
        paint.color = redColor
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(right, 0f)
        path.lineTo(right - height, height)
        path.lineTo(0f, height)
        path.close()
        canvas.drawPath(path, paint)

        paint.color = blueColor
        path.reset()
        path.moveTo(right, 0f)
        path.lineTo(width, 0f)
        path.lineTo(width, height)
        path.lineTo(right - height, height)
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * 设置两个比例
     */
    fun setRatio(value1: Float?, value2: Float?, needAnim: Boolean = false) {
        var leftScore = if (value1 == null || value1 < 0) 0f
        else value1
        var rightScore = if (value2 == null || value2 < 0) 0f
        else value2
        // Equal values, including both zero, give an even split; a zero on just one side gives a
        // solid bar.
        if (leftScore == rightScore) {
            ratio = 0.5f
        } else if (leftScore == 0f) {
            // 蓝色
            ratio = 0f
        } else if (rightScore == 0f) {
            // 红色
            ratio = 1f
        } else {
            ratio = leftScore / (leftScore + rightScore)
        }
        invalidate()
    }

}
