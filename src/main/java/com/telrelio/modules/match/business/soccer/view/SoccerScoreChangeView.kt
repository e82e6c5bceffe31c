/*
 * Shows a score in a pair of stacked TextViews and, when asked, slides the old value out and the
 * new one in. bindScore resets state and sets the texts, then waits for a pre-draw pass to measure
 * the old view's height. It then starts a one-second ValueAnimator whose frames go to
 * updateTranslations. animGeneration is shared between resetAnimation and the pending listener, so
 * a later bindScore or setText voids an animation that has not started yet.
 */
package com.telrelio.modules.match.business.soccer.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.telrelio.modules.R
import kotlin.math.max

open class SoccerScoreChangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var oldScore: TextView? = null
    private var newScore: TextView? = null

    private var animator: ValueAnimator? = null
    /**
     * Raised by every reset; a pre-draw callback animates only if the value it captured still
     * matches.
     */
    private var animGeneration = 0

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    protected open fun getLayoutId(): Int = R.layout.match_soccer_score_change_view

    override fun onFinishInflate() {
        super.onFinishInflate()
        oldScore = findViewById(R.id.oldScore)
        newScore = findViewById(R.id.newScore)
    }

    private fun resetAnimation() {
        // end() jumps a running animation to its final frame before the animator is dropped.
        animator?.end()
        animator = null
        animGeneration++
        //恢复动画前的状态，便于测量计算
        oldScore?.translationY = 0f
        newScore?.translationY = 0f
    }

    /**
     * @param oldValue 旧的数值
     * @param newValue 新的数值
     * @param animUp 是否显示旧数值并播放切换动画
     */
    fun bindScore(oldValue: Int?, newValue: Int?, animUp: Boolean = true) {
        resetAnimation()

        oldScore?.text = oldValue?.toString()
        oldScore?.isVisible = oldValue != null && animUp

        newScore?.text = newValue?.toString()
        newScore?.isVisible = true


        var reverse = false
        var shouldAnimate = false
        var viewToMoveUp: TextView? = null
        var viewToMoveDown: TextView? = null
        // Animation needs both values, a change and animUp; for example, 2 to 2 or null to 3 just
        // shows the new value at rest.
        if (animUp && oldValue != null && newValue != null && oldValue != newValue) {
            shouldAnimate = true
            reverse = false
            if (oldValue < newValue) {
                viewToMoveUp = oldScore
                viewToMoveDown = newScore
            } else if (oldValue > newValue) {
                // For a falling score the roles swap and the animator runs backwards, so the
                // fraction goes from 1 to 0: the new value drops in from above while the old one
                // slides down and out.
                reverse = true
                viewToMoveUp = newScore
                viewToMoveDown = oldScore
            }
        }

        val generation = animGeneration
        //添加一个预绘制监听器，在视图真正渲染到屏幕之前，对视图的某些状态进行处理
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                //获取view后removeOnPreDrawListener这样下次就不会被调用
                viewTreeObserver.removeOnPreDrawListener(this)

                // Read after layout so the height is current; it is 0 when oldScore is missing,
                // which makes the slide distance zero.
                val oldH = oldScore?.measuredHeight ?: 0

                if (shouldAnimate && generation == animGeneration) {
                    animator = ValueAnimator()
                    animator?.apply {
                        this.setFloatValues(0f, 1f)
                        this.duration = 1000
                        this.addUpdateListener {
                            updateTranslations(viewToMoveUp, oldH, viewToMoveDown, it)
                        }
                        if (reverse)
                            this.reverse()
                        else
                            start()
                    }
                }
                return true
            }
        })

        // Schedules a layout pass, after which the pre-draw callback runs with measured sizes.
        requestLayout()
    }


    private fun updateTranslations(
        viewToMoveUp: TextView?, oldH: Int, viewToMoveDown: TextView?, animation: ValueAnimator
    ) {
        val value = animation.animatedFraction
        // Worked example for a rising score with oldH 40: at fraction 0.25 the up view sits at -10
        // and the down view at 30; at fraction 1 they sit at -40 and 0.
        viewToMoveUp?.translationY = -1 * oldH * value
        viewToMoveDown?.translationY = oldH * max(0f, 1 - value)
    }

    fun setText(score: String?) {
        // Resetting here also voids any pending bindScore animation, so a late slide cannot
        // overwrite this plain text.
        resetAnimation()
        oldScore?.isVisible = false
        newScore?.isVisible = true

        newScore?.text = score

    }

    fun setTextColor(@ColorInt colorInt:Int){
        oldScore?.setTextColor(colorInt)
        newScore?.setTextColor(colorInt)
    }
}
