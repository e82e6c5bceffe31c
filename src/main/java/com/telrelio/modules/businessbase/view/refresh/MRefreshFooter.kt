/*
 * Shows a SmartRefreshLayout load-more footer with a hint text and an icon. onMoving turns the
 * icon with the drag, onStateChanged swaps the hint and starts an endless spin on Loading, and
 * onFinish writes the result text and stops the spin. The noMoreData flag, set through
 * setNoMoreData, overrides that flow: while it is true the icon is hidden and drags do not turn
 * it. State changes are also ignored and onFinish keeps the no-more-data text. A spin cancelled on
 * detach restarts on reattach until onFinish clears the animator.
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

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class MRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshFooter {

    private var loadMoreHint = "上拉加载更多"
    private var releaseHint = "松开推荐"
    private var loadingHint = "正在推荐"
    private var loadDoneHint = "加载完成"
    private var loadFailHint = "加载失败"
    private var noMoreDataHint = "没有更多数据了"
    /**
     * While true, the no-more-data text and the hidden icon must not be overwritten, so onMoving,
     * onStateChanged and onFinish check this flag before touching the views.
     */
    private var noMoreData = false

    private var animator: ValueAnimator? = null

    private fun updateIconVisibility() {
        val refreshIcon = findViewById<ImageView>(R.id.refreshIcon)
        // GONE also removes the icon from layout. Both setNoMoreData and onStateChanged call this,
        // so the icon shows again once the flag is cleared.
        refreshIcon.visibility = if (noMoreData) GONE else VISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(R.layout.common_refresh_header, this, true)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if (noMoreData) return
        // The sign is opposite to the dark header: percent 0.25 gives -180 degrees while dragging
        // and 180 once released.
        val rotation = percent * 720 * if (isDragging) -1 else 1
        val refreshIcon = findViewById<ImageView>(R.id.refreshIcon)
        refreshIcon.rotation = rotation
    }

    override fun onHorizontalDrag(
        percent: Float,
        offset: Int,
        maxOffset: Int
    ) {
        // no op
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    private val finishDelay = 500
    /**
     * Returns 500 ms for the layout to wait before closing, keeping the result text visible; with
     * no more data the text is left as it is.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (!noMoreData) {
            val refreshTv = findViewById<TextView>(R.id.refreshTv)
            refreshTv.text = if (success) loadDoneHint else loadFailHint
        }
        stopLightRotation()
        return finishDelay
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        // Clearing the flag restores no hint text; the next state change writes one.
        if (noMoreData) {
            val refreshLoadMoreTv = findViewById<TextView>(R.id.refreshTv)
            refreshLoadMoreTv.text = noMoreDataHint
        }
        updateIconVisibility()
        // Returning true tells the layout the footer handled the no-more-data state itself.
        return true
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Returns before any icon or text update, so the no-more-data text stays in place.
        if (noMoreData) return
        updateIconVisibility()
        when (newState) {
            RefreshState.PullUpToLoad -> {
                findViewById<TextView>(R.id.refreshTv).text = loadMoreHint
            }

            RefreshState.ReleaseToLoad -> {
                findViewById<TextView>(R.id.refreshTv).text = releaseHint
            }

            RefreshState.Loading -> {
                val refreshTv = findViewById<TextView>(R.id.refreshTv)
                refreshTv.text = loadingHint
                startLightRotation()
            }

            else -> {}
        }
    }

    override fun getView(): MRefreshFooter = this

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    private val selfRef = this
    fun getContainerView(): MRefreshFooter = selfRef

    private fun startLightRotation() {
        stopLightRotation()
        animator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // Captured once so the spin continues from the drag's angle; each cycle ends a full
            // turn later, so the restart shows no jump.
            val startRotation = findViewById<ImageView>(R.id.refreshIcon).rotation
            addUpdateListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    super.onAnimationUpdate(animation)
                    val value = animation.animatedFraction
                    val refreshIcon = findViewById<ImageView>(R.id.refreshIcon)
                    refreshIcon.rotation = startRotation + value * 360
                }
            })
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
        // Restarts a spin cancelled on detach; after onFinish the field is null and nothing
        // starts.
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
