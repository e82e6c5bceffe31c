/*
 * Builds the record row as a three-column grid of up to three tiles. Each tile comes from a
 * non-null streak field, in a fixed order, and is tagged with a type code from "1" to "3" that the
 * tile uses to choose its icon and title.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.common_only_recycler_view.*

/**
 * 战绩
 */
class DiscoveryModelGlobalVh(val context: Context, parent: ViewGroup): BaseVh<DiscoveryModelGlobalPresenter>(context, parent, R.layout.common_only_recycler_view) {
    override fun onBind(data: DiscoveryModelGlobalPresenter?, position: Int) {
        onlyRecyclerView.layoutManager = GridLayoutManager(context, 3)
        // A new adapter is created on each bind, so no tiles from an earlier bind carry over. When
        // the presenter is null, the grid is left empty.
        val adapter = CommonSelfRefreshAdapter()
        onlyRecyclerView.adapter = adapter

        val itemData = data?.itemData?:return
        val list = mutableListOf<DiscoveryModelGlobalItemPresenter>()

        itemData.streakWin?.let {
            // 连胜
            list.add(DiscoveryModelGlobalItemPresenter(it, "1"))
        }
        itemData.streakAsWin?.let {
            // 连赢
            list.add(DiscoveryModelGlobalItemPresenter(it, "2"))
        }
        itemData.streakTlOver?.let {
            list.add(DiscoveryModelGlobalItemPresenter(it, "3"))
        }

        adapter.setDataList(list)
    }
}
