/*
 * Draws a horizontal bar split into a left and a right colored segment, in proportion to two
 * values. setRatio turns the values into a fraction and requests a redraw. onDraw then paints one
 * full color or two rounded segments. The two colors come from XML attributes, falling back to
 * fixed colors.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrelio.modules.R

/**
 * 比分图表
 */
class ScoreRatioLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Start-up defaults. init replaces them with the XML values, or with the same colors if the
     * attributes are absent.
     */
    private var leftLineColor: Int = ContextCompat.getColor(
        context,
        R.color.c_FF5048
    )
    private var rightLineColor: Int = ContextCompat.getColor(
        context,
        R.color.c_169AFF
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val path = Path()

    // 带圆角效果的矩形路径，圆角顺序：左上 - 右上 - 右下 - 左下
    private var rect = RectF()
    /**
     * The values are (x, y) radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left. Only the left segment's outer corners are rounded, by 10px.
     */
    private val leftRadii =
        floatArrayOf(
            10f, 10f,
            0f, 0f,
            0f, 0f,
            10f, 10f
        )
    private val rightRadii =
        floatArrayOf(
            0f, 0f,
            10f, 10f,
            10f, 10f,
            0f, 0f
        )

    /**
     * Kept between 0 and 1 by setRatio. It is 0.5, an even split, until setRatio is first called.
     */
    private var ratio = 0.5f

    init {
        var typedArray: TypedArray? = null
        try {
            // Any failure is only printed, and the default colors stay in place. The finally block
            // recycles the array in every case.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchRatioLineView)
            leftLineColor = typedArray.getColor(
                R.styleable.MatchRatioLineView_left_line_color,
                ContextCompat.getColor(context, R.color.c_FF5048)
            )
            rightLineColor = typedArray.getColor(
                R.styleable.MatchRatioLineView_right_line_color,
                ContextCompat.getColor(context, R.color.c_169AFF)
            )

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The measured size is used, so nothing is drawn correctly before the first measure pass.
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        val hT = h
        val lineW = 2f


        // An exact 0 or 1 fills the whole canvas with one color and no rounded corners.
        if (ratio == 0f) {
            //全部一边的UI
            canvas.drawColor(rightLineColor)
        } else if (ratio == 1f) {
            canvas.drawColor(leftLineColor)
        } else {
            var dx = w * ratio
            // r is half the height. It is both the smallest width of the left segment and the gap
            // before the right segment.
            val r = h / lineW

            // With h=20 the value of r is 10. With w=200 and ratio 0.02, dx is 4, which is raised
            // to 10, so the right segment covers 20 to 200.
            if (dx < r) dx = r

            // With w=200, h=20 and ratio 0.98, dx is 196, which is lowered to 190. The right
            // segment then starts at 200.
            if (w - dx < r) dx = w - r

            paint.color = leftLineColor
            rect.set(
                0f,
                0f,
                dx,
                hT
            )
            path.reset()
            path.addRoundRect(
                rect,
                leftRadii,
                Path.Direction.CW
            )
            path.close()


            canvas.drawPath(path, paint)

            // The right segment starts r past the left one, which leaves a transparent gap between
            // the colors.
            rect.set(dx + r, 0f, w, hT)
            path.reset()
            path.addRoundRect(rect, rightRadii, Path.Direction.CW)

            path.close()
            paint.color = rightLineColor
            canvas.drawPath(path, paint)

            invalidate()
        }
    }

    /** 刷新 view
     * @param value1 left 数字
     * @param value2 right 数字
     * @param needAnim 是否需要动画
     */
    fun setRatio(
        value1: Float? = 0f,
        value2: Float? = 0f,
        needAnim: Boolean = false
    ) {
        // A null or negative value counts as 0.
        val leftV = if (value1 == null || value1 < 0f) {
            0f
        } else value1
        val rightV = if (value2 == null || value2 < 0f) {
            0f
        } else value2

        // Equal values, including both being 0, give an even split. Otherwise, for example, 3 and
        // 1 give 3 / (3 + 1) = 0.75.
        if (leftV == rightV) {
            ratio = 0.5f
        } else if (leftV == 0f) {
            ratio = 0f
        } else if (rightV == 0f) {
            ratio = 1f
        } else {
            ratio = leftV / (leftV + rightV)
        }

        // Only the ratio changes here. The drawing itself happens in onDraw.
        invalidate()
    }


}
