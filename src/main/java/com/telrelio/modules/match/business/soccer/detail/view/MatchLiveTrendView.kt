/*
 * Draws a live soccer match trend chart over a 90-minute (5400-second) axis. setViewData stores
 * the elapsed time and picks a colour scheme and right margin from isDialog. It then splits the
 * trend samples into home and away segments and groups events by second, and triggers a redraw.
 * onDraw draws three layers in order: the shaded elapsed-time bands with the grid and time labels,
 * then the smoothed home curves above the midline and away curves below it, then the event icons.
 * All positions are rebuilt from the measured size on every draw, so only the data collections and
 * paints persist between frames.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors, so the view can
 * be inflated from XML layouts.
 */
class MatchLiveTrendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(
        context, attrs, defStyleAttr
    ) {
    // 已进行的比赛时间（秒）
    private var timePlayed = 0

    private val marginLeft = DpiUtil.dp2px(30f)

    private var marginRight = DpiUtil.dp2px(12f)

    private val marginTop = DpiUtil.dp2px(26f)

    private val marginBottom = DpiUtil.dp2px(13f)

    /**
     * Vertical offset used for a trend value of 100; smaller values scale linearly, so 50 moves a
     * point half this distance from the midline.
     */
    private val amplitude = DpiUtil.dp2px(17f)

    /**
     * Fixed y of the background bands' shared edge; it does not follow the measured height, unlike
     * the curves' midline in toPoint.
     */
    private val baselineY = DpiUtil.dp2px(48f)

    private val eventBoxSize = DpiUtil.dp2px(9f)

    /**
     * Top edges of the home and away icon rows; icons are eventBoxSize tall, so the home row spans
     * 21 to 30 dp.
     */
    private val homeEventY = DpiUtil.dp2px(21f)
    private val awayEventY = DpiUtil.dp2px(68f)

    private val eventSpacing = DpiUtil.dp2px(3f)

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val timeLabels = arrayOf("0'", "15'", "30'", "HT", "60'", "75'", "90'")

    private val labelY = DpiUtil.dp2px(19f)
    /**
     * Fraction of the horizontal gap to a neighbouring point at which Bezier control points are
     * placed.
     */
    private val smoothness = 0.4f

    /**
     * Screen-space control and end points, rebuilt from the segments on each draw.
     */
    private val homePoints = arrayListOf<MutableList<PointF>>()
    private val awayPoints = arrayListOf<MutableList<PointF>>()
    /**
     * Each inner list is one run of samples between zero values, as cut by setViewData.
     */
    private val homeSegments = arrayListOf<MutableList<MatchSoccerLiveTrendResponse>>()
    private val awaySegments = arrayListOf<MutableList<MatchSoccerLiveTrendResponse>>()
    /**
     * Keyed by event time in whole seconds; SparseArray iterates keys in ascending order, so icons
     * are drawn left to right.
     */
    private val homeEventMap = SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>()
    private val awayEventMap = SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>()

    // 是否是dialog
    private var isDialog: Boolean? = false

    private val homePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val awayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val homeAreaPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val awayAreaPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val homePath = Path()
    private val awayPath = Path()

    private val homeAreaPath = Path()
    private val awayAreaPath = Path()


    // 曲线坐标转换
    private fun toPoint(team: String, time: Float, value: Float): PointF {
        // Returns a new PointF, so callers may keep it without it being overwritten by later
        // calls.
        val bottom = PointF()

        // Maps seconds onto the plot width: with a 300 px plot width, 2700 s (half time) lands 150
        // px right of marginLeft.
        val x = marginLeft + (measuredWidth - marginLeft - marginRight) * time / (90 * 60f)

        // Starts on the vertical midpoint between marginTop and measuredHeight - marginBottom, the
        // same line drawBackground draws as the horizontal axis.
        var y = marginTop + (measuredHeight - marginTop - marginBottom) / 2f
        // Team "1" moves up and any other non-"0" team moves down. A zero value or team "0" stays
        // on the midline: value 50 with a 17 dp amplitude gives 8.5 dp up for team "1".
        if (value != 0f && team != "0") {
            if (team == "1") {
                y -= value / 100 * amplitude
            } else {
                y += value / 100 * amplitude
            }
        }

        bottom.x = x
        bottom.y = y
        return bottom
    }

    // 绘制背景
    private fun drawBackground(canvas: Canvas) {
        // 进度线的x轴位置
        val markerX = marginLeft + (measuredWidth - marginLeft - marginRight) * timePlayed / (90 * 60f)
        // The home band runs from marginLeft to the elapsed-time marker and spans one amplitude
        // above baselineY. In the dialog style it extends a further marginRight/2 (integer
        // division) past the marker.
        homeAreaPath.reset()
        homeAreaPath.moveTo(marginLeft.toFloat(), baselineY.toFloat())
        homeAreaPath.lineTo(marginLeft.toFloat(), baselineY - amplitude.toFloat())
        homeAreaPath.lineTo(markerX + (if (isDialog == true) marginRight/2 else 0), baselineY - amplitude.toFloat())
        homeAreaPath.lineTo(markerX + (if (isDialog == true) marginRight/2 else 0), baselineY.toFloat())
        homeAreaPath.close()
        canvas.drawPath(homeAreaPath, homeAreaPaint)

        // The away band mirrors the home band below baselineY, with 1 dp of extra height.
        awayAreaPath.reset()
        awayAreaPath.moveTo(marginLeft.toFloat(), baselineY.toFloat())
        awayAreaPath.lineTo(markerX + (if (isDialog == true) marginRight/2 else 0), baselineY.toFloat())
        awayAreaPath.lineTo(markerX + (if (isDialog == true) marginRight/2 else 0), baselineY + amplitude + DpiUtil.dp2px(1f).toFloat())
        awayAreaPath.lineTo(marginLeft.toFloat(), baselineY + amplitude + DpiUtil.dp2px(1f).toFloat())
        awayAreaPath.close()
        canvas.drawPath(awayAreaPath, awayAreaPaint)

        // The marker is drawn as two halves in different colours, above and below baselineY.
        markerPaint.color = if (isDialog == true) Color.parseColor("#169AFF") else Color.parseColor("#E74E52")
        canvas.drawLine(markerX, baselineY - amplitude.toFloat(), markerX, baselineY.toFloat(), markerPaint)
        markerPaint.color = if (isDialog == true) Color.parseColor("#fab852") else Color.parseColor("#4895DE")
        canvas.drawLine(markerX, baselineY.toFloat(), markerX, baselineY + amplitude.toFloat(), markerPaint)

        // Seven labels give six equal intervals of 15 minutes each, so each grid line matches the
        // time scale used by toPoint.
        val stepX = (measuredWidth - marginLeft - marginRight) / (timeLabels.size - 1).toFloat()
        val timeScoreH = measuredHeight - marginBottom

        for (i in timeLabels.indices) {
            canvas.drawLine(
                (marginLeft + i * stepX).toFloat(),
                marginTop.toFloat(),
                (marginLeft + i * stepX).toFloat(),
                timeScoreH.toFloat(),
                gridPaint
            )
            // The half-time label gets its own colour; all other labels share the secondary colour
            // for the current style.
            if (timeLabels[i] == "HT") {
                if (isDialog == true) {
                    textPaint.color = Color.parseColor("#D0ff16")
                } else {
                    textPaint.color = Color.parseColor("#169aff")
                }
            } else {
                if (isDialog == true) {
                    textPaint.color = ColorUtils.getColor(R.color.force_white)
                } else {
                    textPaint.color = Color.parseColor("#939393")
                }
            }
            canvas.drawText(timeLabels[i], marginLeft + i * stepX, labelY.toFloat(), textPaint)
        }
        // Midline of the plot area, identical to the zero line used for the curves.
        val startY = marginTop + (timeScoreH - marginTop) / 2f
        val endY = startY
        canvas.drawLine(marginLeft.toFloat(), startY.toFloat(), (measuredWidth - marginRight).toFloat(), endY.toFloat(), gridPaint)

    }
    // 绘制事件Icon
    private fun drawEventIcons(canvas: Canvas, iconRect: RectF, list: ArrayList<MatchSoccerLiveTrendResponse>) {
        // The rect is shifted in place, so offsets accumulate. With a 9 dp box and 3 dp spacing,
        // the second icon starts 3 dp right of the first, the third 6 dp, and the icons overlap. A
        // type_id without an icon still advances the position.
        list.forEachIndexed { index, model ->
            // eventSpacing 即为间隔
            iconRect.offset(if (index > 0) eventSpacing.toFloat() else 0f, 0f)
            // Bitmaps are decoded from resources on every call, once per drawn event.
            val icon = when (model.type_id) {
                "9" -> BitmapFactory.decodeResource(resources, R.mipmap.match_detail_live_icon_ball)
                "18" -> BitmapFactory.decodeResource(resources, R.mipmap.match_detail_live_yellow_icon)
                "21" -> BitmapFactory.decodeResource(resources, R.mipmap.match_detail_live_icon_y2r)
                "22" -> BitmapFactory.decodeResource(resources, R.mipmap.match_detail_live_red_icon)
                "23" -> BitmapFactory.decodeResource(resources, R.mipmap.score_outs_live_word_change)
                "30" -> BitmapFactory.decodeResource(resources, R.mipmap.match_detail_live_corner_icon)
                else -> null
            }
            if (icon != null) {
                canvas.drawBitmap(icon, null, iconRect, iconPaint)
            }
        }
    }
    // 事件图标的绘制区域
    private val eventRect = RectF()
    private fun drawEventMarkers(canvas: Canvas) {
        for (i in 0 until homeEventMap.size()) {
            val currentTime = homeEventMap.keyAt(i)
            val markerX = marginLeft + (measuredWidth - marginLeft - marginRight) * currentTime / (90 * 60f)
            val iconRect = eventRect
            // Centres the first icon horizontally on the event's time position at the home row
            // height.
            iconRect.set(markerX - eventBoxSize / 2f, homeEventY.toFloat(), markerX + eventBoxSize / 2f, homeEventY.toFloat() + eventBoxSize)
            drawEventIcons(canvas, iconRect, homeEventMap[currentTime])
        }

        for (i in 0 until awayEventMap.size()) {
            val currentTime = awayEventMap.keyAt(i)
            val markerX = marginLeft + (measuredWidth - marginLeft - marginRight) * currentTime / (90 * 60f)
            val iconRect = eventRect
            // Same as the home loop but on the away row.
            iconRect.set(markerX - eventBoxSize / 2f, awayEventY.toFloat(), markerX + eventBoxSize / 2f, awayEventY.toFloat() + eventBoxSize)
            drawEventIcons(canvas, iconRect, awayEventMap[currentTime])
        }
    }

    // 绘制曲线 重载数据→生成path路径
    private fun drawTrendLines(canvas: Canvas) {
        // Screen points depend on the measured size, so they are recomputed from the stored
        // segments on every draw rather than in setViewData.
        homePoints.clear()
        for (i in homeSegments) {
            val points = arrayListOf<PointF>()
            for (j in i) {
                // The team argument is fixed here, so home segments always rise above the midline
                // regardless of each sample's own team field.
                val bottom = toPoint("1", j.x!!, j.y!!)
                points.add(bottom)
            }

            val smooth = smoothPoints(points)
            homePoints.add(smooth)
        }

        awayPoints.clear()
        for (i in awaySegments) {
            val points = arrayListOf<PointF>()
            for (j in i) {
                val bottom = toPoint("2", j.x!!, j.y!!)
                points.add(bottom)
            }

            val smooth = smoothPoints(points)
            awayPoints.add(smooth)
        }

        // Draw home curves and fill area
        for (points in homePoints) {
            homePath.reset()
            if (points.isEmpty()) {
                continue
            }
            // smoothPoints returns p0, c, then c1, p, c2 for each inner point, then c, pn, which
            // is 3n-2 entries for n points. Starting at index 1 and stepping by 3, each pass takes
            // two controls and the next real point. For n = 3, the 7 entries give passes at 1 and
            // 4, reaching every point.
            homePath.moveTo(points[0].x, points[0].y)
            var index = 1
            while (index < points.size - 2) {
                // 贝塞尔曲线绘制（贝塞尔点）
                val control1 = points[index]
                val control2 = points[index + 1]
                val end = points[index + 2]
                homePath.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y)
                index += 3
            }
            // close() joins the last point back to the first with a straight line, and the FILL
            // style shades the region between the curve and that chord.
            homePath.close()
            canvas.drawPath(homePath, homePaint)
        }

        // Away curves are built exactly like the home curves, below the midline.
        for (points in awayPoints) {
            awayPath.reset()
            if (points.isEmpty()) {
                continue
            }
            awayPath.moveTo(points[0].x, points[0].y)

            var index = 1
            while (index < points.size - 2) {
                // 贝塞尔曲线绘制（贝塞尔点）
                val control1 = points[index]
                val control2 = points[index + 1]
                val end = points[index + 2]
                awayPath.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y)
                index += 3
            }
            awayPath.close()
            canvas.drawPath(awayPath, awayPaint)
        }
    }

    // 线段转折处实线 → 贝塞尔曲线
    private fun smoothPoints(points: ArrayList<PointF>): ArrayList<PointF> {
        val smoothedPoints = arrayListOf<PointF>()
        for (i in points.indices) {
            if (i == 0) {
                smoothedPoints.add(points[i])
                val control = PointF()
                // End control points keep the endpoint's y, so each curve leaves and enters its
                // ends horizontally.
                control.x = points[i].x + (points[i + 1].x - points[i].x) * smoothness
                control.y = points[i].y
                smoothedPoints.add(control)
            } else if (i == points.size - 1) {
                val control = PointF()
                control.x = points[i].x - (points[i].x - points[i - 1].x) * smoothness
                control.y = points[i].y
                smoothedPoints.add(control)
                smoothedPoints.add(points[i])
            } else {
                // The slope between the two neighbours sets the tangent. Both controls of an inner
                // point lie on a line through it with that slope, so the curve passes through it
                // without a corner.
                val k = (points[i + 1].y - points[i - 1].y) / (points[i + 1].x - points[i - 1].x)
                val b = points[i].y - k * points[i].x
                val control1 = PointF()
                // Controls sit at 40% of the gap to each neighbour: neighbours 100 px left and 50
                // px right put them 40 px before and 20 px after the point.
                control1.x = points[i].x - (points[i].x - points[i - 1].x) * smoothness
                control1.y = k * control1.x + b
                smoothedPoints.add(control1)
                smoothedPoints.add(points[i])
                val control2 = PointF()
                control2.x = points[i].x + (points[i + 1].x - points[i].x) * smoothness
                control2.y = k * control2.x + b
                smoothedPoints.add(control2)
            }
        }
        return smoothedPoints
    }

    private fun initPaints() {
        if (isDialog == true) {
            gridPaint.color = Color.parseColor("#33F0F0F0")
        } else {
            gridPaint.color = Color.parseColor("#DFDFDF")
        }
        // Grid and marker widths are converted from dp, while the area and curve paints use a raw
        // 2 px.
        gridPaint.strokeWidth = DpiUtil.dp2px(0.5f).toFloat()

        textPaint.textSize = DpiUtil.dp2px(11f).toFloat()
        textPaint.textAlign = Paint.Align.CENTER

        homeAreaPaint.apply {
            this.style = Paint.Style.FILL
            this.strokeWidth = 2f
            if (isDialog == true) {
                this.color = Color.parseColor("#1affffff")
            } else {
                this.color = ColorUtils.getColor(R.color.c_FDEEEB)
            }
        }
        awayAreaPaint.apply {
            this.style = Paint.Style.FILL
            this.strokeWidth = 2f
            if (isDialog == true) {
                this.color = Color.parseColor("#1affffff")
            } else {
                this.color = ColorUtils.getColor(R.color.c_EBF8FD)
            }
        }
        homePaint.apply {
            this.style = Paint.Style.FILL
            this.strokeWidth = 2f
            this.color = ColorUtils.getColor(R.color.c_FF5048)
        }
        awayPaint.apply {
            this.style = Paint.Style.FILL
            this.strokeWidth = 2f
            if (isDialog == true) {
                this.color = Color.parseColor("#16c0ff")
            } else {
                this.color = ColorUtils.getColor(R.color.c_169AFF)
            }
        }

        markerPaint.apply {
            this.style = Paint.Style.STROKE
            this.strokeWidth = DpiUtil.dp2px(1f).toFloat()
        }
        // marginRight feeds every x calculation, so initPaints must run before drawing;
        // setViewData calls it each time data is set.
        if (isDialog == true) {
            marginRight = DpiUtil.dp2px(30f)
        } else {
            marginRight = DpiUtil.dp2px(12f)
        }
    }


    private fun measureSize(spec: Int): Int {
        val mode = View.MeasureSpec.getMode(spec)
        val size = View.MeasureSpec.getSize(spec)
        // An UNSPECIFIED spec yields 0, so the view needs a bounded or exact size from its parent
        // to be visible.
        if (mode == View.MeasureSpec.EXACTLY || mode == View.MeasureSpec.AT_MOST) {
            return size
        }
        return 0
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }

        // Order sets the layering: bands and grid at the back, curves over them, icons on top.
        drawBackground(canvas)
        drawTrendLines(canvas)
        drawEventMarkers(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(widthMeasureSpec)
        val height = measureSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setViewData(
        timePlayed: Int,
        list: ArrayList<MatchSoccerLiveTrendResponse>?,
        event: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
        isDialog: Boolean? = false
    ) {
        // A null or empty list returns before anything changes, so the previous data, style and
        // margin are kept and drawn.
        if (list.isNullOrEmpty())
            return
        this.isDialog = isDialog
        this.timePlayed = timePlayed
        homeSegments.clear()
        awaySegments.clear()

        initPaints()


        // Start index of the segment currently being collected.
        var previousIndex = 0
        // 路径点数组 值为零处切割数组，单独进行路径计算
        for (i in 0 until list.size - 1) {
            val end = i + 1
            // 这里判断当前值 为零或者是最后一个点 则截取上一个转折点的坐标
            if (list[end].y == 0f || end == list.size - 1) {
                // 这里是上一个转折坐标，当前转折点的坐标吸入数组
                val segment = list.subList(previousIndex, end + 1)
                // The first sample with a positive y decides the team. Segments whose samples are
                // all zero or negative belong to neither side and are not drawn.
                for (model in segment) {
                    if (model.y!! > 0f && model.team == "1") {
                        homeSegments.add(segment)
                        break
                    } else if (model.y!! > 0f && model.team == "2") {
                        awaySegments.add(segment)
                        break
                    }
                }
                // 记录这里 为下次要截取的 ↑start
                previousIndex = end
            }
        }


        // 主队客队 曲线对应点对应的球事件数据重新生成map
        homeEventMap.clear()
        // Events under key 1 are home and key 2 away. Times are truncated to whole seconds, so
        // events in the same second share one slot and are drawn side by side.
        event?.get(1)?.forEach { model ->
            var list = homeEventMap.get(model.x!!.toInt())
            if (list == null) {
                list = arrayListOf()
                homeEventMap.put(model.x!!.toInt(), list)
            }
            list.add(model)
        }

        awayEventMap.clear()
        event?.get(2)?.forEach { model ->
            var list = awayEventMap.get(model.x!!.toInt())
            if (list == null) {
                list = arrayListOf()
                awayEventMap.put(model.x!!.toInt(), list)
            }
            list.add(model)
        }
        // postInvalidate may be called from any thread; drawing happens later on the UI thread.
        postInvalidate()
    }
}
