/*
 * Shows a SmartRefreshLayout pull-to-refresh header with a hint text and an icon. onMoving turns
 * the icon with the drag, onStateChanged swaps the hint and starts an endless spin on Refreshing,
 * and onFinish writes the result text and stops the spin. The one animator field is shared with
 * the window attach hooks, so a spin cancelled on detach restarts on reattach until onFinish
 * clears it.
 */
package com.telrelio.modules.businessbase.view.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.modules.R

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class MRefreshDarkHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {


    /**
     * These are the hint texts. onStateChanged shows the first three and onFinish shows the last
     * two.
     */
    private var pullDownHint = "下拉推荐"
    private var releaseHint = "松开推荐"
    private var refreshingHint = "正在推荐"
    private var refreshDoneHint = "刷新完成"
    private var refreshFailHint = "刷新失败"

    /**
     * Null when no spin runs; only stopLightRotation sets it back to null.
     */
    private var animator: ValueAnimator? = null

    /**
     * The text and icon views looked up later exist only after this runs, which happens when the
     * header is inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.common_refresh_dark_header, this, true)
    }
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Any other state leaves the text unchanged, so the result text written by onFinish is not
        // overwritten here.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                findViewById<TextView>(R.id.refreshLightTv).text = pullDownHint
            }

            RefreshState.ReleaseToRefresh -> {
                findViewById<TextView>(R.id.refreshLightTv).text = releaseHint
            }

            RefreshState.Refreshing -> {
                findViewById<TextView>(R.id.refreshLightTv).text = refreshingHint
                startLightRotation()
            }

            else -> {}
        }
    }

    override fun getView(): MRefreshDarkHeader = this

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move with the pulled content instead of staying fixed behind
        // it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
        // This gives two full turns per header height: percent 0.25 gives 180 degrees while
        // dragging and -180 once released.
        val rotation = percent * 720 * if (isDragging) 1 else (-1)
        val refreshIcon = findViewById<ImageView>(R.id.refreshLightIcon)
        refreshIcon.rotation = rotation
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    private val finishDelay = 500
    /**
     * The returned 500 is the delay in milliseconds the layout waits before closing the header, so
     * the done or failed text stays on screen that long.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        val refreshTv = findViewById<TextView>(R.id.refreshLightTv)
        refreshTv.text = if (success) refreshDoneHint else refreshFailHint
        stopLightRotation()
        return finishDelay
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    private val selfRef = this
    fun getContainerView(): MRefreshDarkHeader = selfRef
    private fun startLightRotation() {
        // Cancels any earlier spin first, so two animators never write the rotation at once.
        stopLightRotation()
        animator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // Captured once so the spin continues from the angle the drag left. Each 500 ms cycle
            // adds 0 to 360 degrees, so the restart after a full turn shows no jump.
            val startRotation = findViewById<ImageView>(R.id.refreshLightIcon).rotation
            addUpdateListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    super.onAnimationUpdate(animation)
                    val value = animation.animatedFraction
                    val view = findViewById<ImageView>(R.id.refreshLightIcon)
                    view.rotation = startRotation + value * 360
                }
            })
            // Each turn speeds up and slows down, because animatedFraction is the interpolated
            // fraction.
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun stopLightRotation() {
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a spin that was cancelled on detach; after onFinish the field is null and
        // nothing starts.
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }


    override fun onHorizontalDrag(
        percent: Float,
        offset: Int,
        maxOffset: Int
    ) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }
}
