/*
 * Draws a pill-shaped two-option switch in which two bold text tabs sit in a row over a rounded
 * background, with a rounded indicator behind the selected tab. A tap calls animateIndicatorTo,
 * which sets selectedTab, notifies mCallback and starts a ValueAnimator. Its SwitchAnimListener
 * writes highlightLeft and highlightRight and invalidates the view. While that animator runs,
 * dispatchDraw draws the indicator from those two fields, and otherwise from the selected tab's
 * bounds.
 */
package com.telrelio.modules.match.business.maintab.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.style.FontUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.modules.R

class MatchSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val animDuration = 260L
    /**
     * Far larger than the view height, so the background and the indicator both get fully rounded
     * ends.
     */
    private val cornerRadius = DpiUtil.dp2px(100f).toFloat()
    private val backgroundColor = ContextCompat.getColor(context, R.color.c_FAFAFA)
    private val indicatorColor = ContextCompat.getColor(context, R.color.c_5878B4)
    private val firstTab  : TextView
    private val secondTab  : TextView
    private val rectBounds = RectF()
    /**
     * Serves both as the fill paint and as the saveLayer paint, and its color is set before each
     * fill.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Starts as firstTab and changes when a switch begins, not when its animation ends.
     */
    private var selectedTab : TextView? = null
    private var switchAnimator : ValueAnimator? = null
    /**
     * Indicator edges in this view's coordinates, used for drawing only while switchAnimator is
     * running.
     */
    private var highlightLeft = 0f
    private var highlightRight = 0f

    private val xferMode = PorterDuffXfermode(PorterDuff.Mode.XOR)

    var mCallback : SwitchCallback? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A ViewGroup skips onDraw by default, so without this the rounded background would never
        // be painted.
        setWillNotDraw(false)
        firstTab = createTabView(context, "足球").apply {
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setIntervalClickListener(this) { animateIndicatorTo(it as TextView) }
            addView(this, layoutParams)
        }
        secondTab = createTabView(context, "篮球").apply {
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setIntervalClickListener(this) { animateIndicatorTo(it as TextView) }
            addView(this, layoutParams)
        }
        selectedTab = firstTab
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The offscreen layer makes the XOR below combine tab text only with the indicator, not
        // with the background from onDraw. Restoring the layer then draws the result on top of
        // that background.
        val saveCount = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
        paint.color = indicatorColor
        if (switchAnimator?.isRunning == true) {
            rectBounds.set(highlightLeft, 0f, highlightRight, measuredHeight.toFloat())
            canvas.drawRoundRect(rectBounds, cornerRadius, cornerRadius, paint)
        } else selectedTab?.let {
            rectBounds.set(it.x, 0f, it.x + it.measuredWidth,measuredHeight.toFloat())
            canvas.drawRoundRect(rectBounds, cornerRadius, cornerRadius, paint)
        }
        // Under XOR, text pixels over the indicator clear both, so they show the background
        // through as cut-out letters, while text elsewhere draws normally. The modes are reset
        // afterwards so the tabs' paints are not left in XOR.
        firstTab.paint.xfermode = xferMode
        secondTab.paint.xfermode = xferMode
        super.dispatchDraw(canvas)
        firstTab.paint.xfermode = null
        secondTab.paint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    /**
     * Runs before dispatchDraw in the draw pass, so this full-size background lies beneath the
     * indicator layer.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = backgroundColor
        rectBounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(
            rectBounds,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    /**
     * Returns early on a null target or a tap on the current tab. A running animation is stopped
     * with end(), which jumps it to its final edges first.
     */
    private fun animateIndicatorTo(target: TextView?) {
        val current = selectedTab ?: return
        val next = target ?: return
        if (current == next) return

        switchAnimator?.takeIf { it.isRunning }?.apply {
            end()
            switchAnimator = null
        }
        selectedTab = next
        // Fires at once, before the indicator moves: 0 for firstTab, 1 for secondTab.
        if (next === firstTab) mCallback?.onSwitched(0) else if(next === secondTab) mCallback?.onSwitched(1)

        val aleft = current.x.toFloat()
        val bleft = next.x.toFloat()
        val aright = aleft + current.measuredWidth
        val bright = bleft + next.measuredWidth

        switchAnimator = ValueAnimator().apply {
            duration = animDuration
            setFloatValues(0f, 1f)
            // Edges come from each tab's x and measured width, so both tabs must already be laid
            // out.
            val listener = SwitchAnimListener(aleft, bleft, this@MatchSwitchView, aleft, aright, bright, bleft)
            addUpdateListener(listener)
            addListener(listener)
            start()
        }
    }

    private fun createTabView(context: Context, tabName: String): TextView {
        val paddingX = DpiUtil.dp2px(15f)
        val paddingY = DpiUtil.dp2px(5f)
        val paddingB = DpiUtil.dp2px(5f)
        return TextView(context).apply {
            text = tabName
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setPadding(paddingX, paddingY, paddingX, paddingB)
            FontUtil.bold(this)
            maxLines = 1
            gravity = Gravity.CENTER
            includeFontPadding = false
        }
    }

    private class SwitchAnimListener(
        private val startX : Float,
        private val endX : Float,
        private val view : MatchSwitchView,
        private val leftFrom : Float,
        private val rightFrom : Float,
        private val rightTo : Float,
        private val leftTo : Float) : SimpleAnimatorLisenter() {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val curFloat = animation.animatedFraction
            // Moving right, the right edge first stretches to the target and then the left edge
            // follows. For tabs at 0..80 and 80..160, fraction 0.25 gives 0..120 and fraction 0.75
            // gives 40..160. Moving left, the left edge leads instead.
            if (startX < endX) {
                // tab1 -> tab2
                if (curFloat < 0.5f) {
                    view.highlightLeft = leftFrom
                    view.highlightRight = rightFrom + (rightTo-rightFrom) * curFloat * 2
                } else {
                    view.highlightLeft = leftFrom + (leftTo - leftFrom) * (2 * curFloat - 1)
                    view.highlightRight = rightTo
                }
            } else {
                // tab2 -> tab1
                if (curFloat < 0.5f) {
                    view.highlightLeft = leftFrom + (leftTo - leftFrom) * curFloat * 2
                    view.highlightRight = rightFrom
                } else {
                    view.highlightLeft = leftTo
                    view.highlightRight = rightFrom + (rightTo - rightFrom) * (2 * curFloat - 1)
                }
            }
            view.invalidate()
        }

        override fun onAnimationEnd(animation: Animator) {
        }
    }
}
