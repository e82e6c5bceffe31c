/*
 * Shows score items as a seven-column grid of ScorePoissonListItemPresenter cells, using one
 * CommonSelfRefreshAdapter kept for the holder's life. Each bind reattaches that adapter and
 * rebuilds the layout manager and spacing. It then wraps every item, pads the last row with empty
 * cells, and hands the list to the adapter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.NestedRecyclerView
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvGridDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R

class ScorePoissonListVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<ScorePoissonListPresenter>(
    context,
    parent,
    R.layout.score_poisson_list_layout,
) {
    /**
     * Created once with the holder and reused by every bind, so the nested list always gets the
     * same adapter instance.
     */
    private var mAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: ScorePoissonListPresenter?, position: Int) {
        data ?: return
        val itemData = data.getItemData() ?: return

        containerView?.findViewById<NestedRecyclerView>(R.id.recentHitRecycler)!!.adapter = mAdapter

        // Decorations are cleared before one is added below, because addItemDecoration appends and
        // would otherwise stack spacing on each rebind.
        containerView?.findViewById<NestedRecyclerView>(R.id.recentHitRecycler)!!.clearAllDecoration()
        containerView?.findViewById<NestedRecyclerView>(R.id.recentHitRecycler)!!.layoutManager =
            GridLayoutManager(context, 7)

        // Half a dp converted to pixels, used for every spacing argument of the grid decoration.
        val margin =  DpiUtil.dp2px(0.5f)
        containerView?.findViewById<NestedRecyclerView>(R.id.recentHitRecycler)!!.addItemDecoration(
            RvGridDecoration(
                margin, margin, margin, margin, margin
            )
        )

        val list = mutableListOf<ScorePoissonListItemPresenter>()

        // Each item becomes its own cell presenter, in input order.
        itemData.forEach {
            list.add(ScorePoissonListItemPresenter(it))
        }

        // Append empty cells after the data (7 per row)
        if (list.isNotEmpty()) {
            val needAdd = (list.size) % 7
            // This adds 7 - needAdd cells. For example, 10 items give needAdd 3, so 4 cells are
            // added, making 14. A size that is already a multiple of 7 gets no extra cells.
            for (i in 0 until (7 - needAdd) % 7) {
                // Padding cells are built with null data so they fill out the final row of seven.
                list.add(ScorePoissonListItemPresenter(null))
            }
        }

        mAdapter.setDataList(list)
    }

}
