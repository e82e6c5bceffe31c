/*
 * View holder for the expert wall on the recommend tab. It reads a list of walls from the bound
 * item, shows one tab per wall, and fills a four-column grid with the experts of the selected tab.
 * The selected tab index lives in the holder, so it carries over when the holder is bound again
 * and is reset to 0 when the new data has fewer walls. A wall-switch analytics event is sent on
 * each render as well as on each tab selection.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsTracker
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.HomeRecProfessorItemPresenter
import com.telrelio.modules.home.business.maintab.tabv.tools.VHomeProfessorRecDecoration
import kotlinx.android.synthetic.main.rec_big_top_layout.*

class BigVTopVh(context: Context,parent: ViewGroup) : BaseVh<RecItemData>(context, parent, R.layout.rec_big_top_layout) {
    // Index of the selected wall tab; it persists across binds of this holder.
    private var mWallIndex = 0
    private var  mExpertType = "recommend"
    private var mRecProfessorAdapter: BaseSelfRefreshAdapter? = null
    var context: Context
    init {
        this.context = context
    }

    override fun onBind(item: RecItemData?, position: Int) {
        item ?: return
        // A null item or null data ends the bind early, leaving the previous content in place.
        val professorWallList = item.itemData as List<DiscoveryProfessorWallModel>? ?: return
        vHomeRecProfessorList.layoutManager = GridLayoutManager(context, 4)
        // The holder can be bound again, so the decoration is added only once to keep spacing from
        // stacking up.
        if (vHomeRecProfessorList.itemDecorationCount == 0) {
            vHomeRecProfessorList.addItemDecoration(VHomeProfessorRecDecoration())
        }
        // Each bind installs a new adapter, so the list is always filled from the current data.
        mRecProfessorAdapter = CommonSelfRefreshAdapter()
        vHomeRecProfessorList.adapter = mRecProfessorAdapter
        renderExpertWall(professorWallList)
    }

    /**
     * 渲染专家墙
     */
    private fun renderExpertWall(b: List<DiscoveryProfessorWallModel>?) {
        if (b == null || b.isEmpty()) {
            vHomeRecProfessorList.visibility = View.GONE
            return
        }
        vHomeRecProfessorList.visibility = View.VISIBLE
        // The tab bar is 60dp per wall, e.g. 3 walls give 180dp in pixels.
        vHomeRecSwitchView.layoutParams.width = DpiUtil.dp2px(60f)*b.size
        vHomeRecSwitchView.setTabData(Array(b.size) { b[it].name })
        // Keeps the previous tab while it still exists; with 3 walls a stored index of 4 is reset
        // to 0.
        if (mWallIndex < b.size) {
            vHomeRecSwitchView.currentTab = mWallIndex
        } else {
            mWallIndex = 0
            vHomeRecSwitchView.currentTab = 0
        }
        vHomeRecSwitchView.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mWallIndex = position
                mExpertType = b[position].type ?: "recommend"
                renderExpertList(b[position].list, b[position].name)
                val trackParams = HashMap<String, String>()
                trackParams["tab_name"] = b[position].name ?: ""
                AnalyticsTracker.instance.trackEvent("vzhan_dv_wall_switch", trackParams)
            }

            override fun onTabReselect(i: Int) {
            }
        })
        // The list for the current tab is filled right away, since setting currentTab above does
        // not fill it.
        mExpertType = b[mWallIndex].type ?: "recommend"
        renderExpertList(b[mWallIndex].list, b[mWallIndex].name)
        val trackParams = HashMap<String, String>()
        trackParams["tab_name"] = b[mWallIndex].name ?: ""
        AnalyticsTracker.instance.trackEvent("vzhan_dv_wall_switch", trackParams)
    }

    /**
     * 渲染专家墙上的专家列表
     */
    private fun renderExpertList(list: List<ProfessorWallUserModel?>?, tabName: String?) {
        val professorList = mutableListOf<HomeRecProfessorItemPresenter>()
        // Null experts are skipped; a null list sets an empty data list and clears the grid.
        list?.forEach { item ->
            item?.let { professorList.add(HomeRecProfessorItemPresenter(it, tabName)) }
        }
        mRecProfessorAdapter?.setDataList(professorList)
    }
}
