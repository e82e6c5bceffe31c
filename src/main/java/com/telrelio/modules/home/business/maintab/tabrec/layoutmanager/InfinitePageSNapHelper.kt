/*
 * Pager snapping for the looping layout: it keeps PagerSnapHelper's choice of target but maps any
 * position at or beyond itemCount back to 0, so a fling past the last page lands on the first one.
 */
package com.telrelio.modules.home.business.maintab.tabrec.layoutmanager

import android.util.Log
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class InfinitePageSNapHelper : PagerSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        val count = layoutManager!!.itemCount
        var result = position
        // For example, with 5 items a target of 5 becomes 0.
        if (position >= count) result = 0
        Log.i("TAG", "------------position：${result}")
        return result
    }
}
