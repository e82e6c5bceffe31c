/*
 * Builds a GridPosition for each cell to decide whether a divider follows it. Cells in the last
 * column, and the adapter's last item, get neither offset nor line. getItemOffsets reserves
 * lineWidth px to the right of every other cell, and onDraw fills that space.
 */
package com.telrelio.core.view.rv.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines of lineWidth px in color between neighbouring cells of a grid row; each line is
 * shortened by verticalInset px at its top and bottom.
 */
class RvGridItemColorDecoration(
    private val lineWidth: Int,
    color: Int,
    private val verticalInset: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private fun isLastColumn(grid: GridPosition, parent: RecyclerView, position: Int): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        // Example: 3 columns and 7 items in single spans: positions 2 and 5 end their rows, and
        // position 6 is the last item.
        return grid.column == grid.spanCount - 1 || position == count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val grid = GridPosition(parent, position)
        // set replaces any offsets already in outRect.
        outRect.set(0, 0, if (isLastColumn(grid, parent, position)) 0 else lineWidth, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (isLastColumn(GridPosition(parent, position), parent, position)) continue
            // translationX keeps the line beside a row while it moves.
            val left = child.right + child.translationX
            c.drawRect(
                left, (child.top + verticalInset).toFloat(),
                left + lineWidth, (child.bottom - verticalInset).toFloat(), paint
            )
        }
    }
}
