/*
 * Binds a section that shows shipment cards in a two-column grid. On every bind it puts a new
 * GridLayoutManager and a new CommonSelfRefreshAdapter on the inner list, then wraps each item
 * from the presenter in a DiscoveryModelShipmentItemPresenter and hands that list to the adapter.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView

class DiscoveryModelShipmentVh(val context: Context,parent: ViewGroup)
    : BaseVh<ShipmentItemPresenter>(context, parent, R.layout.common_only_recycler_view) {
    override fun onBind(data: ShipmentItemPresenter?, position: Int) {
        containerView!!.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).layoutManager =
            GridLayoutManager(context, 2)
        val commonAdapter = CommonSelfRefreshAdapter()
        containerView!!.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).adapter = commonAdapter

        // A null presenter or a null item list leaves this list empty, so the grid shows no cards.
        val listData = ArrayList<DiscoveryModelShipmentItemPresenter>()
        data?.getItemData()?.forEach {
            listData.add(DiscoveryModelShipmentItemPresenter(it))
        }
        commonAdapter.setDataList(listData)
    }
}
