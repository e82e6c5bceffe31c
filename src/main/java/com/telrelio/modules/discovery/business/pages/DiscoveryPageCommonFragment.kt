/*
 * Runs a pull-to-refresh list page on the layout's SmartRefreshLayout and RecyclerView, and leaves
 * the fetching to subclasses through loadData. initAfterCreate wires refresh to loadData(true) and
 * load-more to loadData(false), attaches the adapter, observes login changes and starts a refresh.
 * Subclasses report back through showDataList, appendDataList, replaceDataList or onLoadError, and
 * each one finishes the matching spinner and re-enables both gestures. A login change only raises
 * a flag, and the next onResume turns it into one refresh.
 */
package com.telrelio.modules.discovery.business.pages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.telrelio.modules.businessbase.vhs.empty.CommonEmptyReloadPresenter
import com.telrelio.modules.businessbase.vhs.empty.EmptyDecorationHelper
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager

/**
 * 列表类型的发现页基类。
 */
abstract class DiscoveryPageCommonFragment : BaseEventChildPageFragment() {
    /**
     * One adapter serves every callback: showDataList and replaceDataList replace its contents,
     * and appendDataList adds to them.
     */
    private val adapter = CommonSelfRefreshAdapter()
    /**
     * Set by the login observer and cleared in onResume, so several login changes while the page
     * is away still cause only one refresh.
     */
    private var pendingRefresh = false
    /**
     * Handed to EmptyDecorationHelper together with each fully refreshed list.
     */
    private val itemGap =
        RvMiddleItemGap(
            DpiUtil.dp2px(0.5f),
            false,
            ColorUtils.getColorInt(R.color.c_F5F5F5),
            DpiUtil.dp2px(16f),
            DpiUtil.dp2px(16f),
            false
        )

    /**
     * 刷新失败时展示的错误态列表。
     */
    protected open fun createErrorItems(): List<CommonEmptyReloadPresenter> = listOf(EmptyStates.errorEmpty(true))

    /**
     * 刷新结果为空时展示的空态列表。
     */
    protected open fun createLoadingItems(): List<CommonEmptyPresenter> = listOf(EmptyStates.basketEmpty(true))

    /**
     * 未禁用刷新时自动触发刷新。
     */
    private fun autoRefreshIfNeeded() {
        if (!isRefreshDisabled()) {
            // SmartRefreshLayout's autoRefresh shows the header and calls the refresh listener,
            // which runs loadData(true).
            requireView().findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView).autoRefresh()
        }
    }

    /**
     * 数据更新后重置刷新控件。
     */
    private fun resetRefreshState() {
        // Runs after every outcome, failures included, so refresh and load-more both end up
        // enabled again.
        if (isViewUncreated()) return
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.setEnableRefresh(true)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.setEnableLoadMore(true)
    }

    /**
     * 业务侧实现的列表加载逻辑。
     */
    abstract fun loadData(isRefresh: Boolean)

    override fun getLayoutId(): Int = R.layout.discovery_main_tab_page_common

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Listeners and adapter must be in place before autoRefreshIfNeeded below, or the first
        // refresh would reach no loadData and fill no adapter.
        initRefreshListeners()
        initRecyclerView()
        UserLoginManager.getLazyInstance().bindObserver(
            this,
            object : LoginObserverAdapter() {
                override fun onLoginStateChanged(isLogin: Boolean) {
                    // Only records the change, because the refresh should run once the page is
                    // shown again.
                    pendingRefresh = true
                }
            },
        )
        autoRefreshIfNeeded()
    }

    /**
     * 登录状态变化后，回到页面时自动刷新一次。
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // Cleared before refreshing, so a later resume without a new login change does not
            // refresh again.
            pendingRefresh = false
            autoRefreshIfNeeded()
        }
    }

    /**
     * 是否关闭刷新能力。
     */
    protected open fun isRefreshDisabled(): Boolean = false

    /**
     * 初始化列表控件。
     */
    protected open fun initRecyclerView() {
        val rv = requireView().findViewById<ArenaRecyclerView>(R.id.disMainTabPageList)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        rv.clearDefaultAnim()
    }

    /**
     * 绑定刷新与加载更多监听。
     */
    private fun initRefreshListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView).setOnRefreshListener { loadData(true) }
        requireView().findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView).setOnLoadMoreListener { loadData(false) }
    }

    /**
     * 刷新后设置列表数据。
     */
    fun showDataList(
        list: List<Any>?,
        hasMore: Boolean,
    ) {
        // Results can arrive late, so this returns early whenever isViewUncreated() reports true.
        if (isViewUncreated()) return
        val mainListRv = view?.findViewById<RecyclerView>(R.id.disMainTabPageList)
        EmptyDecorationHelper.updateDecoration(list, mainListRv, itemGap)
        adapter.setDataList(list)
        // When hasMore is false, the footer enters the no-more-data state and load-more stays off
        // until a later setNoMoreData(false).
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.setNoMoreData(!hasMore)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishRefresh(true)
        resetRefreshState()
    }

    /**
     * 加载更多时追加数据。
     */
    fun appendDataList(
        list: List<Any>?,
        hasMore: Boolean,
    ) {
        if (isViewUncreated()) return
        // The decoration is not updated here, so the one chosen by the last full refresh stays.
        adapter.appendList(list)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.setNoMoreData(!hasMore)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishLoadMore(true)
        resetRefreshState()
    }

    /**
     * 刷新失败时替换列表并展示错误态。
     */
    fun replaceDataList(list: List<Any>?) {
        if (isViewUncreated()) return
        adapter.setDataList(list)
        // Marks the refresh as failed while keeping the supplied list; the user fragment passes
        // createErrorItems here.
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishRefresh(false)
        resetRefreshState()
    }

    /**
     * 加载失败时结束刷新状态。
     */
    fun onLoadError() {
        if (isViewUncreated()) return
        // Both spinners are finished as failed because the caller does not say which one was
        // running; the adapter contents stay unchanged.
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishRefresh(false)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishLoadMore(false)
        resetRefreshState()
    }
}
