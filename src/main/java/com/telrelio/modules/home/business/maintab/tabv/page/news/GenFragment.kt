/*
 * Shows a pull-to-refresh, load-more list of news items. initAfterCreate builds a
 * CommonSelfRefreshAdapter and a GenPresenterImpl, wires SmartRefreshLayout's refresh and
 * load-more callbacks to the presenter, and starts an automatic refresh. The presenter answers
 * through showFirstPage and showNextPage, which replace or append adapter data and set the
 * layout's no-more-data flag. A back button opens MainTabActivity with tab extras. The presenter
 * lives until onDestroy, while the adapter's items are cleared with the view.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout

class GenFragment : BaseFragment(), GenView {

    private var adapter: CommonSelfRefreshAdapter? = null
    private var presenter: GenPresenterContract? = null

    override fun getLayoutId(): Int = R.layout.gen_layout_fragment

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.genMoreRecycleView).setAdapter(adapter)
        requireView().findViewById<ArenaRecyclerView>(R.id.genMoreRecycleView)
            .setLayoutManager(LinearLayoutManager(context))
        // The presenter is created and attached before autoRefresh below fires the refresh
        // listener; otherwise the null-safe calls in refreshData would load nothing.
        presenter = GenPresenterImpl()
        presenter?.attachView(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout)
            .setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout)
            .setOnRefreshListener { refreshData(it) }
        requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout)
            .setOnLoadMoreListener { loadMoreData(it) }
        setIntervalClickListener(requireView().findViewById<View>(R.id.genBackHome)) {
            val intent = Intent(context, MainTabActivity::class.java)
            intent.putExtra("main_tab_action", 1)
            intent.putExtra("main_home_tab", 8)
            context?.startActivity(intent)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout).autoRefresh()
    }

    private fun refreshData(refreshEvent: RefreshLayout) {
        // Refresh resets the presenter's page counter to 1, so the empty-result retry walk starts
        // over from the first page.
        presenter?.setPage(1)
        presenter?.loadPage(true, false)
    }

    private fun loadMoreData(refreshEvent: RefreshLayout) {
        // Load-more keeps the current page and lets the presenter advance its request page by one.
        presenter?.loadPage(false, true)
    }

    override fun showFirstPage(list: List<Any>?, page: Int) {
        // Checked before any layout call, as in showNextPage: a late result may find the view gone.
        if (isUnSafeState || isViewUncreated) {
            return
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout).finishRefresh()
        // An empty or null list is treated as the end only when the presenter reports page 3. For
        // example, an empty result at page 1 still replaces the adapter data with the empty list.
        if ((list == null || list.isEmpty()) && (page == 3)) {
            requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout).finishLoadMoreWithNoMoreData()
        } else {
            // Reopens load-more in case an earlier page set the no-more-data flag.
            requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout).setNoMoreData(false)
            adapter?.setDataList(list)
        }
    }

    override fun showNextPage(list: List<Any>?, page: Int) {
        if (isUnSafeState || isViewUncreated) {
            return
        }
        // Stops the load-more spinner before deciding whether the list has ended.
        requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout).finishLoadMore()
        if ((list == null || list.isEmpty()) && (page == 3)) {
            // Setting the flag stops later swipes from asking the presenter for more.
            requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout).setNoMoreData(true)
        } else {
            // appendList adds the new presenters after the existing items.
            adapter?.appendList(list)
            requireView().findViewById<SmartRefreshLayout>(R.id.genLoadMoreLayout).setNoMoreData(false)
        }
    }

    override fun onDestroy() {
        // The presenter's onDestroy disposes the running load and drops its view reference, so no
        // late result reaches this fragment.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Only the adapter's items go with the view; the presenter is kept until onDestroy.
        adapter?.clearDataList()
        super.onDestroyView()
    }
}
