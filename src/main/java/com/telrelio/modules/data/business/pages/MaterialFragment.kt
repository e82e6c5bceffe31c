package com.telrelio.modules.data.business.pages

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.data.business.model.MaterialDetailBean
import com.telrelio.modules.data.business.model.MaterialResponse
import com.telrelio.modules.data.business.mvp.MaterialPresenter
import com.telrelio.modules.data.business.mvp.MaterialView
import app.material.MaterialExpandableAdapter
import kotlinx.android.synthetic.main.data_material_fragment_layout.*
import route.MaterialNavigator
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Football material library tab. It shows an expandable list of groups, and tapping a child opens
 * that category's tournament list.
 */
class MaterialFragment : BaseEventChildPageFragment(), MaterialView {

    private var adapter: MaterialExpandableAdapter? = null
    private val presenter = MaterialPresenter()

    override fun getLayoutId() = R.layout.data_material_fragment_layout

    override fun initAfterCreate(contentView: View, arguments: Bundle?) {
        adapter = MaterialExpandableAdapter(context!!)
        materialListView.setAdapter(adapter)

        presenter.bindView(this)

        materialRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        materialRefreshLayout.autoRefresh()

        materialListView.setOnChildClickListener { parent, view, groupPos, childPos, id ->
            onChildClick(parent, view, groupPos, childPos, id)
        }
    }

    private fun onChildClick(
        parent: ExpandableListView?,
        view: View?,
        groupPos: Int,
        childPos: Int,
        id: Long
    ): Boolean {
        // Every child must be a MaterialDetailBean. A null adapter makes this cast throw as
        // well.
        val item = adapter?.getChild(groupPos, childPos) as MaterialDetailBean
        MaterialNavigator.openTournamentList(activity, item.categoryId, item.categoryName)
        // Returning true marks the click as handled.
        return true
    }

    private fun onRefresh(it: RefreshLayout) {
        presenter.loadMaterials()
    }

    override fun showMaterials(list: List<MaterialResponse>?) {
        materialRefreshLayout.finishRefresh()
        // A null or empty list swaps in the empty layout. Otherwise the first group is expanded,
        // which is valid only because this branch has at least one group.
        if (list.isNullOrEmpty()) {
            materialEmptyLayout.visibility = View.VISIBLE
            materialListView.visibility = View.GONE
        } else {
            materialEmptyLayout.visibility = View.GONE
            materialListView.visibility = View.VISIBLE
            adapter?.setGroups(list)
            materialListView.expandGroup(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun getEventId(): String? {
        return "page_data_tab_football_data"
    }

    override fun getEventName(): String? {
        return "数据_足球资料库"
    }
}
