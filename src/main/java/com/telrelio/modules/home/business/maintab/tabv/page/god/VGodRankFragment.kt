/*
 * Shows a paged ranking list with two filter cells above it and, for one filter, a four-segment
 * sub-tab bar. Filter taps and tab selections change the type and subType strings and ask
 * VGodRankPresenter for page one, while pulling up asks for the next page with the same values.
 * The presenter answers through onDataLoaded, which replaces the list, or onMoreLoaded, which
 * appends to it. Both callbacks use the batch size to decide whether further loading stays
 * enabled.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.god

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.home.business.maintab.tabv.page.god.vhs.VGodFilterItem
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel

class VGodRankFragment : BaseEventFragment(), VGodRankContract {

    private var presenter: VGodRankPresenter? = null
    private var rankAdapter = CommonSelfRefreshAdapter()
    private var filterAdapter = CommonSelfRefreshAdapter()

    /**
     * Request parameters passed on every call: type is "0" for the default filter and "1" for the
     * other, and subType is the selected tab position as a string.
     */
    private var type = "0"
    private var subType = "0"

    override fun getLayoutId(): Int = R.layout.v_god_rank_fragment_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "大神榜"

        requireView().findViewById<ArenaRecyclerView>(R.id.vGodRankList).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(0.5f),
                false,
                ColorUtils.getColorInt(R.color.c_F7F7F7),
                DpiUtil.dp2px(16f),
                DpiUtil.dp2px(16f)
            )
        )
        requireView().findViewById<ArenaRecyclerView>(R.id.vGodRankList).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        requireView().findViewById<ArenaRecyclerView>(R.id.vGodRankList).adapter = rankAdapter

        // The two filter cells sit side by side in a two-column grid.
        requireView().findViewById<ArenaRecyclerView>(R.id.vGodFilter).layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 2)
        requireView().findViewById<ArenaRecyclerView>(R.id.vGodFilter).adapter = filterAdapter

        val filters = ArrayList<Any>()
        listOf(
            VFilterModel().apply {
                key = "1"
                name = "十连红"
            },
            VFilterModel().apply {
                key = "2"
                name = "冠军榜单"
            }
        ).forEach { model ->
            filters.add(VGodFilterItem(model, "1") { key ->
                filters.forEach {
                    if (it is VGodFilterItem) {
                        it.updateType(key)
                    }
                }
                // key "1" hides the sub tabs
                switchType(key == "1")
            })
        }

        filterAdapter.setDataList(filters)
        // Tab positions 0 to 3 become subType "0" to "3" in onTabSelect.
        requireView().findViewById<SegmentTabLayout>(R.id.vGodSwitchView).setTabData(arrayOf("全部", "冠军", "亚军", "季军"))
        requireView().findViewById<SegmentTabLayout>(R.id.vGodSwitchView).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showLoadingFloatDialog()
                subType = position.toString()
                // A tab change reloads from page one, keeping the current type.
                presenter?.requestData(true, type, subType)
            }

            override fun onTabReselect(position: Int) {
            }

        })
        requireView().findViewById<SmartRefreshLayout>(R.id.vGodRankRefreshLayout).setOnLoadMoreListener {
            // Load-more keeps type and subType; the presenter advances its own page counter.
            presenter?.requestData(false, type, subType)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.vGodRankRefreshLayout).setNoMoreData(false)
        // The presenter must exist before switchType below, because requests go through the
        // nullable field and would silently be skipped.
        presenter = VGodRankPresenter()
        presenter?.attachView(this)

        // The first load uses the full loading view, which onDataLoaded dismisses along with the
        // floating dialog used by later reloads.
        showLoading()
        switchType(true)
    }

    /**
     * Both branches reset subType to "0" and re-enable load-more, so a new filter always starts
     * from the first tab and page one.
     */
    private fun switchType(isDefault: Boolean) {
        if (isDefault) {
            requireView().findViewById<SegmentTabLayout>(R.id.vGodSwitchView).visibility = View.GONE
            type = "0"
            subType = "0"
        } else {
            requireView().findViewById<SegmentTabLayout>(R.id.vGodSwitchView).visibility = View.VISIBLE
            // The bar is set back to its first tab so it matches the reset subType.
            requireView().findViewById<SegmentTabLayout>(R.id.vGodSwitchView).currentTab = 0
            type = "1"
            subType = "0"
        }
        showLoadingFloatDialog()
        requireView().findViewById<SmartRefreshLayout>(R.id.vGodRankRefreshLayout).setNoMoreData(false)
        presenter?.requestData(true, type, subType)
    }

    override fun onMoreLoaded(result: List<Any>) {
        // A batch under 10 items is treated as the last page; for example, 7 items stop further
        // loading, and the empty list sent after a failed load-more stops it as well.
        if (result.size < 10) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vGodRankRefreshLayout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.vGodRankRefreshLayout).finishLoadMore()
        }
        rankAdapter.appendList(result)
    }

    /**
     * A refresh with no rows arrives as a single placeholder item, so its size of 1 also ends
     * load-more.
     */
    override fun onDataLoaded(result: List<Any>) {
        dismissLoadingFloatDialog()
        dismissLoading()
        if (result.size < 10) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vGodRankRefreshLayout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.vGodRankRefreshLayout).finishLoadMore()
        }
        rankAdapter.setDataList(result)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).apply {
            // Pushes the title layout below the status bar, which is drawn white with dark icons.
            titleBarMarginTop(this@VGodRankFragment.view?.findViewById<View>(R.id.vGodRankTitleLayout))
            statusBarColor(R.color.c_white).statusBarDarkFont(true, .2f)
            autoDarkModeEnable(true, .2f)
            keyboardEnable(true)
            navigationBarWithKitkatEnable(true)
            init()
        }
    }

    override fun onDestroy() {
        rankAdapter.clearDataList()
        // The presenter disposes any running request and drops its view reference, so no late
        // result reaches this destroyed fragment.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun immersionBarEnabled() = true
}
