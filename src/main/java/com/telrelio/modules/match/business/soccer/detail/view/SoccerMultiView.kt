/*
 * Draws a radar chart of two overlapping polygons, home and away, over a grid of rings and spokes
 * with one text label per spoke. setDataList copies the three lists and schedules a redraw, and
 * the two toggle methods only flip a visibility flag and redraw. onDraw puts the centre 110dp from
 * the left edge at half the measured height and draws four rings and the spokes. It then walks the
 * values once, building both polygons in reused Path objects and filling them after the last
 * point. Colors are chosen once in init from the night-mode state at construction.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NightModeHelper

/**
 * 类似蜘蛛图
 */
class SoccerMultiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * 网格画笔
     */
    private val gridPaint: Paint
    /**
     * 文字画笔
     */
    private val labelPaint: Paint

    /**
     * Shared by both polygons; its color is set just before each one is drawn.
     */
    private val fillPaint: Paint
    /**
     * Reused across draws and reset when the loop reaches the first value, so no Path is allocated
     * per frame.
     */
    private val homePath = Path();
    private val awayPath = Path();

    /**
     * 背景颜色
     */
    @ColorInt
    private var backgroundColor: Int = 0
    /**
     * 主队区域颜色
     */
    @ColorInt
    private var homeColor: Int = 0
    /**
     * 客队区域颜色
     */
    @ColorInt
    private var awayColor: Int = 0

    /**
     * When true the polygon is still drawn, but in Color.TRANSPARENT.
     */
    private var homeFillHidden = false
    private var awayFillHidden = false

    /**
     * Indexed by the same loop counter as the radii, so it needs at least as many entries as
     * homeRadii.
     */
    private val labels = mutableListOf<String>()
    /**
     * Values are used directly as pixel distances from the centre, with no dp scaling or clamping;
     * the outer ring sits at 67.5dp.
     */
    private val homeRadii = mutableListOf<Float>()
    private val awayRadii = mutableListOf<Float>()

    /**
     * Angles run clockwise from straight up because y grows downward on the canvas: deg 0 gives
     * (cx, cy - r) and deg 90 gives (cx + r, cy).
     */
    private fun polarToPoint(cx: Float, cy: Float, r: Float, deg: Float): PointF {
        val rad = (90 - deg) * Math.PI / 180
        val x = cx + r * Math.cos(rad)
        val y = cy - r * Math.sin(rad)
        return PointF(x.toFloat(), y.toFloat())
    }

    /**
     * 切换客队区域的显示
     */
    fun toggleAwayFill() {
        awayFillHidden = !awayFillHidden
        postInvalidate()
    }

    /**
     * 切换主队区域的显示
     */
    fun toggleHomeFill() {
        homeFillHidden = !homeFillHidden
        postInvalidate()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        canvas.drawColor(backgroundColor)

        // Both series need the same non-zero length; otherwise only the background color is drawn.
        if (homeRadii.size != awayRadii.size) return
        if (homeRadii.size == 0) return

        var cx = DpiUtil.dp2px(110f).toFloat()
        var cy = measuredHeight / 2f

        /**
         * 画圆圈
         */
        canvas.drawCircle(cx, cy, DpiUtil.dp2px(45f).toFloat() / 2f, gridPaint)
        // Together with the 22.5dp circle above, the rings sit 15dp apart: 22.5, 37.5, 52.5 and
        // 67.5dp.
        canvas.drawCircle(cx, cy, DpiUtil.dp2px(37.5f).toFloat(), gridPaint)
        canvas.drawCircle(cx, cy, DpiUtil.dp2px(52.5f).toFloat(), gridPaint)
        // 最大圆为实线
        val dashEffect = gridPaint.pathEffect
        // The dash effect is removed only for the outer ring and restored afterwards, so the
        // spokes drawn next stay dashed.
        gridPaint.pathEffect = null
        canvas.drawCircle(cx, cy, DpiUtil.dp2px(67.5f).toFloat(), gridPaint)
        gridPaint.pathEffect = dashEffect

        val count = homeRadii.size
        // For example, six values give a step of 60, so the spokes point at 0, 60, ... 300 degrees
        // clockwise from the top.
        val step = 360f / count


        for (i in 0 until count) {
            val angle = 0f + i * step

            // Spokes run from the inner 22.5dp ring out to the 67.5dp ring, not from the centre.
            val endPoint = polarToPoint(cx, cy, DpiUtil.dp2px(45f).toFloat() / 2f, angle)
            val newendPoint = polarToPoint(cx, cy, DpiUtil.dp2px(67.5f).toFloat(), angle)
            // 画线
            canvas.drawLine(endPoint.x, endPoint.y, newendPoint.x, newendPoint.y, gridPaint)

            // 文字位置
            val labelPoint = polarToPoint(cx, cy, DpiUtil.dp2px(87.5f).toFloat(), angle)
            // drawText takes y as the baseline and the paint centres text horizontally, so adding
            // half of the 12dp text size moves the text roughly onto the label point.
            canvas.drawText(labels[i], labelPoint.x, labelPoint.y + DpiUtil.dp2px(12f).toFloat() / 2, labelPaint)

            val homeRadius = homeRadii[i]
            val homePoint = polarToPoint(cx, cy, homeRadius, angle)

            val awayRadius = awayRadii[i]
            val awayPoint = polarToPoint(cx, cy, awayRadius, angle)

            // 画区域
            when (i) {
                // when checks its branches in order, so with a single value i is both 0 and count
                // - 1 but takes this branch; the polygons are then never closed or filled.
                0 -> {
                    homePath.reset()
                    awayPath.reset()
                    homePath.moveTo(homePoint.x, homePoint.y)
                    awayPath.moveTo(awayPoint.x, awayPoint.y)
                }

                // The away polygon is filled after the home one, so it paints over any overlap.
                count - 1 -> {
                    homePath.lineTo(homePoint.x, homePoint.y)
                    homePath.close()
                    fillPaint.color = if (homeFillHidden) Color.TRANSPARENT else homeColor
                    canvas.drawPath(homePath, fillPaint)
                    awayPath.lineTo(awayPoint.x, awayPoint.y)
                    awayPath.close()
                    fillPaint.color = if (awayFillHidden) Color.TRANSPARENT else awayColor
                    canvas.drawPath(awayPath, fillPaint)
                }

                else -> {
                    homePath.lineTo(homePoint.x, homePoint.y)
                    awayPath.lineTo(awayPoint.x, awayPoint.y)
                }
            }

        }
    }

    /**
     * The elements are copied, so later changes to the caller's lists do not reach the view;
     * postInvalidate also lets this run off the UI thread.
     */
    fun setDataList(home: List<Float>, away: List<Float>, text: List<String>) {
        homeRadii.clear()
        awayRadii.clear()
        labels.clear()
        homeRadii.addAll(home)
        awayRadii.addAll(away)
        labels.addAll(text)
        postInvalidate()
    }

    init {
        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DpiUtil.dp2px(0.5f).toFloat()
            style = Paint.Style.STROKE
        }

        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ColorUtils.getColorInt(R.color.c_666666)
            textSize = DpiUtil.dp2px(12f).toFloat()
            textAlign = Paint.Align.CENTER
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        // Dashes are 4dp on and 3dp off; onDraw lifts this effect only for the outer ring.
        gridPaint.pathEffect = DashPathEffect(floatArrayOf(DpiUtil.dp2px(4f).toFloat(), DpiUtil.dp2px(3f).toFloat()), 0f)


        // Read only once here, so a later theme change does not recolor an existing view. The day
        // fill colors add an alpha byte to the same RGB values, so overlapping areas show through.
        if (NightModeHelper.isNightMode()) {
            backgroundColor = ColorUtils.getColorInt(R.color.c_191919)
            homeColor = Color.parseColor("#F33E3E")
            awayColor = Color.parseColor("#0078E7")
            gridPaint.color = Color.parseColor("#33595959")
        } else {
            backgroundColor = ColorUtils.getColorInt(R.color.c_white)
            homeColor = Color.parseColor("#B3F33E3E")
            awayColor = Color.parseColor("#B30078E7")
            gridPaint.color = ColorUtils.getColorInt(R.color.c_EAE9F2)
        }
    }
}
