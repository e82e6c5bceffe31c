/*
 * Shows the home column strip as a RecyclerView laid out in a five-span grid. On each bind, every
 * entry of the presenter's itemData is wrapped in a HomeColumnFlagPresenter and handed to a fresh
 * adapter.
 */
package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.modules.R

/**
 * Description: 主栏目
 */
class HomeColumnVh (val context: Context, parent: ViewGroup): BaseVh<HomeColumnListPresenter>(context,parent,
    R.layout.home_column_layout){

    private var columnAdapter: CommonSelfRefreshAdapter? =null

    private var columnDecoration: RvGridItemDecoration? = null

    override fun onBind(
        data: HomeColumnListPresenter?,
        position: Int
    ) {

        // The adapter and layout manager are replaced on every bind, so no list state carries over
        // from an earlier bind.
        columnAdapter = CommonSelfRefreshAdapter()
        containerView!!.findViewById<RecyclerView>(R.id.homeColumnRecycleView).adapter = columnAdapter
        containerView!!.findViewById<RecyclerView>(R.id.homeColumnRecycleView).layoutManager = GridLayoutManager(context,5)
        containerView!!.findViewById<RecyclerView>(R.id.homeColumnRecycleView).setDefault()
        // The decoration is added only once per holder, because adding it on every bind would
        // stack another 10 dp of spacing each time.
        if (columnDecoration == null) {
            columnDecoration = RvGridItemDecoration(0, DpiUtil.dp2px(10f))
            containerView!!.findViewById<RecyclerView>(R.id.homeColumnRecycleView).addItemDecoration(columnDecoration!!)
        }


        val columnList = ArrayList<HomeColumnFlagPresenter>()
        // Null data or null itemData leaves columnList empty, and the adapter then receives an
        // empty list.
        data?.itemData?.forEach {
            columnList.add(HomeColumnFlagPresenter(it))
        }
        columnAdapter?.setDataList(columnList)
    }


}
