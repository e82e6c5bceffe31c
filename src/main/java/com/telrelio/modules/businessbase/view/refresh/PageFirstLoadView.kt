/*
 * Adds a loading header just above the top edge of the page content and slides it in, pushing
 * every other child down by its height. showLoading slides the header in and spins its icon. The
 * next requestLoading schedules a slide back out 200 ms later, whose end stops the spin. A repeat
 * requestLoading snaps everything back at once.
 */
package com.telrelio.modules.businessbase.view.refresh

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.modules.R

class PageFirstLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var headerView: View? = null
    private var headerHeight = 0
    private var refreshIconView: View? = null
    private var loadingText: TextView? = null
    private var loadingStarted = false
    private var slideAnimator: ValueAnimator? = null
    private var iconAnimator: ValueAnimator? = null
    /**
     * This slides the header out, from 1 to 0. Its end listener also fires when the slide is
     * cancelled, and then stops the spin and puts every view back at rest.
     */
    private val delayedShowRunnable = Runnable {
        animateSlide(false)
            .addListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    iconAnimator?.cancel()
                    setTranslation(0f)
                }
            })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after the XML children, so the header is the last child and is drawn above the
        // content.
        val header =
            LayoutInflater.from(context).inflate(R.layout.common_refresh_header, this, false)
                .also { addView(it) }

        refreshIconView = header.findViewById(R.id.refreshIcon)
        loadingText = header.findViewById(R.id.refreshTv)
        loadingText?.text = "正在加载..."

        header.apply {
            // Measured with no size limits so its natural height is known before the first layout
            // pass.
            measureChild(
                this,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            headerHeight = measuredHeight
            headerView = this
        }

        // 初始化内容位置，确保内容在头部之下
        setTranslation(0f)
    }

    private fun setTranslation(translationY: Float) {
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child !== headerView) {
                    child.translationY = translationY
                }
            }
        }
        // The header always stays one header height above the content. With a 120 px header,
        // offset 0 puts it at -120, just above the top, and offset 120 puts it at 0.
        headerView?.translationY = -headerHeight + translationY
    }

    private fun startIconRotation() {
        // 取消之前的动画
        iconAnimator?.cancel()

        val iconView = refreshIconView ?: return

        // 先创建并配置动画
        val animator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // Captured once; each 500 ms cycle ends one full turn past this angle, so the infinite
            // restart shows no jump.
            val startRotation = iconView.rotation
            addUpdateListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    super.onAnimationUpdate(animation)
                    val value = animation.animatedFraction
                    iconView.rotation = startRotation + value * 360
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 然后赋值并启动
        iconAnimator = animator
        animator.start()
    }

    /**
     * Returns the started animator so callers can add listeners. Cancelling a still-running
     * previous slide fires its end listener.
     */
    private fun animateSlide(isShow: Boolean): ValueAnimator {
        // 取消之前的滑动动画
        slideAnimator?.cancel()

        val animator = createSlideAnimator(isShow)

        // 赋值并启动动画
        slideAnimator = animator
        animator.start()
        return animator
    }

    /**
     * 创建滑动动画
     * @param isShow true: 显示加载头部（内容下移），false: 隐藏加载头部（内容上移）
     */
    private fun createSlideAnimator(isShow: Boolean): ValueAnimator {
        // 先创建动画对象，再配置参数和监听器
        val animator = ValueAnimator()

        // 设置动画值范围
        if (isShow) {
            // 显示：从不可见状态到完全可见状态
            animator.setFloatValues(0f, 1f)
        } else {
            // 隐藏：从完全可见状态到不可见状态
            animator.setFloatValues(1f, 0f)
        }

        // 添加更新监听器
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // No duration is set, so the ValueAnimator default of 300 ms applies. At value 0.5
            // with a 120 px header, the content moves 60 px down and the header sits at -60.
            setTranslation(value * headerHeight)
        }
        return animator
    }

    /**
     * Stops both animations and the pending slide-out and puts the views at rest; loadingStarted
     * is left unchanged.
     */
    private fun reset() {
        // 停止动画
        iconAnimator?.cancel()
        iconAnimator = null

        slideAnimator?.cancel()
        slideAnimator = null

        // 重置视图位置
        setTranslation(0f)

        // 清除所有待执行的任务
        removeCallbacks(delayedShowRunnable)
    }

    /**
     * The first call replaces any pending slide-out and hides the header after 200 ms. A second
     * call before showLoading cancels everything at once, and the flag stays true either way.
     */
    fun requestLoading() {
        if (!loadingStarted) {
            // 首次调用，启动200毫秒延迟定时器
            removeCallbacks(delayedShowRunnable) // 确保没有重复的回调
            postDelayed(delayedShowRunnable, 200)
        } else {
            // 重复调用，重置所有状态
            reset()
        }
        loadingStarted = true
    }

    /**
     * 显示加载头部，内容下移
     */
    fun showLoading() {
        // Clearing the flag lets the next requestLoading schedule the slide-out again.
        loadingStarted = false
        // 启动滑动动画. It goes first: cancelling a running hide slide ends it, and its end listener
        // cancels the spin that is running then.
        animateSlide(true)
        // 启动图标旋转动画
        startIconRotation()
    }

    override fun onDetachedFromWindow() {
        // 取消动画
        slideAnimator?.cancel()
        iconAnimator?.cancel()
        // 确保视图恢复到初始状态
        setTranslation(0f)
        super.onDetachedFromWindow()
    }
}
