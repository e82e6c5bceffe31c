package com.telrelio.modules.match.business.basket.detail.liveevent.partsummary

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelio.core.view.rv.asInnerRv
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.match_basket_detail_live_head_table.*
import match.basket.table.BasketLiveEventPresenter

/**
 * Nested list of table rows. It renders the bound presenter's items through one adapter that lives
 * as long as this view holder.
 */
class ItemLiveTableVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<BasketLiveEventPresenter>(context, parent, R.layout.match_basket_detail_live_head_table) {
    /**
     * Built once per view holder and kept across rebinds, so each bind only hands a new data list
     * to the same adapter.
     */
    private val mAdapter = CommonRenderAdapter()

    init {
        liveBattleList.layoutManager = LinearLayoutManager(context)
        liveBattleList.adapter = mAdapter
        liveBattleList.asInnerRv()
    }

    override fun onBind(data: BasketLiveEventPresenter?, position: Int) {
        // Sets the same adapter instance on every bind, so the inner list is pointed back at
        // mAdapter before its data is replaced.
        liveBattleList.adapter = mAdapter
        // A null presenter passes null items rather than failing here.
        mAdapter.setDataList(data?.items)
    }
}
