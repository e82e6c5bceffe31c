package com.telrelio.core.view.rv.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid: columnGap px between neighbouring columns (shared out so
 * every column keeps the same width) and rowGap px between rows. No space at the outer edges.
 */
class RvGridItemDecoration @JvmOverloads constructor(
    private val columnGap: Int,
    private val rowGap: Int = columnGap,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val grid = GridPosition(parent, position)
        outRect.left = grid.column * columnGap / grid.spanCount
        outRect.right = columnGap - (grid.column + 1) * columnGap / grid.spanCount
        outRect.top = if (grid.row > 0) rowGap else 0
        outRect.bottom = 0
    }
}
