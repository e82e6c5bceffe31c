/*
 * Shows a list whose pinned headers are drawn by item decorations, and routes taps on those
 * headers to a listener instead of to the rows under them. On each ACTION_DOWN the list looks for
 * a decoration whose header bounds contain the touch point and remembers it. While a header is
 * remembered, the list intercepts the whole gesture. On ACTION_UP it reports the header's adapter
 * position, but only if the finger is still inside the bounds; on ACTION_CANCEL it simply forgets
 * the header.
 */
package com.telrelio.modules.match.business.basket.detail.liveevent.pinhead

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.listing.StickyDecorationProvider

/**
 * 带悬浮头的列表。悬浮头由实现 StickyDecorationProvider 的装饰画出；按下并在悬浮头区域内抬起时，
 * 回调悬浮头对应的 adapter 位置，这次触摸不再交给列表项。其余触摸照常处理。
 */
class PinnedHeaderRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Receives the adapter position of a tapped header; while it is null, header taps are still
     * consumed but nothing is reported.
     */
    private var pinnedHeaderClickListener: ((Int) -> Unit)? = null

    /**
     * 当前这次触摸按在了哪个悬浮头上；没有时为 null
     */
    private var touchedHeader: StickyDecorationProvider? = null

    fun setOnPinnedHeaderClickListener(listener: (adapterPosition: Int) -> Unit) {
        pinnedHeaderClickListener = listener
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            touchedHeader = findHeaderAt(e.x, e.y)
        }
        // A remembered header makes the list take over the rest of the gesture, so its rows never
        // see this touch.
        return touchedHeader != null || super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Without a remembered header, scrolling and row touches go through the normal
        // RecyclerView handling.
        val header = touchedHeader ?: return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_UP -> {
                touchedHeader = null
                val position = header.getStickyPosition()
                // Lifting outside the header's current bounds, or while no position is pinned,
                // ends the touch with no callback.
                if (header.getStickyBounds()?.contains(e.x.toInt(), e.y.toInt()) == true && position != NO_POSITION) {
                    pinnedHeaderClickListener?.invoke(position)
                }
            }
            MotionEvent.ACTION_CANCEL -> touchedHeader = null
        }
        return true
    }

    /**
     * Checks decorations in the order they were added, so where two headers overlap the first one
     * added wins; it returns null if none is pinned at the point.
     */
    private fun findHeaderAt(x: Float, y: Float): StickyDecorationProvider? {
        for (i in 0 until itemDecorationCount) {
            val decoration = getItemDecorationAt(i) as? StickyDecorationProvider ?: continue
            if (decoration.getStickyPosition() != NO_POSITION &&
                decoration.getStickyBounds()?.contains(x.toInt(), y.toInt()) == true
            ) {
                return decoration
            }
        }
        return null
    }
}
