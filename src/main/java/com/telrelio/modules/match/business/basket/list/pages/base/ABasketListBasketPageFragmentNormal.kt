/*
 * Base class for list pages that show one of three things in a single CommonSelfRefreshAdapter:
 * match rows, an empty-state item or an error item. Subclasses assign refreshLayout and call
 * bindAdapter; the show methods only replace the adapter's dataList, so nothing appears on screen
 * until bindAdapter has attached the adapter to a RecyclerView.
 */
package com.telrelio.modules.match.business.basket.list.pages.base

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.vhs.empty.MatchErrorReloadPresenter

/**
 * 带刷新布局、空数据和错误状态展示的列表页基类
 */
abstract class ABasketListBasketPageFragmentNormal : ABasketListBasketPageFragment() {
    protected var refreshLayout: SmartRefreshLayout? = null

    protected var adapter: CommonSelfRefreshAdapter? = CommonSelfRefreshAdapter()
        private set

    protected fun bindAdapter(view: RecyclerView?) {
        val nonNullView = view ?: return
        nonNullView.adapter = adapter
    }

    /**
     * 空数据的展示
     */
    protected open fun showEmptyState() {
        val list = listOf(
            EmptyStates.basketEmpty(true, "暂无比赛内容～")
        )
        adapter?.dataList = list
    }

    /**
     * 展示data fetch error的状态
     */
    protected fun showErrorResult() {
        val list = listOf(
            MatchErrorReloadPresenter("2") {
                // Retrying runs the refresh layout's auto refresh, so the reload goes through the
                // page's normal refresh handling. It does nothing if refreshLayout was never set.
                refreshLayout?.autoRefresh()
            }
        )
        adapter?.dataList = list
    }

    protected open fun showList(list: List<Any>?) {
        // Null and empty lists both fall back to the empty-state item, so the adapter never
        // receives an empty list from here.
        if (list.isNullOrEmpty()) {
            showEmptyState()
            return
        }
        adapter?.dataList = list
    }
}
