/*
 * Rounds a FrameLayout's corners. It draws the normal content into an offscreen layer, then erases
 * each corner with a CLEAR-mode fill before the layer is composited back. Radii and the on/off
 * switch are read once from XML attributes, and draw() picks the clipping or plain path on every
 * frame, reusing one Paint, Path and RectF.
 */
package com.telrelio.core.view.customviewgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.telrelio.core.R

/**
 * 圆角布局
 */
class ClipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When false, draw() skips the layer and the corner erasing entirely; it is set only from the
     * clp_need attribute and defaults to true.
     */
    private var needClip = true

    private val mPaint = Paint()
    private val mPath = Path()
    private val mAssistRectF = RectF()
    private val mXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private var radiusLT = 0f
    private var radiusLB = 0f
    private var radiusRT = 0f
    private var radiusRB = 0f

    init {
        // A ViewGroup with no background would otherwise skip draw(), and the corner clipping
        // would never run.
        setWillNotDraw(false)
        attrs?.also {
            val a = context.obtainStyledAttributes(it, R.styleable.ClipLayout, 0, 0)
            radiusLT = a.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_lt, 0).toFloat()
            radiusLB = a.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_lb, 0).toFloat()
            radiusRT = a.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_rt, 0).toFloat()
            radiusRB = a.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius_rb, 0).toFloat()
            val radius = a.getDimensionPixelSize(R.styleable.ClipLayout_clp_radius, 0).toFloat()
            // A positive clp_radius overrides all four per-corner values; e.g. lt=8px with
            // radius=12px gives 12px on every corner.
            if (radius > 0f) {
                radiusLT = radius
                radiusLB = radius
                radiusRT = radius
                radiusRB = radius
            }
            needClip = a.getBoolean(R.styleable.ClipLayout_clp_need, true)
            a.recycle()
        }
    }

    private fun toClipDraw(canvas: Canvas) {
        val width = canvas.width
        val height = canvas.height
        val widthF = width.toFloat()
        val heightF = height.toFloat()

        mPaint.reset()
        // Background and children go into this layer, so the CLEAR fills below erase only this
        // view's pixels and not what the parent already drew.
        val layerId = canvas.saveLayer(0f, 0f, widthF, heightF, mPaint, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)

        mPaint.reset()
        mPaint.flags = Paint.ANTI_ALIAS_FLAG
        mPaint.strokeWidth = 0f
        mPaint.style = Paint.Style.FILL
        mPaint.xfermode = mXfermode

        // Each corner path runs from the corner point along an edge, then along an arc inscribed
        // in an r×r square, then back, so the erased region lies outside a quarter circle of
        // radius r/2; e.g. radiusLT=40px leaves a 20px curve, and a zero radius skips the corner.
        if (radiusLT > 0f) {
            mPath.moveTo(0f, 0f)
            mPath.lineTo(0f, radiusLT)
            mAssistRectF.set(0f, 0f, radiusLT, radiusLT)
            mPath.arcTo(mAssistRectF, 180f, 90f)
            mPath.lineTo(0f, 0f)
            canvas.drawPath(mPath, mPaint)
        }

        if (radiusRT > 0f) {
            mPath.moveTo(widthF, 0f)
            mPath.lineTo(widthF - radiusRT, 0f)
            mAssistRectF.set(widthF - radiusRT, 0f, widthF, radiusRT)
            mPath.arcTo(mAssistRectF, 270f, 90f)
            mPath.lineTo(widthF, 0f)
            canvas.drawPath(mPath, mPaint)
        }

        if (radiusLB > 0f) {
            mPath.moveTo(0f, heightF)
            mPath.lineTo(radiusLB, heightF)
            mAssistRectF.set(0f, heightF - radiusLB, radiusLB, heightF)
            mPath.arcTo(mAssistRectF, 90f, 90f)
            mPath.lineTo(0f, heightF)
            canvas.drawPath(mPath, mPaint)
        }

        if (radiusRB > 0f) {
            mPath.moveTo(widthF, heightF)
            mPath.lineTo(widthF, heightF - radiusRB)
            mAssistRectF.set(widthF - radiusRB, heightF - radiusRB, widthF, heightF)
            mPath.arcTo(mAssistRectF, 0f, 90f)
            mPath.lineTo(widthF, heightF)
            canvas.drawPath(mPath, mPaint)
        }

        // Restoring to layerId composites the clipped layer onto the view's canvas and balances
        // the saveLayer call above.
        canvas.restoreToCount(layerId)
    }

    override fun draw(canvas: Canvas) {
        if (needClip) {
            toClipDraw(canvas)
        } else {
            super.draw(canvas)
        }

    }
}
