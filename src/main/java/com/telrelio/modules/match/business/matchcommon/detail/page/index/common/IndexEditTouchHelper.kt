/*
 * Reports drag moves from an ItemTouchHelper to the listener as adapter positions; the listener
 * has to move the row in its own data and notify the adapter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 指数公司编辑列表的拖动排序：只允许上下拖动，不支持侧滑；每次越过一行时交给 listener.onMove
 */
class IndexEditTouchHelper(private val listener: ItemMoveListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipe flags of 0 turn off swiping, so onSwiped is not triggered by a swipe.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener.onMove(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper the row now sits at the target's position, so
        // dragging continues from there.
        return true
    }

    /**
     * Empty because getMovementFlags allows no swipe directions.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
