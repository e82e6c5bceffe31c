/*
 * Lays out a horizontally scrolling RecyclerView as an endless loop, so the item after the last
 * adapter position is position 0 and the item before position 0 is the last one. onLayoutChildren
 * fills the width starting from whichever item is currently first on screen. scrollHorizontallyBy
 * then recycles views that will leave the screen, adds the wrapped neighbours that will enter it,
 * and only then shifts every child. Child order is kept left to right, so getChildAt(0) is the
 * leftmost view and getChildAt(childCount - 1) the rightmost, and both fillLayout and
 * computeScrollVectorForPosition rely on that.
 */
package com.telrelio.modules.home.business.maintab.tabrec.layoutmanager

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InfiniteLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Auto-measure lets a wrap_content RecyclerView size itself from the children laid out in
     * onLayoutChildren.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // A relayout starts again from the first attached view, where the user scrolled to.
        val first = getChildAt(0)
        // Reading the first child before scrapping keeps the current scroll spot; with no children
        // the layout starts at position 0 with left edge 0.
        val start = if (first == null) 0 else getPosition(first).coerceAtLeast(0)
        var left = if (first == null) 0 else getDecoratedLeft(first)
        // 移除屏幕中的所有View
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            return
        }
        for (offset in 0 until itemCount) {
            // Wraps positions, e.g. with 5 items and start 3 the order is 3, 4, 0, 1, 2.
            val index = (start + offset) % itemCount
            // 获得View，从缓存或者Adapter中获取
            val child = recycler.getViewForPosition(index)
            // 将View添加到RecyclerView中
            addView(child)
            // 测量Item尺寸，该操作会包含ItemDecorators尺寸
            measureChildWithMargins(child, 0, 0)
            val width = getDecoratedMeasuredWidth(child)
            val height = getDecoratedMeasuredHeight(child)
            val right = left + width
            // Every item is top-aligned at y 0 and takes its own measured height.
            val bottom = height
            // 布局子View
            layoutDecorated(child, left, 0, right, bottom)
            // 更新左边界作为下一个View的左偏移
            left = right
            // 跳出布局循环
            if (left > this.width) {
                // Stops once the row passes the visible width; the loop never adds more than
                // itemCount views, so a short list is not repeated to fill the screen.
                break
            }
        }
    }

    /**
     * 填充布局
     */
    private fun fillLayout(dx: Int, recycler: RecyclerView.Recycler) {
        // Coordinates here are taken before the shift, so each edge is tested as it will stand
        // after moving by dx.
        if (dx > 0) {
            // 只取最后一个
            var lastView = getChildAt(childCount - 1) ?: return
            // Appends while the right edge after the shift would still be on screen, e.g. width
            // 1080, right 1100 and dx 40 give 1060, so one more view is added.
            while (lastView != null && lastView.right - dx <= width) {
                // 对于无限滚动来说，当前View的左边界 = 前一个View的右边界
                val left = lastView.right
                var position = getPosition(lastView)
                // 取值
                val addView: View = if (position == itemCount - 1) recycler.getViewForPosition(0)
                else {
                    position++
                    recycler.getViewForPosition(position)
                }
                addView?.let {
                    addView(it)
                    measureChildWithMargins(it, 0, 0)
                    val width = getDecoratedMeasuredWidth(it)
                    val height = getDecoratedMeasuredHeight(it)
                    layoutDecorated(it, left, 0, left + width, height)
                    lastView = it
                }
            }
        } else {
            var firstView = getChildAt(0) ?: return
            //dx是负数
            while (firstView != null && firstView.left - dx >= 0) {
                var position = getPosition(firstView)
                val right = firstView.left
                // 为了保证滑动的时候不对越界情况进行校验，需要对Item进行复用时就进行校验，兼容无限和非无限的情况
                val view: View = if (position == 0) recycler.getViewForPosition(itemCount - 1)
                else {
                    position--
                    recycler.getViewForPosition(position)
                }
                view?.let {
                    // Inserting at index 0 keeps the new view first in child order, matching its
                    // place on screen.
                    addView(it, 0)
                    measureChildWithMargins(it, 0, 0)
                    val width = getDecoratedMeasuredWidth(it)
                    val height = getDecoratedMeasuredHeight(it)
                    layoutDecorated(it, right - width, 0, right, height)
                    firstView = it
                }

            }
        }
    }

    /**
     * 回收屏幕外的View
     */
    private fun recycleOffscreenViews(dx: Int, recycler: RecyclerView.Recycler) {
        val childCount = this.childCount
        for (index in 0 until childCount) {
            val child: View = getChildAt(index) ?: break
            // A view is dropped if its right edge would move past the left side (dx > 0) or its
            // left edge past the right side (dx < 0).
            if (dx > 0) {
                // 回收左边屏幕外的View
                if (child.right - dx < 0) {
                    // 在对View进行回收的时候需要从getChildAt中移除该View
                    removeAndRecycleViewAt(index, recycler)
                }
            } else {
                // 回收右边屏幕外的View
                if (child.left - dx > width) {
                    // 在对View进行回收的时候需要从getChildAt中移除该View
                    removeAndRecycleViewAt(index, recycler)
                }
            }

        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // 回收屏幕外的Item View
        recycleOffscreenViews(dx, recycler)
        // 填充新的出现在屏幕中的View
        fillLayout(dx, recycler)
        // 将该View在水平方向移动dx
        offsetChildrenHorizontal(dx * -1)
        // Returning the whole dx means the scroll is always fully consumed, so the list never
        // reports reaching an end.
        return dx
    }

    /**
     * 获取滚动到目标位置时的水平方向向量
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        // With no children attached there is no reference position to aim from.
        if (childCount == 0) {
            return null
        }
        val firstChildPos = getPosition(getChildAt(0)!!)
        // Aims only from the leftmost child, e.g. if it is at position 4, target 2 gives -1
        // (scroll left) and target 6 gives 1.
        val direction = if (targetPosition < firstChildPos) -1 else 1
        return PointF(direction.toFloat(), 0f)
    }
}
