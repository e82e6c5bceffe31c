/*
 * Shows a user's vote list with load-more only, because pull-to-refresh is turned off on the inner
 * layout. A PredictListPresenter, held as a PersonFollowPresenter, sends pages of up to 20 items
 * to showRefreshedList and showMoreList. Both callbacks use the page size to decide whether more
 * can be loaded: a full page of 20 keeps paging open, and anything shorter closes it. The parent's
 * refresh reaches this tab through onRefresh, and bindArguments must run before initAfterCreate,
 * which builds the presenter from userId.
 */
package com.telrelio.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import mine.persondetail.LoadingCallback
import mine.persondetail.RefreshListener
import app.person.detail.PersonFollowPresenter
import app.person.detail.PersonFollowView
import app.article.predict.PredictListPresenter

class PersonDetailPageVoteFragment : BaseEventChildPageFragment(), RefreshListener,
    PersonFollowView {

    private val adapter = CommonRenderAdapter()

    private var userId: String? = null

    private var parent: LoadingCallback? = null
    private var presenter: PersonFollowPresenter? = null

    override fun onRefresh() {
        // Load-more is re-enabled before page one is requested again. showRefreshedList then
        // decides from the new page size whether more data may follow.
        requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).setEnableLoadMore(true)
        presenter?.refreshList(true)
    }

    override fun showRefreshedList(list: List<Any>?) {
        if (isViewUncreated()) {
            return
        }
        // Stops any load-more footer that is still shown before the first page is applied.
        requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).finishLoadMore()
        // An empty first page leaves the rows already in the adapter in place and only marks the
        // end of the list.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).setNoMoreData(true)
        } else {
            // The new page replaces every row. For example, 13 rows end paging, while 20 rows let
            // the next load-more fire.
            adapter.setDataList(list)
            // A full page of 20 items means more may follow
            if (list!!.size == 20) {
                requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).setNoMoreData(false)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).setNoMoreData(true)
            }
        }
    }

    override fun showMoreList(list: List<Any>?) {
        if (isViewUncreated()) {
            return
        }
        // A null or empty page leaves the list unchanged and ends paging.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).finishLoadMoreWithNoMoreData()
        } else {
            // Later pages use the same 20-item rule: 20 keeps paging open and 5 ends it, and the
            // rows are appended either way.
            if (list!!.size == 20) {
                requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).finishLoadMore()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).finishLoadMoreWithNoMoreData()
            }
            adapter.appendList(list)
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isViewUncreated()) {
            return
        }
        parent?.setRefreshing(isRefreshing)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_load_more_layout
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.commonLoadMoreRecycleView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.commonLoadMoreRecycleView).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).setEnableLoadMore(true)
        // Pull-to-refresh is off here, so a refresh only arrives from the parent through
        // onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).setEnableRefresh(false)
        // Load-more asks the presenter for the next page, which is answered in showMoreList.
        requireView().findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout).setOnLoadMoreListener {
            presenter?.refreshList(false)
        }
        presenter = PredictListPresenter(userId)
        presenter?.bindView(this)
        presenter?.refreshList(true)
    }

    /**
     * The presenter lives until the fragment is destroyed, not the view. Callbacks arriving in
     * between are stopped by isViewUncreated in each of the view callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        presenter = null
    }

    fun bindArguments(userId: String?, parent: LoadingCallback) {
        this.userId = userId
        this.parent = parent
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Passes the user id to putParam as uid whenever the tab becomes visible, or an empty
            // string when none was bound.
            putParam("uid", this.userId ?: "")
        }
    }

    override fun getEventId(): String {
        return "page_person_detail_vote"
    }

    override fun getEventName(): String {
        return "个人主页投票"
    }
}
