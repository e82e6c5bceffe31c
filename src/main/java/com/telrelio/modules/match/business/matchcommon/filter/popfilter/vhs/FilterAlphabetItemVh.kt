/*
 * Builds the group row in code. A vertical LinearLayout holds the label as child 0 and a grid
 * RecyclerView as child 1, and init and onBind find them by those indexes.
 */
package com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import matchfilter.FilterAlphabetPresenter

/**
 * 赛事筛选页按首字母的分组：字母标题与该组赛事（三列）
 */
class FilterAlphabetItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<FilterAlphabetPresenter>(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TextView(context))
        /**
         * The grid's layout manager is fixed at three columns when the holder is created.
         */
        addView(RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 3) })
    }) {

    // One adapter per holder, attached once and refilled on each bind, so a recycled row swaps its
    // items without creating a new adapter.
    private val adapter = CommonSelfRefreshAdapter()

    // The casts depend on the child order set in the constructor; inserting a view before index 1
    // would break them.
    init {
        ((itemView as LinearLayout).getChildAt(1) as RecyclerView).adapter = adapter
    }

    override fun onBind(data: FilterAlphabetPresenter?, position: Int) {
        ((itemView as LinearLayout).getChildAt(0) as TextView).text = data?.label
        // A null presenter or a null items list clears the grid.
        adapter.setDataList(data?.items ?: emptyList())
    }
}
