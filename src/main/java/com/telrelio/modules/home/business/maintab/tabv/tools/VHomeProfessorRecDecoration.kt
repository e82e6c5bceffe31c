package com.telrelio.modules.home.business.maintab.tabv.tools

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil

/**
 * 推荐专家网格（每行4个）的间距：行间留12dp，左右两端留10dp，格子平分剩下的宽度。
 */
class VHomeProfessorRecDecoration : RecyclerView.ItemDecoration() {

    private val edge = DpiUtil.dp2px(10f)
    private val rowGap = DpiUtil.dp2px(12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 4
        val column = position % spanCount
        // Each cell gives up the same share of the two edges, so the columns stay equal.
        outRect.left = edge - column * edge / spanCount
        outRect.right = (column + 1) * edge / spanCount
        outRect.top = if (position >= spanCount) rowGap else 0
    }
}
