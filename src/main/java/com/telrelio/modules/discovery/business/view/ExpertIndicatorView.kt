/*
 * Draws a horizontal page indicator in which the current page is a round-capped bar and every
 * other page is a filled dot. setCount and setCurrentIndex store the page count and selected
 * index, then ask for a new layout and a redraw. onMeasure takes the width from totalWidth and the
 * height from the dot diameter, and onDraw walks the pages left to right while advancing an x
 * offset. With one page or none, nothing is drawn.
 */
package com.telrelio.modules.discovery.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R

/**
 * 专家指示器
 */
internal class ExpertIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * 页数
     */
    private var pageCount = 0

    /**
     * 当前页数 0开始
     */
    private var currentIndex = 0

    /**
     * 长条长度
     */
    private var activeLength = DpiUtil.dp2px(12.5f)

    /**
     * 圆点半径
     */
    private var dotRadius = DpiUtil.dp2px(2.5f)

    /**
     * 圆点直径
     */
    private var dotSize = (dotRadius * 2)

    /**
     * 未选中画笔
     */
    private val inactivePaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.c_EDEDED)
    }

    /**
     * 选中画笔
     */
    private val activePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        // Stroke width equals the dot diameter, so the bar is as thick as a dot and its round caps
        // reach one radius past each end.
        strokeWidth = dotSize.toFloat()
        color = ContextCompat.getColor(context, R.color.c_1678FC)
    }

    /**
     * 最小值View单位宽度
     */
    private val anchorWidth: Int
        get() {
            return dotSize
        }

    /**
     * 实现屏幕上View的宽度
     */
    private val totalWidth: Int
        get() {
            // Example: with dotRadius 5 px, dotSize 10, activeLength 25 and 3 pages, normalWidth
            // is 2 * 20 = 40 and selectWidth is 25 + 5 + 10 = 40, giving 80.
            val normalWidth = (pageCount - 1) * (anchorWidth + dotSize)
            val selectWidth = activeLength + dotRadius + dotSize
            return normalWidth + selectWidth
        }



    /**
     * 设置总页数
     */
    fun setCount(count: Int, index: Int = 0) {
        // A negative count becomes 0, and an index outside 0 until count falls back to the first
        // page.
        pageCount = if (count > 0) count else 0
        currentIndex = if (index in 0 until count) index else 0
        requestLayout()
        invalidate()
    }


    /**
     * 设置当前index
     */
    fun setCurrentIndex(index: Int, updateViewPager: Boolean = false) {
        // An out-of-range index is ignored, so the previous selection stays drawn.
        if (index < 0 || index >= pageCount) {
            return
        }
        currentIndex = index
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pageCount = this.pageCount
        val currentIndex = this.currentIndex
        if (pageCount <= 1) {
            return
        }

        // Starting at one radius puts the first shape's left edge at x = 0.
        var dx = dotRadius.toFloat()
        // The centre line sits at one radius, the middle of a view whose measured height is
        // dotSize.
        val yPosition = dotRadius.toFloat()

        for (i in 0 until pageCount) {
            if (i == currentIndex) {
                canvas.drawLine(
                    dx, yPosition,
                    dx + activeLength, yPosition, activePaint
                )
                // The bar plus its end cap spans activeLength + dotRadius, and the rest of the
                // step leaves a gap before the next shape.
                dx += activeLength + dotSize * 2
            } else {
                // The radius argument is yPosition, which equals dotRadius.
                canvas.drawCircle(dx, yPosition, yPosition, inactivePaint)
                dx += dotSize * 2
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = totalWidth
        // The measure specs are not read, so the parent's size limits do not change the result.
        setMeasuredDimension(width, dotSize)
    }

    init {
        // 监听器仅被创建，未绑定到任何 ViewPager
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setCurrentIndex(position)
            }
        }
    }
}
