/*
 * Draws a single horizontal bar whose filled share is `ratio`, expected to lie from 0 to 1, over a
 * fixed background colour. `setData` stores the side and the ratio, then invalidates so that
 * `onDraw` repaints. A home bar grows leftward from the right edge and an away bar grows rightward
 * from the left edge, and each ends in a slanted edge. Only a ratio of exactly 1 fills the whole
 * view, and a ratio of exactly 0 draws nothing.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.modules.R

class DataRatioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var isHome = false
    private var ratio = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val path = Path()
    private var homeColor : Int = ColorUtils.getColor(R.color.c_FF5048)
    private var awayColor :Int = ColorUtils.getColor(R.color.c_169AFF)

    /**
     * EXACTLY and AT_MOST both take the offered size, so a wrap_content view fills its parent's
     * limit, while UNSPECIFIED yields 0.
     */
    private fun measureSize(measureSpec: Int): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (mode) {
            View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST -> {
                size
            }
            else -> {
                0
            }
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?: return

        setBackgroundColor(ColorUtils.getColor(R.color.c_E7E9EC))

        // These are exact float comparisons, so a value such as 0.9999 takes the path branch and
        // does not fill the view.
        if (ratio == 1f){
            if (isHome) canvas.drawColor(homeColor) else   canvas.drawColor(awayColor)
        }else if (ratio == 0f){
           // do nothing
        }else {
            // A single Path is reused on every draw, so it is reset before each new shape.
            path.reset()
            if (isHome){
                paint.color = homeColor
                // For example, width 200, height 20 and ratio 0.3 give a fill width of 60. The
                // points are (200,0), (140,0), (160,20), (200,20), so the bottom edge is shorter
                // by the height, which makes a 45° slant.
                val newRatio = measuredWidth * ratio
                path.moveTo(measuredWidth.toFloat(),0f)
                path.lineTo(measuredWidth - newRatio,0f)
                path.lineTo(measuredWidth - newRatio + measuredHeight,measuredHeight.toFloat())
                path.lineTo(measuredWidth.toFloat(),measuredHeight.toFloat())
                path.close()
                canvas.drawPath(path,paint)
            }else{
                paint.color = awayColor
                val newRatio = measuredWidth *ratio
                path.moveTo(0f,0f)
                path.lineTo(newRatio,0f)
                // With the same numbers the away shape is (0,0), (60,0), (40,20), (0,20), which
                // mirrors the home slant.
                path.lineTo(newRatio - measuredHeight.toFloat(),measuredHeight.toFloat())
                path.lineTo(0f, measuredHeight.toFloat())
                path.close()
                canvas.drawPath(path, paint)
            }

        }

    }


    /**
     * @param isHome 是否是home
     * @param ratio  比例
     * */
    fun setData(isHome : Boolean,ratio : Float){
        // The new values only show once the view redraws after invalidate.
        this.isHome = isHome
        this.ratio = ratio
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val realWidth = measureSize(widthMeasureSpec)
        val realHeight = measureSize(heightMeasureSpec)
        setMeasuredDimension(realWidth,realHeight)
    }

}
