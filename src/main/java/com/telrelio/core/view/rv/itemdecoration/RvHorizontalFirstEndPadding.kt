package com.telrelio.core.view.rv.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * In a horizontal list: padding px before the first item and after the last.
 */
class RvHorizontalFirstEndPadding(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        if (position == 0) outRect.left += padding
        if (position == count - 1) outRect.right += padding
    }
}
