/*
 * Paints selection fills and white divider bars behind the children of a ConstraintLayout.
 * updateState stores two mode flags and a column code, then invalidates. draw reads those fields
 * and calls super.draw last, so the children render on top. The width is split into thirds, or
 * into halves when the second flag is set and the first is not.
 */
package com.telrelio.modules.businesscommon.article.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R

class ArticleItemMatchPredictBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val defaultBgColor = ContextCompat.getColor(context, R.color.c_F9FAFB)
    private val predictSelectBgColor = ContextCompat.getColor(context, R.color.c_1678FC)
    private val bgLineWidth = DpiUtil.dp2px(1f)

    private val paint = Paint().apply {
        isAntiAlias = true
    }
    private val ratio = 1f / 3f

    private var mCurrentReverseStatus = false
    private var mIsReverse = false

    /**
     * 1：左侧  2：中间  3：右侧
     */
    private var resultCode: Int? = null

    init {
        setWillNotDraw(false) // 确保draw()方法被调用
    }

    /**
     * 更新选中状态并重绘
     */
    fun updateState(isReverse: Boolean, resultCode: Int?, isBasketStatus: Boolean) {
        this.mIsReverse = isReverse
        this.mCurrentReverseStatus = isBasketStatus
        // Codes outside 1..3 become null, so draw paints no fill for them; for example, 4 becomes
        // null.
        this.resultCode = if (resultCode != null && resultCode in (1..3)) resultCode else null
        invalidate() // 直接重绘
    }

    override fun draw(canvas: Canvas) {
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()

        // In this mode only codes 1 and 3 get a fill, each a full third that the dividers drawn
        // afterwards overlap; code 2 paints no fill.
        if (mIsReverse) {
            when (resultCode) {
                1 -> {
                    paint.color = predictSelectBgColor
                    canvas.drawRect(0f, 0f, w * ratio, h, paint)
                }
                3 -> {
                    paint.color = predictSelectBgColor
                    canvas.drawRect(2 * (w * ratio), 0f, w, h, paint)
                }
            }
            // With w = 300 and a 3px divider, minLeft = (100 - 1.5).toInt() = 98 and maxLeft =
            // (200 - 1.5).toInt() = 198, so the bars cover 98 to 101 and 198 to 201.
            val minLeft = (w * ratio - bgLineWidth * 0.5f).toInt()
            val maxLeft = (w * ratio * 2 - bgLineWidth * 0.5f).toInt()
            paint.color = Color.WHITE
            // 绘制左侧竖线
            canvas.drawRect(
                minLeft.toFloat(),
                0f,
                (minLeft + bgLineWidth).toFloat(),
                h,
                paint
            )
            //绘制右侧竖线
            canvas.drawRect(
                maxLeft.toFloat(),
                0f,
                (maxLeft + bgLineWidth).toFloat(),
                h,
                paint
            )
        } else {
            //两列时从中间分割
            if (mCurrentReverseStatus) {
                // Halves mode: with w = 300 and a 3px divider, left = (150 - 1.5).toInt() = 148
                // and right = 151. Fill 1 stops at the bar, fill 3 starts after it, and code 2
                // draws no fill.
                val splitW = w * 0.5f  // 一半宽度
                val left = (splitW - bgLineWidth * 0.5f).toInt()
                val right = (left + bgLineWidth)
                paint.color = predictSelectBgColor
                when (resultCode) {
                    1 -> {
                        canvas.drawRect(0f, 0f, left.toFloat(), h, paint)
                    }
                    3 -> {
                        canvas.drawRect(right.toFloat(), 0f, w, h, paint)
                    }
                }

                paint.color = Color.WHITE
                canvas.drawRect(left.toFloat(), 0f, right.toFloat(), h, paint)
            } else {
                // Thirds mode: fills stop at the divider edges, so with w = 300 and a 3px divider,
                // code 2 fills 101 to 198.
                val minLeft = (ratio * w - bgLineWidth * 0.5f).toInt()
                val minRight = (minLeft + bgLineWidth)
                val maxLeft = (w * ratio * 2 - bgLineWidth * 0.5f).toInt()
                val maxRight = (maxLeft + bgLineWidth)

                paint.color = predictSelectBgColor
                when (resultCode) {
                    1 -> {
                        canvas.drawRect(0f, 0f, minLeft.toFloat(), h, paint)
                    }
                    2 -> {
                        canvas.drawRect(minRight.toFloat(), 0f, maxLeft.toFloat(), h, paint)
                    }
                    3 -> {
                        canvas.drawRect(maxRight.toFloat(), 0f, w, h, paint)
                    }
                }

                paint.color = Color.WHITE
                canvas.drawRect(minLeft.toFloat(), 0f, minRight.toFloat(), h, paint)
                canvas.drawRect(maxLeft.toFloat(), 0f, maxRight.toFloat(), h, paint)
            }
        }
        // Called last, so the child views draw over the fills and the dividers.
        super.draw(canvas)
    }

}
