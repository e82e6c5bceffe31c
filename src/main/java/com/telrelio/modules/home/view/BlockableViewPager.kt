/*
 * Lets callers switch off swiping on a ViewPager: while canScroll is false, it neither steals
 * touches from its pages nor handles them itself, so the pages still get taps. Jumps of more than
 * one page are made without animation.
 */
package com.telrelio.modules.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 能阻止点击事件的ViewPager
 */
class BlockableViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var canScroll = true

    fun getCanScroll(): Boolean {
        return canScroll
    }

    /**
     * Returning false keeps gestures with the child views instead of starting a page drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (canScroll) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (canScroll) {
            super.onTouchEvent(event)
        } else false
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    /**
     * For example, from page 0 to page 1 the distance is 1, so it animates; to page 3 the distance
     * is 3, so it jumps at once. Code calls still move pages while canScroll is false.
     */
    override fun setCurrentItem(item: Int) {
        //item与当前页(currentItem)相差大于1时，不执行滑动动画
        setCurrentItem(item, Math.abs(currentItem - item) < 2)
    }
}
