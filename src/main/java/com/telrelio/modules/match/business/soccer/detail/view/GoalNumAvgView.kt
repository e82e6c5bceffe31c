/*
 * Draws a ring split into three arcs, with one line of text above the centre and one below it.
 * `setViewData` accepts exactly three values and ignores any other list entirely, keeping its
 * previous state. `onDraw` draws nothing until three values are stored. Each arc sweeps 360
 * degrees times its share of the sum, starting at 12 o'clock and running clockwise, each arc
 * beginning where the previous one ended.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R

class GoalNumAvgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {


    // 第一个参数是红色，第二个参数是白色，第三个参数是蓝色；
    private val data = ArrayList<Float>()

    // 中心上面文本
    private var centerTopText = ""

    // 中心下面的文本
    private var centerBottomText = ""


    private val arcBounds = RectF()
    /**
     * A 3dp inset is half of the 6dp stroke, and the stroke is centred on the arc, so this keeps
     * the ring's outer edge inside the view.
     */
    private var arcInset = DpiUtil.dp2px(3f)


    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DpiUtil.dp2px(6f).toFloat()
        style = Paint.Style.STROKE
    }


    private val centerTopPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DpiUtil.dp2px(16f).toFloat()
        color = Color.parseColor("#dd5b5b")
        isFakeBoldText = true
        textAlign  = Paint.Align.CENTER
    }

    private val centerBottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DpiUtil.dp2px(13f).toFloat()
        color = Color.parseColor("#4e5162")
        textAlign  = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?: return
        // This guard also skips the centre texts, so the view stays blank until valid data has
        // been set.
        if (data.size != 3) return

        val centerX = measuredWidth / 2f;
        val centerY = measuredHeight / 2f;
        // These are baselines, 2dp above and 15dp below the vertical centre, which places the two
        // lines on either side of the middle.
        val topTextY = centerY - DpiUtil.dp2px(2f);
        canvas.drawText(centerTopText,centerX,topTextY,centerTopPaint)
        val bottomTextY = centerY + DpiUtil.dp2px(15f);
        canvas.drawText(centerBottomText,centerX,bottomTextY,centerBottomPaint)


        // 圆弧区域
        arcBounds.set(arcInset.toFloat(),arcInset.toFloat(),
            measuredWidth - arcInset.toFloat(),
            measuredHeight - arcInset.toFloat())
        val sum = data[0] + data[1] + data[2]
        // 首个条目从12点钟方向开始，顺时针旋转
        val startAngle = -90f
        // Despite its name, this value is passed as drawArc's sweep and not an end angle. For data
        // [2,1,1] the sum is 4, giving sweeps of 180, 90 and 90 that start at -90, 90 and 180.
        val endAngle = 360f * (data[0] / sum)
        arcPaint.color = Color.parseColor("#EF5555")
        canvas.drawArc(arcBounds,startAngle,endAngle,false,arcPaint)

        val startAngle1 = startAngle + endAngle
        val endAngle1 = 360f * (data[1] / sum);
        arcPaint.color = ColorUtils.getColor(R.color.c_F2F2F1)
        canvas.drawArc(arcBounds,startAngle1,endAngle1,false,arcPaint)


        // 蓝色圆弧
        val startAngle2 = startAngle1 + endAngle1
        val endAngle2 = 360f * (data[2] / sum);
        arcPaint.color = Color.parseColor("#4B86EE")
        canvas.drawArc(arcBounds,startAngle2,endAngle2,false,arcPaint)

    }

    fun setViewData(centerTopText : String,centerBottomText : String,data : List<Float>){
        // An invalid list also leaves both texts unchanged.
        if (data.size != 3) return
        this.centerTopText = centerTopText
        this.centerBottomText = centerBottomText

        // The values are copied into the view's own list, so later changes to the caller's list do
        // not affect the drawing.
        this.data.clear()
        this.data.addAll(data)
        invalidate()
    }

}
