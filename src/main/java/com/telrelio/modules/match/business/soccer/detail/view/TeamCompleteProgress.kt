/*
 * Draws a percentage label above a thin horizontal bar whose filled part ends in a slanted edge.
 * Sizes and colors start from resources, and styleable attributes can override them in
 * initAttributes, which each constructor calls after super. onMeasure takes the width from the
 * parent spec and sets the height to textSize + viewMargin + progressHeight. onDraw lays the bar
 * along the bottom progressHeight pixels and the text in the top row, and setProgress stores the
 * value and redraws.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrelio.modules.R

class TeamCompleteProgress : View {

    /**
     * Label size in pixels, which onDraw also uses as the text baseline y.
     */
    private var textSize: Int = 0

    /**
     * Read only in onMeasure, where it adds a gap between the text row and the bar.
     */
    private var viewMargin: Int = 0

    /**
     * Bar thickness, and also how far the bottom of the filled part is set back from its top to
     * form the slant.
     */
    private var progressHeight: Int = 0

    private var topTextColor: Int = 0

    private var progressForegroundColor: Int = 0

    private var progressBackgroundColor: Int = 0


    /**
     * Percentage used as given in width * progress / 100f; setProgress turns null into 0.
     */
    private var progress: Int = 0

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val foregroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect: Rect = Rect()

    /**
     * Holds the outline of the filled bar, rebuilt on every draw.
     */
    private val topTextPath: Path = Path()

    /**
     * Resource values come first so any attribute missing from attrs keeps its default; the paints
     * are set up only after all values are final.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        textSize = context.resources.getDimensionPixelSize(R.dimen.space_20)
        viewMargin = context.resources.getDimensionPixelSize(R.dimen.space_6)
        progressHeight = context.resources.getDimensionPixelSize(R.dimen.space_8)
        topTextColor =
            ContextCompat.getColor(
                context,
                R.color.c_333333
            )
        progressForegroundColor =
            ContextCompat.getColor(
                context,
                R.color.c_F6502F
            )
        progressBackgroundColor =
            ContextCompat.getColor(
                context,
                R.color.c_F3F3F3
            )
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TeamCompleteProgress)
        try {
            textSize = typedArray.getDimensionPixelSize(
                R.styleable.TeamCompleteProgress_topTextSize,
                textSize
            )
            viewMargin = typedArray.getDimensionPixelSize(
                R.styleable.TeamCompleteProgress_viewMargin,
                viewMargin
            )
            progressHeight = typedArray.getDimensionPixelSize(
                R.styleable.TeamCompleteProgress_progressHeight,
                progressHeight
            )
            topTextColor =
                typedArray.getColor(
                    R.styleable.TeamCompleteProgress_topTextColor,
                    topTextColor
                )
            progressForegroundColor =
                typedArray.getColor(
                    R.styleable.TeamCompleteProgress_progressForegroundColor,
                    progressForegroundColor
                )
            progressBackgroundColor =
                typedArray.getColor(
                    R.styleable.TeamCompleteProgress_progressBackgroundColor,
                    progressBackgroundColor
                )
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a getter throws.
            typedArray.recycle()
        }
        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = progressBackgroundColor
        }
        foregroundPaint.apply {
            style = Paint.Style.FILL
            color = progressForegroundColor
        }
        textPaint.apply {
            // The label qualifier is needed because inside apply a bare textSize would refer to
            // Paint.textSize.
            textSize = this@TeamCompleteProgress.textSize.toFloat()
            color = topTextColor
        }
    }

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    /**
     * AT_MOST and EXACTLY both return the offered size, so wrap_content still fills the available
     * width; UNSPECIFIED yields a width of 0.
     */
    private fun measureSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> size
            MeasureSpec.UNSPECIFIED -> 0
            else -> 0
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The background track spans the full width of the bottom progressHeight band.
        rect.left = 0
        rect.top = height - progressHeight
        rect.right = width
        rect.bottom = height
        canvas?.drawRect(rect, backgroundPaint)
        // For example, with width 200, progress 40 and progressHeight 8: right = 80 and featureX =
        // 72, so the top edge ends at 80 and the bottom at 72. At 100 the bottom edge reaches the
        // width, giving a square end. With progress 2, featureX = -4 is clamped to 0, which leaves
        // a triangle.
        val progressToRight: Float = if (progress > 0) {
            val right = width * progress / 100f
            val featureX = right - progressHeight
            val leftX = if (progress == 100) {
                width.toFloat()
            } else {
                featureX
            }
            topTextPath.apply {
                reset()
                moveTo(0f, height.toFloat() - progressHeight)
                lineTo(right, height.toFloat() - progressHeight)
                lineTo(Math.max(leftX, 0f), height.toFloat())
                lineTo(0f, height.toFloat())
                close()
            }
            canvas?.drawPath(topTextPath, foregroundPaint)
            right
        } else 0f
        // The label is right-aligned to the filled end when it fits; otherwise it starts at x = 0.
        // A 30px label with right = 80 is drawn at x = 50.
        val text = "$progress%"
        val topTextWidth = textPaint.measureText(text)
        if (progressToRight < topTextWidth) {
            canvas?.drawText(text, 0f, textSize.toFloat(), textPaint)
        } else {
            canvas?.drawText(
                text,
                progressToRight - topTextWidth,
                textSize.toFloat(),
                textPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(widthMeasureSpec)
        val height = textSize + viewMargin + progressHeight
        setMeasuredDimension(width, height)
    }

    /**
     * invalidate must be called on the UI thread.
     */
    fun setProgress(progress: Int?) {
        this.progress = progress ?: 0
        invalidate()
    }
}
