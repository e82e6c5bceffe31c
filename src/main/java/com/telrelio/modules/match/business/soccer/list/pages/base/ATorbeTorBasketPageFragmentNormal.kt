/*
 * Adds a shared list adapter and a refresh layout to the share-capable base fragment, so
 * subclasses fill one RecyclerView with match rows, an empty placeholder or a reload row.
 * bindAdapter attaches the adapter, the show methods replace its whole data list, and
 * refreshVisibleItems asks each match row to redraw itself.
 */
package com.telrelio.modules.match.business.soccer.list.pages.base

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.vhs.empty.MatchErrorReloadPresenter
import com.telrelio.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter

abstract class ATorbeTorBasketPageFragmentNormal : ATorbeTorBasketPageFragment() {

    /**
     * Created eagerly, so bindAdapter and the show methods work before any subclass setup. Setting
     * it to null turns them into no-ops.
     */
    protected var adapter: CommonSelfRefreshAdapter? = CommonSelfRefreshAdapter()

    private var refreshLayout: SmartRefreshLayout? = null

    protected fun getRefreshLayout(): SmartRefreshLayout? {
        return refreshLayout
    }

    protected fun setRefreshLayout(refreshLayout: SmartRefreshLayout?) {
        this.refreshLayout = refreshLayout
    }

    /**
     * Renamed on the JVM to avoid a clash with the getter generated for the adapter property.
     */
    @JvmName("adapterOf")
    protected fun getAdapter(): CommonSelfRefreshAdapter? {
        return adapter
    }

    protected fun bindAdapter(recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }
        recyclerView.adapter = adapter
    }

    protected open fun showEmptyList() {
        val list1 =
            listOf(
                EmptyStates.articleEmptyWithText(
                    centered = true,
                    tip = "暂无比赛内容～"
                )
            )
        adapter?.setDataList(list1)
    }

    /**
     * Both null and an empty list show the placeholder row instead of a blank list.
     */
    protected open fun showDataOrEmpty(data: List<Any>?) {
        if (data.isNullOrEmpty()) {
            showEmptyList()
        } else {
            adapter?.setDataList(data)
        }
    }

    protected fun showErrorResult() {
        val list =
            listOf(
                MatchErrorReloadPresenter("1") {
                    // Reloading works only after setRefreshLayout has supplied a layout. Otherwise
                    // the callback does nothing.
                    getRefreshLayout()?.autoRefresh()
                }
            )
        adapter?.setDataList(list)
    }

    open fun refreshVisibleItems() {
        // 如果 fragment 已经销毁，直接跳过
        if (isUnSafeState()) return
        // A null adapter ends the method. Placeholder and error rows are skipped by the type check
        // below.
        for (item in adapter?.dataList ?: return) {
            if (item !is MatchSoccerItemPresenter) continue
            item.refreshSelf()
        }
    }
}
