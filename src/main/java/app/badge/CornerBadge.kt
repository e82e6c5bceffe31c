/*
 * Draws a filled rectangle badge on a Canvas with a large white label (prefix plus count) and,
 * when there is room above it, a small percentage caption in the badge colour. Callers set content
 * with update or setEmpty, may pick alignment with setGravity, and then call draw. One TextPaint
 * is shared, so each measuring or drawing step sets its own text size and colour first.
 */
package app.badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.Gravity
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.businessbase.utils.NumberFormatUtils

class CornerBadge(
    val color: Int,
    private val prefix: String,
    private val smallTextSize: Float,
    private val largeTextSize: Float
) {
    private var gravity = Gravity.LEFT
    private var count = 0
    private var text = ""
    private var ratio = 0f
    private var subText = ""
    private var empty = false
    private val padding = DpiUtil.dp2px(3f)
    private val mTextPaint: TextPaint = TextPaint().apply {
        typeface = Typeface.DEFAULT
        isAntiAlias = true
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val bgPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = this@CornerBadge.color
    }

    /**
     * Label width at the large text size plus padding on both sides; it changes the shared paint's
     * size, which draw sets again before drawing.
     */
    val measureWidth: Int
        get() {
            mTextPaint.textSize = largeTextSize
            return (mTextPaint.measureText(text) + padding * 2).toInt()
        }

    fun hasContent(): Boolean {
        // A new badge, or one updated with count 0, has no content; setEmpty makes this true even
        // though count is 0.
        return count > 0 || empty
    }

    fun update(count: Int, ratio: Float) {
        empty = false
        this.count = count
        // For example, prefix "+" and count 12 give the label "+12".
        text = prefix + count
        this.ratio = ratio
        subText = NumberFormatUtils.formatPercent(ratio)
    }

    fun setEmpty() {
        empty = true
        count = 0
        ratio = .5f
        text = prefix + 0
        subText = ""
    }

    fun draw(top: Int, barBottom: Int, left: Float, barTop: Float, right: Float, bottom: Float, canvas: Canvas) {
        canvas.drawRect(left, top.toFloat(), right, bottom, bgPaint)
        val y = (bottom + top.toFloat()) / 2
        var x = left + padding
        // the sub text is only drawn when there is room above the bar
        if (top > 0) {
            mTextPaint.textSize = smallTextSize
            mTextPaint.color = color
            val fm = mTextPaint.fontMetrics
            // The caption baseline works out to fm.bottom + fm.descent + padding from the canvas
            // top, whatever top is; e.g. 4 + 3 + 9 gives 16.
            val smallHeight = top - fm.bottom - fm.descent - padding
            canvas.drawText(subText, x, top - smallHeight, mTextPaint)
        }
        mTextPaint.textSize = largeTextSize
        mTextPaint.color = Color.WHITE
        // With fm.top -30 and fm.bottom 8, the baseline sits 38 / 2 − 8 = 11 px below the vertical
        // centre y.
        val fm = mTextPaint.fontMetrics
        // baseline that centres the text vertically on the bar
        val bl = y + ((fm.bottom - fm.top) / 2 - fm.bottom)
        // Any gravity other than CENTER or RIGHT, including the default LEFT, keeps x at left plus
        // padding.
        when (gravity) {
            Gravity.CENTER -> {
                x = (left + right) / 2 - mTextPaint.measureText(text) / 2
            }
            Gravity.RIGHT -> {
                x = right - padding - mTextPaint.measureText(text)
            }
        }
        canvas.drawText(text, x, bl, mTextPaint)
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun getRatio(): Float {
        return ratio
    }

}
