@file:JvmName("RecyclerViewExt")

package com.telrelio.core.view.rv

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The usual list setup: no overscroll glow and no flash when a row is redrawn in place.
 */
fun RecyclerView.setDefault() {
    overScrollMode = View.OVER_SCROLL_NEVER
    clearDefaultAnim()
}

@JvmName("setDefaultOf")
fun setDefault(recyclerView: RecyclerView) = recyclerView.setDefault()

/**
 * Removes every item decoration.
 */
fun RecyclerView.clearAllDecoration() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

@JvmName("clearAllDecorationOf")
fun clearAllDecoration(recyclerView: RecyclerView) = recyclerView.clearAllDecoration()

/**
 * Turns off the cross-fade that the default item animator plays when a row changes in place.
 */
fun RecyclerView.clearDefaultAnim() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

@JvmName("clearDefaultAnimOf")
fun clearDefaultAnim(recyclerView: RecyclerView) = recyclerView.clearDefaultAnim()

/**
 * Calls handler while the user scrolls towards the end of the list and the last visible row is
 * within PRELOAD_ROWS rows of the end, so the next page can load before the end is reached.
 */
fun RecyclerView.setPreLoadMoreHandler(handler: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy <= 0 && dx <= 0) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = recyclerView.adapter?.itemCount ?: return
            if (count > 0 && manager.findLastVisibleItemPosition() >= count - 1 - PRELOAD_ROWS) {
                handler()
            }
        }
    })
}

private const val PRELOAD_ROWS = 5

/**
 * Scrolls so the row at position sits at the top of the list, smoothly unless smooth is false.
 */
@JvmOverloads
fun RecyclerView.moveToPosition(position: Int, smooth: Boolean = true) {
    val manager = layoutManager
    if (position < 0) return
    if (!smooth) {
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            scrollToPosition(position)
        }
        return
    }
    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }
    scroller.targetPosition = position
    manager?.startSmoothScroll(scroller)
}

/**
 * For a list inside a row of another list: it does not take part in nested scrolling and does not
 * take focus, so the outer list keeps scrolling and does not jump to it.
 */
fun RecyclerView.asInnerRv() {
    isNestedScrollingEnabled = false
    isFocusable = false
    isFocusableInTouchMode = false
}
