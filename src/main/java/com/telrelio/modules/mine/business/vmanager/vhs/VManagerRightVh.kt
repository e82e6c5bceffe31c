/*
 * Binds the rights section as a nested two-column grid. Each bind reattaches the inner adapter and
 * layout manager. It then turns every VManagerPower in the item into a VManagerRightItem and
 * replaces the adapter's list with them.
 */
package com.telrelio.modules.mine.business.vmanager.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvGridDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.mine.business.vmanager.model.VManagerPower

/**
 *权益
 */
class VManagerRightVh(
    val context:Context,
    parent: ViewGroup
): BaseVh<RightsItem>(context, parent, R.layout.common_only_recycler_view) {
    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: RightsItem?, position: Int) {
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).layoutManager = GridLayoutManager(context,2)
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).adapter = mAdapter

        // The decoration count check makes repeated binds of this holder add the 15dp spacing
        // decoration only once.
        if (containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).itemDecorationCount == 0) containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).addItemDecoration(
        RvGridDecoration(
            DpiUtil.dp2px(15f),DpiUtil.dp2px(15f),
            DpiUtil.dp2px(15f),DpiUtil.dp2px(15f),DpiUtil.dp2px(15f)
            )
        )

        val list = mutableListOf<VManagerRightItem>()
        // A null item or a null list falls back to an empty list, which clears the grid rather
        // than leaving stale cards.
        val any = data?.itemData?: listOf<VManagerPower>()
        any.forEach {
            list.add(VManagerRightItem(it))
        }

        mAdapter.setDataList(list)
    }
}
