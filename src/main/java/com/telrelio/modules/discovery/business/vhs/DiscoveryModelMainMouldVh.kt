/*
 * Hosts a two-column grid of the four-column cells. Each bind attaches a GridLayoutManager and
 * this holder's adapter to discoveryMainModelList. It wraps every model in the presenter's
 * itemData list in a DiscoveryModelMainMouldItemPresenter and hands that list to the adapter.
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
 * desc : 4列标准模块
 */
class DiscoveryModelMainMouldVh(val context: Context, parent: ViewGroup) : BaseVh<DiscoveryModelMainMouldPresenter>(context, parent, R.layout.discovery_model_main_mould_vh_layout) {

    /**
     * One adapter per holder is kept across binds, and each bind only replaces its data.
     */
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(data: DiscoveryModelMainMouldPresenter?, position: Int) {

        containerView?.findViewById<ArenaRecyclerView?>(R.id.discoveryMainModelList)!!.layoutManager = GridLayoutManager(context, 2)
        containerView?.findViewById<ArenaRecyclerView?>(R.id.discoveryMainModelList)!!.adapter = mAdapter

        val mList = mutableListOf<DiscoveryModelMainMouldItemPresenter>()
        // A null presenter or itemData leaves the list empty, so the grid shows no cells.
        data?.itemData?.forEach {
            mList.add(DiscoveryModelMainMouldItemPresenter(it))
        }
        // With two columns, five entries fill three rows holding 2, 2 and 1 cells.
        mAdapter.setDataList(mList)
    }
}
