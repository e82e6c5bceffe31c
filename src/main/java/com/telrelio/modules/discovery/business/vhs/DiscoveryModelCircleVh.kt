/*
 * Builds the horizontal circle row. On each bind it resets the inner RecyclerView's decorations,
 * layout manager and adapter, wraps each item in a DiscoveryModelCircleItemPresenter and gives the
 * list to one adapter that is kept for the holder's lifetime.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.discovery_model_circle_vh_layout.*

/**
 * 球友区
 */
class DiscoveryModelCircleVh(val context: Context, parent: ViewGroup): BaseVh<DiscoveryModelCirclePresenter>(context, parent, R.layout.discovery_model_circle_vh_layout) {
    // Reused across binds and recycles, so each bind only replaces the data list.
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(data: DiscoveryModelCirclePresenter?, position: Int) {

        // Decorations are added again on every bind, so existing ones are cleared first, or a
        // recycled holder would stack gaps and padding. Index 0 is removed len times because the
        // indices shift after each removal.
        val len = discoveryModelCircleList.itemDecorationCount
        if (len > 0) {
            for (i in 0 until len) {
                discoveryModelCircleList.removeItemDecorationAt(0)
            }
        }

        discoveryModelCircleList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        discoveryModelCircleList.addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(10f), true, -1))
        discoveryModelCircleList.addItemDecoration(
            RvHorizontalFirstEndPadding(
                DpiUtil.dp2px(
                    16f
                )
            )
        )
        discoveryModelCircleList.adapter = mAdapter
        val list = mutableListOf<DiscoveryModelCircleItemPresenter>()
        // A null presenter or list produces an empty list for the adapter.
        data?.itemData?.forEach {
            list.add(DiscoveryModelCircleItemPresenter(it))
        }
        mAdapter.setDataList(list)
    }
}
