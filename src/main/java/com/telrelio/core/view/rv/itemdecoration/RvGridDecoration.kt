package com.telrelio.core.view.rv.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid with outer margins: startPadding px before the first column, endPadding px
 * after the last, columnGap px between columns, rowGap px between rows and verticalPadding px
 * above the first row and below the last. Column widths stay equal.
 */
class RvGridDecoration @JvmOverloads constructor(
    private val startPadding: Int,
    private val endPadding: Int,
    private val columnGap: Int,
    private val rowGap: Int,
    private val verticalPadding: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val grid = GridPosition(parent, position)
        val span = grid.spanCount
        // Every cell gives up the same total width: (start + end + gaps) / span.
        val total = startPadding + endPadding + columnGap * (span - 1)
        val perCell = total / span.toFloat()
        val left = startPadding + grid.column * (columnGap - perCell)
        outRect.left = left.toInt()
        outRect.right = (perCell - left).toInt()
        outRect.top = if (grid.row == 0) verticalPadding else rowGap
        outRect.bottom = if (grid.row == grid.rowCount - 1) verticalPadding else 0
    }
}
