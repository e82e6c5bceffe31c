/*
 * Shows the user's purchased articles as a paged list, with an optional row of filter chips above
 * it. During setup the fragment builds the filter options from AppConfigManager flags and creates
 * and attaches PurchaseListPresenter. It then requests the first page for the current filterType.
 * The presenter calls back into showList for a fresh first page and into appendList for later
 * pages. Picking a filter, or scrolling to the end, sends another loadData call that uses the
 * shared filterType.
 */
package com.telrelio.modules.mine.business.purchase

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.home.business.maintab.tabv.page.god.vhs.FocusCount
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel
import com.telrelio.modules.main.business.start.model.AppConfigManager
import kotlinx.android.synthetic.main.purchase_article_activity_layout.*
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 我的购买文章
 */
class PurchaseArticleFragment : BaseFragment(), PurchaseListView {
    private val adapter = CommonSelfRefreshAdapter()
    private val filterAdapter = CommonSelfRefreshAdapter()
    private lateinit var presenter: PurchaseListPresenterContract

    override fun getLayoutId(): Int = R.layout.purchase_article_activity_layout

    /**
     * The filter key sent with every load. It defaults to "1" and is set to "2" for isExpertV
     * accounts.
     */
    private var filterType: String = "1"

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        //返回键
        commonTopClose.setIntervalClickListener {
            activity?.finish()
        }
        commonTopCount.text = "已购方案"
        purchaseFilterView.layoutManager = GridLayoutManager(context, 2)
        purchaseFilterView.adapter = filterAdapter
        val filterModels =
            if (AppConfigManager.getInstanceLazy().isExpertV) {
                filterType = "2"
                listOf(VFilterModel().apply {
                    key = "2"
                    name = "海外专家方案"
                })
            } else if (AppConfigManager.getInstanceLazy().isExpertOverseas) {
                listOf(VFilterModel().apply {
                    key = "1"
                    name = "大V号方案"
                })
            } else {
                listOf(VFilterModel().apply {
                    key = "1"
                    name = "大V号方案"
                }, VFilterModel().apply {
                    key = "2"
                    name = "海外专家方案"
                })
            }
        val items = mutableListOf<Any>().apply {
            filterModels.forEach {
                // The tap callback stores the chosen key (null becomes an empty string), updates
                // every FocusCount in this list, shows the loading dialog, and reloads from the
                // first page.
                add(FocusCount(it, "1") { selectKey ->
                    filterType = selectKey ?: ""
                    this.forEach { item ->
                        if (item is FocusCount) {
                            item.updateSelectedKey(selectKey)
                        }
                    }
                    showLoadingFloatDialog()
                    presenter.loadData(refresh = true, type = filterType)
                })
            }
        }
        filterAdapter.dataList = items
        // When only one filter option exists, the chip row is hidden. The preset filterType still
        // applies to every load.
        if (AppConfigManager.getInstanceLazy().isExpertV || AppConfigManager.getInstanceLazy().isExpertOverseas) {
            purchaseFilterView.visibility = View.GONE
        }
        // Only load-more is wired here. onRefresh actually asks the presenter for the next page,
        // because it passes refresh = false.
        purchaseRefreshLayout.setOnLoadMoreListener { onRefresh(it) }
        purchaseRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PurchaseArticleFragment.adapter
            addItemDecoration(
                RvMiddleItemGap(
                    DpiUtil.dp2px(
                        0.5f
                    ),
                    false,
                    Color.parseColor("#eeeeee")
                )
            )
        }
        // attachView has to run before loadData so the presenter has a view to call back. The
        // lateinit presenter field is assigned only after the first request has been sent.
        PurchaseListPresenter().run {
            attachView(this@PurchaseArticleFragment)
            loadData(true, filterType)
            presenter = this
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        presenter.loadData(refresh = false, type = filterType)
    }

    override fun immersionBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(purchaseTitleLayout)
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Replaces the whole list and closes the loading dialog opened by a filter tap. The list
     * always comes back in pages of 10 at most: a page of 7 items marks no more data, while a full
     * page of 10 just finishes the refresh.
     */
    override fun showList(result: List<Any>) {
        // Returns early without touching any views whenever isUnSafeState is true.
        if (isUnSafeState) return
        dismissLoadingFloatDialog()
        adapter.dataList = result
        if (result.size < 10) {
            purchaseRefreshLayout.setNoMoreData(true)
        } else {
            purchaseRefreshLayout.finishRefresh()
        }
    }

    /**
     * Adds the page to the end of the current list. Any page with fewer than 10 items turns off
     * further loading, and a full page only ends the load-more spinner.
     */
    override fun appendList(result: List<Any>) {
        if (isUnSafeState) return
        adapter.appendList(result)
        if (result.size < 10) {
            purchaseRefreshLayout.setNoMoreData(true)
        } else {
            purchaseRefreshLayout.finishLoadMore()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the presenter the fragment is going away once the base teardown has run.
        presenter.onDestroy()
    }

}
