/*
 * A horizontal, pill-shaped tab switcher that paints a rounded highlight behind the selected tab
 * and slides it when the selection changes. customTabName builds one TextView per label and
 * selects the first one; a click then calls animateTo, which recolours the tabs and runs a 180ms
 * ValueAnimator. IndicatorAnimListener writes the interpolated edges into highlightLeft and
 * highlightRight, and dispatchDraw reads them while the animator runs. When the animation ends,
 * the listener reports the tab's index to mCallback. setCurrentIndex changes the selection without
 * animating and without a callback, and customTabName must have run first.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.style.FontUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.modules.R

/**
 * 列表切换头
 */
class MatchItemSwitchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    // 当前切换动画的时长
    private val animDuration = 180L

    // 记录切换tab
    private val tabViews = ArrayList<TextView>()

    // 背景圆角
    private val cornerRadius = DpiUtil.dp2px(100f).toFloat()

    // 背景颜色
    private val backgroundColor = ContextCompat.getColor(context, R.color.c_FAFAFA)
    private val highlightColor = Color.parseColor("#EAF2FE")

    // 当前动画持有对象
    private var animator: ValueAnimator? = null

    // 当前选中项
    private var selectedView: TextView? = null

    private val highlightRect = RectF()
    private val paint = Paint()

    // 选中背景的左右x坐标
    private var highlightLeft = 0f
    private var highlightRight = 0f

    /**
     * This is invoked only from IndicatorAnimListener.onAnimationEnd, and only for animations
     * started by a click.
     */
    var mCallback: IndexSelectListener? = null

    /**
     * Tabs are matched by identity: the given tab gets the selected text colour and every other
     * tab gets the unselected one.
     */
    private fun highlightTab(tab: TextView) {
        if (tabViews.isNotEmpty()) {
            for (aTab in tabViews) {
                if (aTab === tab) {
                    aTab.setTextColor(Color.parseColor("#2F86F6"))
                } else {
                    aTab.setTextColor(Color.parseColor("#666666"))
                }
            }
        }
    }

    /**
     * The text defaults to null because customTabName sets the label after creating the view.
     */
    private fun createTabView(context: Context, text: String? = null): TextView {
        val hPadding = DpiUtil.dp2px(15f).toInt()
        val vPaddingTop = DpiUtil.dp2px(5f).toInt()
        val vPaddingBottom = DpiUtil.dp2px(5f).toInt()
        val tabView = TextView(context)
        tabView.text = text
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tabView.setPadding(hPadding, vPaddingTop, hPadding, vPaddingBottom)
        FontUtil.normal(tabView)
        tabView.maxLines = 1
        tabView.gravity = Gravity.CENTER
        tabView.includeFontPadding = false
        return tabView
    }

    /**
     * Nothing happens when tab is null, when nothing is selected yet, or when tab is already
     * selected. A running animator is ended first, and end() still fires its onAnimationEnd, so
     * the previous target's callback is delivered before the new selection is applied.
     */
    private fun animateTo(tab: TextView?, notify: Boolean, notifyCallback: Boolean) {
        val oldSel = selectedView
        if (tab != null && oldSel != null && oldSel !== tab) {
            if (animator?.isRunning == true) {
                animator?.end()
                animator = null
            }
            selectedView = tab
            highlightTab(tab)
            // When notify is false, no animator is created, and dispatchDraw paints the highlight
            // straight from selectedView's position.
            if (notify) {
                val startLeft = oldSel.x
                val endLeft = tab.x

                // 选中背景的宽度为当前tab宽度
                val startRight = startLeft + oldSel.measuredWidth
                // Say the old tab sits at x=0 with width 60 and the new one at x=60 with width 80.
                // The left edge then moves 0→60 and the right edge 60→140, so at fraction 0.5 the
                // highlight spans 30 to 100.
                val endRight = endLeft + tab.measuredWidth

                val animator = ValueAnimator()
                animator.duration = animDuration
                animator.setFloatValues(0f, 1f)
                val lis = IndicatorAnimListener(startLeft, endLeft, this@MatchItemSwitchView,
                        startLeft, endLeft, startRight, endRight, notifyCallback, tab)
                animator.addUpdateListener(lis)
                animator.addListener(lis)
                animator.start()
                this.animator = animator
            }
        }
    }

    /**
     * An empty call is ignored and keeps the existing tabs. Otherwise all tabs are replaced, and
     * the first one is selected without an animation or a callback.
     */
    fun customTabName(vararg labels: String) {
        if (labels.isEmpty()) return
        tabViews.clear()
        removeAllViews()

        for (label in labels) {
            val textView = createTabView(context)
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setIntervalClickListener {
                animateTo(textView, true, true)
            }
            textView.text = label
            addView(textView, params)
            tabViews.add(textView)
        }
        highlightTab(tabViews[0])
        selectedView = tabViews[0]
    }

    // 有tab时返回首项索引，否则返回-1
    fun getTabIndex(): Int {
        if (tabViews.size - 1 >= 0) {
            return 0
        }
        return -1
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // LinearLayout skips onDraw unless drawing is enabled this way, so the rounded background
        // would never be painted without this line.
        setWillNotDraw(false)
        paint.isAntiAlias = true
    }

    /**
     * The background fills the whole view; because the corner radius is far larger than the
     * height, the ends come out fully round.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = backgroundColor
        highlightRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint)
    }

    /**
     * The highlight is drawn before super.dispatchDraw, so the tab text is painted on top of it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        paint.color = highlightColor
        if (animator?.isRunning == true) {
            // 根据animator计算缓存位置
            highlightRect.set(highlightLeft, 0f, highlightRight, measuredHeight.toFloat())
            canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint)
        } else {
            // 如果选中项有值，就绘制
            if (selectedView != null) {
                // With no animation running, the highlight follows the selected tab's current x
                // and measured width, so layout changes are picked up on the next draw.
                highlightRect.set(selectedView!!.x, 0f, selectedView!!.x + selectedView!!.measuredWidth, measuredHeight.toFloat())
                canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, paint)
            }
        }
        super.dispatchDraw(canvas)
    }



    /**
     * The index must be within tabViews, or an IndexOutOfBoundsException is thrown. invalidate is
     * needed because animateTo does not redraw when notify is false.
     */
    fun setCurrentIndex(index: Int) {
        animateTo(tabViews[index], false, false)
        invalidate()
    }

    private class IndicatorAnimListener(private val fromLeft: Float,
                                        private val toLeft: Float,
                                        private val view: MatchItemSwitchView,
                                        private val startLeft: Float,
                                        private val endLeft: Float,
                                        private val startRight: Float,
                                        private val endRight: Float,
                                        private val notify: Boolean,
                                        private val tab: TextView) : SimpleAnimatorLisenter(), ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val ratio = animation.animatedFraction

            if (fromLeft < toLeft) {
                // 索引向右移动
                view.highlightLeft = startLeft + (endLeft - startLeft) * ratio
                view.highlightRight = startRight + (endRight - startRight) * ratio
            } else {
                view.highlightLeft = startLeft + (endLeft - startLeft) * ratio
                view.highlightRight = startRight + (endRight - startRight) * ratio
            }
            view.invalidate()
        }

        /**
         * The listener finds the index by searching tabViews for its tab by identity; if
         * customTabName replaced the tabs in the meantime, nothing matches and no callback fires.
         */
        override fun onAnimationEnd(animation: Animator) {
            // 动画结束的时候, 执行回调
            if (notify) {
                for (i in 0..view.tabViews.size - 1) {
                    if (view.tabViews[i] === tab) {
                        view.mCallback?.onIndexSelected(i)
                    }
                }
            }
        }
    }

}
