/*
 * Shows one tab of a circle's detail list in a RecyclerView. A lazily built presenter pushes
 * results back through showData, appendData, setLoading and finishRefresh, and each of these is
 * skipped once the view is gone. The host must call setCircleId and setTabType, and normally
 * setPageListener, before the presenter is first created, because the presenter captures those
 * values at creation. The adapter survives view recreation. The presenter is released with the
 * view and rebuilt on the next getPresenter call.
 */
package com.telrelio.modules.home.business.circle.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment

/**球迷详情的tab的frg*/
internal open class BallDetailTabFragment : BaseEventChildPageFragment() ,BallDetailTabView, RefreshableTab {
    private var adapter: CommonSelfRefreshAdapter? = null
    private var pageListener: TabEventListener? = null

    /**所属的球圈id*/
    private var circleId: String? = null
    private var tabType :Int? = null
    private var presenter: IBallDetailTabPresenter? = null
    private var hasData = false

    override fun genContentView(inflater: LayoutInflater, container: ViewGroup?) = null

    override fun getLayoutId() = R.layout.ball_circle_detail_tab_fragment

    override fun loadMore() {
        getPresenter()?.loadData(true)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // A null circleId is stored as an empty string.
        putParam("ball_circle_id", circleId ?: "")
        // The adapter is reused when the view is recreated, so the rows it holds are kept until
        // onDestroy clears them.
        if (adapter == null) {
            adapter = CommonSelfRefreshAdapter()
        }
        requireView().findViewById<RecyclerView>(R.id.circleDetailRv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.circleDetailRv).layoutManager = LinearLayoutManager(
            contentView.context
        )
        requireView().findViewById<RecyclerView>(R.id.circleDetailRv).addItemDecoration(RvMiddleItemGap(
            DpiUtil.dp2px(1f),false, ContextCompat.getColor(contentView.context, R.color.c_F5F5F5), DpiUtil.dp2px(16f),
            DpiUtil.dp2px(16f),
        ))
        // The load-more gesture first notifies the page listener, then asks the presenter for data
        // with false, while loadMore() passes true.
        requireView().findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout).setOnLoadMoreListener {
            getPageListener()?.onPullRefresh()
            getPresenter()?.loadData(false)
        }
    }

    override fun showData(data: List<Any>?) {
        if (isViewUncreated()) return
        // hasData becomes true on the first showData call, even when data is null or empty, and is
        // never reset.
        if (!hasData) {
            hasData = true
        }
        adapter?.setDataList(data)
    }

    override fun setLoading(loading: Boolean) {
        if (isViewUncreated()) return
        pageListener?.onLoadingChanged(loading)
    }

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {
        if (isViewUncreated()) return
        // Finishes the load-more animation after a 300 ms delay; hasMore false tells the layout
        // there is no more data.
        view?.findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout)?.finishLoadMore(300, success,!hasMore)
        pageListener?.onRefreshFinished()
    }

    override fun appendData(data: List<Any>?) {
        if (isViewUncreated()) return
        adapter?.appendList(data)
    }

    override fun onDestroy() {
        adapter?.clearDataList()
        // presenter may already be null here, because onDestroyView releases it.
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Created lazily and bound to this fragment. It takes circleId and tabType at creation, so
     * set both before first use. A null tabType becomes 1 (the full list).
     */
    fun getPresenter(): IBallDetailTabPresenter? {
        if (presenter == null) {
            presenter = BallDetailTabPresenter(circleId, tabType ?: 1)
            presenter?.bindView(this)
        }
        return presenter
    }

    override fun getEventId(): String? {
        // tabType 1 and 2 map to event ids; null or any other value gives null, although
        // getPresenter treats a null tabType as 1.
        return when(tabType) {
            1 -> "page_ball_circle_detail_all"
            2 -> "page_ball_circle_detail_most_value"
            else -> null
        }
    }

    override fun getEventName(): String? {
        return when(tabType) {
            1 -> "球圈详情全部列表"
            2 -> "球圈详情精华列表"
            else -> null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the presenter here makes the next view build a fresh one with the current
        // circleId and tabType.
        presenter?.onDestroy()
        presenter = null
    }

    fun getPageListener(): TabEventListener? {
        return pageListener
    }

    fun isDataLoaded(): Boolean {
        return hasData
    }

    fun setCircleId(id: String?) {
        this.circleId = id
    }

    fun setTabType(type: Int?) {
        this.tabType = type
    }

    fun setPageListener(listener: TabEventListener?) {
        this.pageListener = listener
    }
}
