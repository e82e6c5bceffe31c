package com.telrelio.core.view.rv.itemdecoration

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Column, row, span count and row count of the item at position; a list that is not a grid counts
 * as one column.
 */
internal class GridPosition(parent: RecyclerView, position: Int) {
    val spanCount: Int
    val column: Int
    val row: Int
    val rowCount: Int

    init {
        val itemCount = parent.adapter?.itemCount ?: 0
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            spanCount = manager.spanCount
            val lookup = manager.spanSizeLookup
            column = lookup.getSpanIndex(position, spanCount)
            row = lookup.getSpanGroupIndex(position, spanCount)
            rowCount = if (itemCount > 0) lookup.getSpanGroupIndex(itemCount - 1, spanCount) + 1 else 0
        } else {
            spanCount = 1
            column = 0
            row = position
            rowCount = itemCount
        }
    }
}
