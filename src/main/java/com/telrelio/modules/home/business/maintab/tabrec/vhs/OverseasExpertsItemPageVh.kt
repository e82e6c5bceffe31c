/*
 * Shows one page of article entries in a vertical nested list. onBind attaches the holder's single
 * adapter, turns each HomeRecommendListModel into an ArticlePayItem and hands the whole list to
 * the adapter. Each bind replaces the page's previous contents.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import kotlinx.android.synthetic.main.rec_overseas_experts_item_page_vh_layout.*

class OverseasExpertsItemPageVh(context: Context, parent: ViewGroup) :
    BaseVh<OverseasExpertsPageData?>(
        context,
        parent,
        R.layout.rec_overseas_experts_item_page_vh_layout
    ) {


    var context: Context

    init {
        this.context = context
    }


    // Created once per holder and reused across binds, so a recycled holder keeps one adapter
    // instance.
    private var mAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    // A null list yields an empty list; an entry whose data is not a CommonArticleModel makes the
    // cast throw a ClassCastException.
    private fun createItem(data: List<HomeRecommendListModel>?): List<Any> {
        val list = ArrayList<Any>()
        if (data != null) {
            for (itemData in data) {
                list.add(
                    ArticlePayItem(itemData.data as CommonArticleModel, true)
                )
            }
        }
        return list
    }


    override fun onBind(`object`: OverseasExpertsPageData?, position: Int) {
        // The layout manager and adapter are attached on every bind, not once at creation.
        rec_overseas_experts_page_recycle.layoutManager = LinearLayoutManager(this.context)
        rec_overseas_experts_page_recycle.adapter = mAdapter
        // The unchecked cast passes null through, so a null item clears the page to an empty list.
        mAdapter.setDataList(createItem(`object`?.itemData as List<HomeRecommendListModel>?))
    }


}
