/*
 * Hosts a three-column grid of chart cells. On each bind it gives the layout's recycler view a
 * GridLayoutManager and this holder's adapter. It wraps every entry of itemData.data in a
 * DiscoveryModelJcChartItemPresenter and passes that list to the adapter.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView

/**
 * desc : 足彩走势图
 */
class DiscoveryModelJcChartVh(val context: Context, parent: ViewGroup)
    : BaseVh<DiscoveryModelJcChartPresenter>(context, parent, R.layout.common_only_recycler_view) {

    /**
     * A single adapter belongs to this holder and is reused across binds, so only its data list
     * changes.
     */
    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: DiscoveryModelJcChartPresenter?, position: Int) {
        // A new layout manager is created on every bind and replaces the previous one.
        containerView?.findViewById<ArenaRecyclerView?>(R.id.onlyRecyclerView)!!.layoutManager = GridLayoutManager(context, 3)
        containerView?.findViewById<ArenaRecyclerView?>(R.id.onlyRecyclerView)!!.adapter = mAdapter

        val mList = mutableListOf<DiscoveryModelJcChartItemPresenter>()
        // If the presenter, itemData or data is null, the list stays empty and the adapter is
        // given no cells.
        data?.itemData?.data?.forEach {
            mList.add(DiscoveryModelJcChartItemPresenter(it))
        }

        mAdapter.setDataList(mList)
    }

}
