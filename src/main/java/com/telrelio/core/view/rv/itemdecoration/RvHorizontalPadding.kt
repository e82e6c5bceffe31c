/*
 * Adds padding px to the right of every item but the last. It adds to outRect rather than
 * replacing it, so other decorations' offsets stay.
 */
package com.telrelio.core.view.rv.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * In a horizontal list: padding px between neighbouring items.
 */
class RvHorizontalPadding(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        // Example: with 3 items, positions 0 and 1 get padding. With no adapter the count is 0,
        // and nothing is added.
        if (position < count - 1) outRect.right += padding
    }
}
