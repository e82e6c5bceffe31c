/*
 * Shows the recommendation tab as a paged list inside a pull-to-refresh layout. Refresh calls
 * presenter.load(true); load-more and scroll pre-load call load(false). Results come back through
 * showRewardList and showMoreRewards, which replace or append adapter data, and through
 * showEmptyState and showLoadingState, which end the refresh or load-more animation. Calling
 * autoRefresh at the end of initAfterCreate triggers the first load.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.rv.setPreLoadMoreHandler
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.tabbase.HomePageBaseFragment

/**
 * - desc  推荐TAB页
 */
class PageRecFragment : HomePageBaseFragment(), RecTabRefreshable {
    /**
     * Created in initAfterCreate, before the RecyclerView is set up, so the list and the show
     * callbacks share one adapter.
     */
    private var adapter: CommonSelfRefreshAdapter? = null
    private var presenter: BannerView? = null

    override fun getLayoutId(): Int {
        return R.layout.home_main_page_rec_fragment
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        adapter = CommonSelfRefreshAdapter()
        view!!.findViewById<RecyclerView>(R.id.articleList).apply {
            adapter = this@PageRecFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // 还有更多数据且刷新控件空闲时预加载下一页
            setPreLoadMoreHandler {
                // The presenter is assigned only after this handler is installed, so a pre-load
                // before then does nothing.
                presenter?.let { presenter ->
                    if (presenter.hasMore()) {
                        // Loads only in state None, so a pre-load never overlaps a refresh or
                        // load-more already running.
                        when (this@PageRecFragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).getState()) {
                            RefreshState.None -> {
                                this@PageRecFragment.presenter?.load(false)
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
        presenter = PageRecPresenter(1).apply {
            bindBanner(this@PageRecFragment)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                presenter?.load(true)
            }
            setOnLoadMoreListener {
                presenter?.load(false)
            }
            // Starts the refresh animation and fires the refresh listener, so load(true) fetches
            // the first page.
            autoRefresh()
        }
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        adapter?.clearDataList()
        super.onDestroyView()
    }

    /**
     * 显示刷新加载结果
     */
    override fun showLoadingState(result: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        // Ends load-more after a 100 ms delay; hasMore = false gives noMoreData = true, and the
        // footer then shows that no more data is left.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(
            100,
            result,
            !hasMore
        )
    }

    override fun showRewardList(list: List<Any>?) {
        super.showRewardList(list)
        if (isUnSafeState()) return
        adapter?.setDataList(list)
    }

    override fun showEmptyState(result: Boolean, hasData: Boolean) {
        if (isUnSafeState()) return
        // Ends refresh after a 100 ms delay; hasData = false marks the list as having no more
        // data.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(
            100,
            result,
            !hasData
        )
    }

    override fun showMoreRewards(list: List<Any>?) {
        super.showMoreRewards(list)
        if (isUnSafeState()) return
        adapter?.appendList(list)
    }

    override fun getRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.articleList)
    }

    override fun refreshTab() {
        // Throws if the fragment has no view.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }
}
