package com.telrelio.modules.photo.business.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * 头像裁剪：图片可以拖动和双指缩放，中间的正方形框是裁剪区域，getCropImage取出框内的图。
 * 图片至少铺满裁剪框。
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var drawable: Drawable? = null
    private val imageMatrix = Matrix()
    private val cropRect = RectF()
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            imageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            keepCovered()
            invalidate()
            return true
        }
    })

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        resetMatrix()
        invalidate()
    }

    /**
     * 裁剪框里的图，边长等于裁剪框在屏幕上的大小
     */
    fun getCropImage(): Bitmap {
        val size = max(1, cropRect.width().toInt())
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(-cropRect.left, -cropRect.top)
        canvas.concat(imageMatrix)
        drawable?.draw(canvas)
        return bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = min(w, h) * 0.9f
        cropRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2)
        resetMatrix()
    }

    private fun resetMatrix() {
        val d = drawable ?: return
        if (cropRect.isEmpty || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val scale = max(cropRect.width() / d.intrinsicWidth, cropRect.height() / d.intrinsicHeight)
        imageMatrix.reset()
        imageMatrix.postScale(scale, scale)
        imageMatrix.postTranslate(
            cropRect.centerX() - d.intrinsicWidth * scale / 2,
            cropRect.centerY() - d.intrinsicHeight * scale / 2
        )
    }

    /**
     * 把图片拉回到能盖住整个裁剪框的位置和大小
     */
    private fun keepCovered() {
        val d = drawable ?: return
        val bounds = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(bounds)
        if (bounds.width() < cropRect.width() || bounds.height() < cropRect.height()) {
            val scale = max(cropRect.width() / bounds.width(), cropRect.height() / bounds.height())
            imageMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY())
            bounds.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            imageMatrix.mapRect(bounds)
        }
        var dx = 0f
        var dy = 0f
        if (bounds.left > cropRect.left) dx = cropRect.left - bounds.left
        if (bounds.right < cropRect.right) dx = cropRect.right - bounds.right
        if (bounds.top > cropRect.top) dy = cropRect.top - bounds.top
        if (bounds.bottom < cropRect.bottom) dy = cropRect.bottom - bounds.bottom
        imageMatrix.postTranslate(dx, dy)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                keepCovered()
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = drawable ?: return
        canvas.save()
        canvas.concat(imageMatrix)
        d.draw(canvas)
        canvas.restore()
        val mask = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(cropRect, Path.Direction.CW)
        }
        canvas.drawPath(mask, maskPaint)
        canvas.drawRect(cropRect, framePaint)
    }
}
