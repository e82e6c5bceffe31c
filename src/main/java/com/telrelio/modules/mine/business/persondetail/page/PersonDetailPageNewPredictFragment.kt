/*
 * Shows a user's prediction statistics in a paged list, filtered by four segment tabs, with a
 * PersonStatsPresenter sending the first page to showList and later pages to showMore.
 * bindArguments must run before the view is created, because initAfterCreate builds the presenter
 * from userId and the parent LoadingCallback is only reached through the stored field. tabIndex is
 * the shared state: every load passes it, whether it comes from a tab switch, a refresh or
 * load-more, so all pages stay within the selected filter.
 */
package com.telrelio.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import mine.persondetail.LoadingCallback
import mine.persondetail.RefreshListener
import app.person.detail.PersonDetailListView
import app.article.predict.PersonStatsPresenter

class PersonDetailPageNewPredictFragment : BaseEventChildPageFragment(), RefreshListener,
    PersonDetailListView {
    /**
     * Built in initAfterCreate and released in onDestroy; it stays null until the view exists, so
     * earlier calls do nothing.
     */
    private var predictPresenter: PersonStatsPresenter? = null
    private var adapter: CommonSelfRefreshAdapter? = null
    private var userId: String? = null
    private var parent: LoadingCallback? = null
    /**
     * Set by setRefreshing with the refresh flag and read by onRefresh to choose between passing
     * the request to the parent and reloading here.
     */
    private var visibleToUser: Boolean = false
    private var tabIndex = 0
    private val tabTitles = arrayOf("全部", "足球", "篮球", "14场任九")
    override fun onRefresh() {
        if (visibleToUser) {
            parent?.setRefreshing(true)
        } else {
            // Clears the end-of-list mark left by showMore, so load-more works again after page
            // one reloads.
            requireView().findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)
                .setNoMoreData(false)
            predictPresenter?.loadData(true, tabIndex)
        }
    }

    override fun showList(result: List<Any>) {
        adapter?.setDataList(result)
    }

    override fun showMore(result: List<Any>) {
        // Fewer than 10 items means the last page was reached
        if (result.size < 10) {
            // A page of 7 items stops paging here until a refresh or a tab switch calls
            // setNoMoreData(false). A page of exactly 10 leaves load-more open.
            requireView().findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout).finishLoadMoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout).finishLoadMore()
        }
        adapter?.appendList(result)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        visibleToUser = isRefreshing
        parent?.setRefreshing(isRefreshing)
    }

    override fun getLayoutId(): Int {
        return R.layout.person_detail_new_predict_layout
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Load-more requests the next page of the current tab, and the result arrives in showMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout).setOnLoadMoreListener {
            predictPresenter?.loadData(false, tabIndex)
        }
        requireView().findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)
            .setLayoutManager(LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false))
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)
            .setAdapter(adapter)
        requireView().findViewById<SegmentTabLayout>(R.id.personStatisticsSwitch)
            .setTabData(
                tabTitles
            )
        requireView().findViewById<SegmentTabLayout>(R.id.personStatisticsSwitch)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The new filter is stored first so that later load-more calls use it. Then
                    // paging is reopened and page one is reloaded.
                    tabIndex = position
                    requireView().findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)
                        .setNoMoreData(false)
                    predictPresenter?.loadData(true, tabIndex)
                }

                override fun onTabReselect(position: Int) {

                }

            })
        // If the view is rebuilt while the fragment lives, the earlier presenter is still held
        // here, so it is released before the new one is attached.
        predictPresenter?.onDestroy()
        predictPresenter = PersonStatsPresenter(userId)
        predictPresenter?.attachView(this)
        predictPresenter?.loadData(true, tabIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        predictPresenter?.onDestroy()
    }

    fun bindArguments(userId: String?, parent: LoadingCallback) {
        this.userId = userId
        this.parent = parent
    }
}
