/*
 * Shows a titled horizontal strip of match cards. init wires one adapter and a horizontal layout
 * manager into the RecyclerView once, and onBind sets the title and hands data.items to that same
 * adapter.
 */
package com.telrelio.modules.home.business.recommend.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R

/**
 * 首页推荐模块-赛事横向列表
 */
class HomeListRecommendGameListVh constructor(val context: Context, parent: ViewGroup) :
    BaseVh<CalendarAdapter>(context, parent, R.layout.home_list_recommend_game_list) {

    private val mAdapter = CommonSelfRefreshAdapter()

    private val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    init {
        containerView?.findViewById<RecyclerView>(R.id.recGameLayoutRv)!!.adapter = mAdapter
        containerView?.findViewById<RecyclerView>(R.id.recGameLayoutRv)!!.layoutManager =
            mLayoutManager

        // The decoration is added only in init, since adding it on each bind would stack copies.
        containerView?.findViewById<RecyclerView>(R.id.recGameLayoutRv)!!
            .addItemDecoration(
                RvHorizontalFirstEndPadding(DpiUtil.dp2px(6f)))
        // With nested scrolling off, this list's scrolls are not passed to a scrolling parent.
        containerView?.findViewById<RecyclerView>(R.id.recGameLayoutRv)!!.isNestedScrollingEnabled=false

    }

    override fun onBind(data: CalendarAdapter?, position: Int) {
        val item = data?.itemData
        containerView?.findViewById<TextView>(R.id.recGameLayoutTitle)!!
            .text = item?.title
        // The adapter is shared across binds, so each bind replaces its list with this row's
        // items.
        mAdapter.setDataList(data?.items)
    }
}
