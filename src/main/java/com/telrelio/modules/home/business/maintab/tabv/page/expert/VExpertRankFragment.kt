/*
 * Shows an expert ranking screen with a sport switch, a server-provided row of filter items, an
 * optional return-range switch and a paged expert list. The current query lives in sportType,
 * filterKey and returnRange. Every control writes one of these and asks ExpertRankPresenter for
 * page 1 again, while the refresh layout's load-more footer asks for the next page. Results come
 * back through onDataLoaded, which redraws the filter row and replaces the list, and through
 * onLoadMore, which appends items and closes the footer. applyParams can preset the query before
 * the view exists or reload it afterwards.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.expert

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.CircleDialogFactory
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.home.business.maintab.tabv.page.expert.model.VExpertLinearFilterResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VExpertRankFragment : BaseEventFragment(), ExpertRankView {

    private var presenter: ExpertRankPresenter? = null
    /**
     * Query state read by every load: "1" selects the first sport tab, and any other value, null
     * included, selects the second.
     */
    private var sportType: String? = null
    private var filterKey: String? = null
    /**
     * Null or any unknown value maps to the third return tab; applyParams replaces null with day3.
     */
    private var returnRange: String? = null
    /**
     * Holds the filter items built in renderLinearFilter, while rankAdapter holds the expert rows.
     */
    private val filterAdapter = CommonSelfRefreshAdapter()
    private val rankAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int = R.layout.v_expert_rank_frament_layout

    override fun immersionBarEnabled(): Boolean = true

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<View>(R.id.vExpertRankBackIcon).setIntervalClickListener { activity?.finish() }
        requireView().findViewById<View>(R.id.vExpertPageTitle).setIntervalClickListener { activity?.finish() }
        initImmersionBar()

        requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView).setTabData(
            arrayOf("足球", "篮球")
        )
        // The initial selection comes from state set through applyParams before the view was
        // created.
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView).currentTab =
            if (sportType != "1") 1 else 0
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(p0: Int) {
                    // Tab 0 maps to "1" and tab 1 to "2", the inverse of the mapping used to set
                    // currentTab.
                    sportType = if (p0 == 0) {
                        "1"
                    } else {
                        "2"
                    }
                    showLoadingFloatDialog()
                    // Re-enables the footer in case an earlier short page marked the list as
                    // finished; every page-1 reload does this first.
                    requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout)
                        .setNoMoreData(false)
                    presenter?.loadData(true, sportType, filterKey, returnRange)
                }

                override fun onTabReselect(p0: Int) {
                }
            })

        requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankLinearFilter).adapter = filterAdapter
        requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankList).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankList).adapter = rankAdapter
        // Pulling the footer loads the next page through onRefresh, despite that method's name.
        requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout).setOnLoadMoreListener {
            onRefresh(
                it
            )
        }

        requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab).setTabData(arrayOf("近3天", "近7天", "近10场"))
        // Example: returnRange "day7" selects tab 1, and "last_10" or null selects tab 2.
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab).currentTab =
            when (returnRange) {
                "day3" -> 0
                "day7" -> 1
                else -> 2
            }
        requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(p0: Int) {
                    returnRange = when (p0) {
                        0 -> "day3"
                        1 -> "day7"
                        else -> "last_10"
                    }
                    showLoadingFloatDialog()
                    requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout)
                        .setNoMoreData(false)
                    presenter?.loadData(true, sportType, filterKey, returnRange)
                }

                override fun onTabReselect(p0: Int) {
                }
            })

        // The full-screen loading view covers the first load, later reloads use the floating
        // dialog, and onDataLoaded dismisses both.
        showLoading()
        // The presenter exists only from here on; earlier calls on it are skipped by the null-safe
        // operator.
        presenter = ExpertRankPresenter()
        presenter?.attachView(this)
        presenter?.loadData(true, sportType, filterKey, returnRange)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.vExpertRankStatusBarView))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun onRefresh(refreshEvent: RefreshLayout) {
        // Passing false makes the presenter advance its page counter and answer through
        // onLoadMore.
        presenter?.loadData(false, sportType, filterKey, returnRange)
    }

    /**
     * With refresh false or null the values are only stored for initAfterCreate or the next load.
     * With true the view must already exist, because requireView is used.
     */
    fun applyParams(st: String?, fk: String?, range: String?, refresh: Boolean? = false) {
        this.sportType = st
        // Example: a null range becomes day3, which selects the first return tab.
        this.returnRange = range ?: "day3"
        this.filterKey = fk
        if (refresh == true) {
            showLoadingFloatDialog()
            requireView().findViewById<SegmentTabLayout>(R.id.vExpertSwitchView).currentTab =
                if (sportType != "1") 1 else 0
            requireView().findViewById<SegmentTabLayout>(R.id.vExpertReturnTab).currentTab =
                when (returnRange) {
                    "day3" -> 0
                    "day7" -> 1
                    else -> 2
                }
            presenter?.loadData(true, sportType, filterKey, returnRange)
        }
    }

    private fun renderLinearFilter(response: VExpertLinearFilterResponse?) {
        val notice = response?.notice
        // The notice icon gets a click handler only when the response carries a non-empty notice.
        if (!notice.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.vExpertRankQuestionIcon).setIntervalClickListener {
                showNoticeDialog(notice)
            }
        }
        val list = response?.list
        // With no filter items the row is hidden, and the return container keeps its previous
        // visibility.
        if (list == null || list.isEmpty()) {
            requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankLinearFilter).visibility = View.GONE
            return
        }
        // One grid column per item keeps all filters in a single row; three items give three equal
        // columns.
        requireView().findViewById<ArenaRecyclerView>(R.id.vExpertRankLinearFilter).layoutManager =
            GridLayoutManager(context, list.size)
        val adapterList = arrayListOf<Any>()
        updateReturnContainerVisibility()
        // Each item is rebuilt with the current filterKey, so after every refresh the row marks
        // the active filter.
        list.forEach { item ->
            adapterList.add(
                com.telrelio.modules.home.business.maintab.tabv.page.god.vhs.VFilterItemPresenter(item, filterKey) {
                    // Selecting an item replaces the filter, shows or hides the return switch,
                    // reloads page 1 and then updates the selected state of every entry in the
                    // row.
                    filterKey = it
                    updateReturnContainerVisibility()
                    showLoadingFloatDialog()
                    requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout)
                        .setNoMoreData(false)
                    presenter?.loadData(true, sportType, filterKey, returnRange)
                    // update selected state for all items
                    adapterList.forEach { any ->
                        if (any is com.telrelio.modules.home.business.maintab.tabv.page.god.vhs.VFilterItemPresenter) {
                            (any).setItemData(filterKey)
                            any.refreshSelf()
                        }
                    }
                }
            )
        }
        filterAdapter.setDataList(adapterList)
    }

    private fun updateReturnContainerVisibility() {
        // The return switch shows only for return_rate, the one key for which the presenter sends
        // the range.
        if (filterKey == "return_rate") {
            requireView().findViewById<FrameLayout>(R.id.vExpertReturnContainer).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.vExpertReturnContainer).visibility =
                View.GONE
        }
    }

    private fun showNoticeDialog(message: String) {
        // The dialog takes 70 percent of the width and has one confirm button whose listener is
        // null.
        CircleDialogFactory.CircleDialogBuilder()
            .setWidth(0.7f)
            .configText {
                configureNoticeText(message, it)
            }
            .configPositive {
                configureConfirmButton(it)
            }
            .setPositive("确定", null)
            .show(activity?.supportFragmentManager)
    }

    private fun configureNoticeText(message: String, params: TextParams) {
        params.b = message
        params.f = 14
        params.e = Color.parseColor("#FF333333")
    }

    private fun configureConfirmButton(params: ButtonParams) {
        params.b = Color.parseColor("#ff2f86f6")
    }

    override fun onDataLoaded(
        response: VExpertLinearFilterResponse?,
        result: List<Any>
    ) {
        // Both indicators are dismissed because a refresh may have started from the first load or
        // from a control.
        dismissLoading()
        dismissLoadingFloatDialog()
        // A refresh drops a load-more still running, so its footer is finished here.
        requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout).finishLoadMore()

        renderLinearFilter(response)
        // Replaces the whole list; a failed refresh arrives as an empty list, so the screen
        // empties.
        rankAdapter.setDataList(result)
    }


    override fun onLoadMore(result: List<Any>) {
        // Ten items count as a full page. Example: 7 new items close the footer until a reload
        // calls setNoMoreData(false), while 10 items leave it open.
        if (result.size < 10) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.vExpertRefreshLayout).finishLoadMore()
        }
        // Appending still runs for an empty page and simply adds nothing.
        rankAdapter.appendList(result)
    }

    override fun onDestroy() {
        // The list is cleared and the presenter detached before base teardown, so late results
        // find no view.
        rankAdapter.clearDataList()
        presenter?.onDestroy()
        super.onDestroy()
    }
}
