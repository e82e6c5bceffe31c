/*
 * Builds the scrollable column row. Items are paired into two-entry cells for a horizontal list,
 * and an indicator line slides along its track as the list scrolls. The listener is kept in a
 * field so the previous one can be removed before each bind adds a new one.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.discovery_module_column_vh_layout.*

/**
 * 栏目区域
 */
class DiscoveryModelColumnVh(val context: Context, parent: ViewGroup): BaseVh<DiscoveryModelColumnPresenter>(context, parent, R.layout.discovery_module_column_vh_layout) {
    private var mAdapter = CommonSelfRefreshAdapter()
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    override fun onBind(data: DiscoveryModelColumnPresenter?, position: Int) {
        discoveryModuleColumnList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        discoveryModuleColumnList.adapter = mAdapter
        // Removes the previous bind's listener so a recycled holder does not pile up listeners.
        mScrollListener?.let { discoveryModuleColumnList.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Progress is the offset divided by the scrollable distance (range minus extent).
                // For example, range 2000, extent 1000 and offset 500 give 0.5, so the line moves
                // half of the track width minus its own width.
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = (recyclerView.computeHorizontalScrollRange() - extent).toFloat()
                var p = recyclerView.computeHorizontalScrollOffset().toFloat() / range
                val lineW = allLine.width - curLine.width
                // When the content fits, the range is 0 and 0/0 gives NaN, which is mapped to 0 so
                // the line stays at the start.
                p = if (p.isNaN())0f else p
                curLine.translationX = (lineW.toFloat() * p)
            }
        }
        mScrollListener = listener
        discoveryModuleColumnList.addOnScrollListener(listener)
        val list = data?.itemData
        // With a null or empty list, the adapter data and scrollbar visibility are left as they
        // were.
        if (list?.isNotEmpty() == true) {
            // Ten items or fewer make at most five cells, so the indicator is hidden.
            if (list.size <= 10) {
                scrollbarLayout.visibility = View.GONE
            } else {
                scrollbarLayout.visibility = View.VISIBLE
            }
            val dataList = mutableListOf<DiscoveryModelColumnItemPresenter>()
            // Items are paired by index (0 and 1, then 2 and 3). With 5 items, the third cell
            // holds item 4 and a null right entry.
            for (i in 0 until list.size step 2) {
                val left = list.getOrNull(i)
                val right = list.getOrNull(i + 1)
                dataList.add(DiscoveryModelColumnItemPresenter(left, right))
            }
            mAdapter.setDataList(dataList)
        }

    }
}
