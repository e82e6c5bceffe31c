package com.telrelio.modules.mine.business.task.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格的间距：同一行的格子之间留horizontalGap，行与行之间留verticalGap，最外圈不留。
 */
class TaskCenterImageItemDecoration(private val horizontalGap: Int, private val verticalGap: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = column * horizontalGap / spanCount
        outRect.right = horizontalGap - (column + 1) * horizontalGap / spanCount
        outRect.top = if (position >= spanCount) verticalGap else 0
    }
}
