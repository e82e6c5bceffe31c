/*
 * Shows a pageable, pull-to-refresh list of users whose title and requests come from a factory
 * taken from the launching intent. On creation it sets up the list, builds a
 * CommonUserListPresenterImpl with that factory, attaches itself as the presenter's view and
 * starts an automatic refresh. Refresh and load-more gestures both go to presenter.loadData, and
 * the presenter answers through the four CommonUserListView callbacks. Each callback fills the
 * adapter, closes the layout's loading state and turns both gestures back on. Every callback
 * returns early when isViewUncreated reports true, and onDestroyView detaches the presenter so its
 * later responses are dropped.
 */
package com.telrelio.modules.businesscommon.userlist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.common_user_list_fragment.*
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CommonUserListFragment : BaseFragment(), CommonUserListView {

    /**
     * Read from the "param_req_factory" extra. When it is absent, the title is set to null and the
     * presenter's loadData returns without sending a request.
     */
    @BindIntentParam(key = "param_req_factory")
    private var factory: CommonUserListFactory? = null

    private var presenter: CommonUserListPresenter? = null
    private val adapter = CommonSelfRefreshAdapter()


    override fun getLayoutId(): Int {
        return R.layout.common_user_list_fragment
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        userFollowRv.layoutManager = LinearLayoutManager(contentView.context)
        userFollowRv.adapter = adapter
        userFollowRv.clearDefaultAnim()
        // The row divider is 1dp thick in color c_F5F5F5. RvMiddleItemGap interprets the two 16dp
        // values and the boolean flags.
        userFollowRv.addItemDecoration(
            RvMiddleItemGap(DpiUtil.dp2px(1f), false, ContextCompat.getColor(contentView.context,
                R.color.c_F5F5F5), DpiUtil.dp2px(16f),DpiUtil.dp2px(16f),true)
        )

        userFollowBack.setIntervalClickListener {
            activity?.finish()
        }
        userFollowTitle.text = factory?.genTitle()

        // The presenter is attached before the listeners that call loadData are set, because an
        // unattached presenter drops every response.
        presenter = CommonUserListPresenterImpl(factory)
        presenter?.attachView(this)

        userFollowRefreshLayout.setOnRefreshListener { onRefreshTriggered(it) }
        userFollowRefreshLayout.setOnLoadMoreListener { onLoadMoreTriggered(it) }
        // Starts the first load through the refresh listener, so page 1 is fetched without a user
        // gesture.
        userFollowRefreshLayout.autoRefresh()
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(userFollowTitleFrame)
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Clears the rows, then detaches and drops the presenter, so its pending callbacks find no
     * view and return.
     */
    override fun onDestroyView() {
        adapter.clearDataList()
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * loadData(true) asks for page 1, and the presenter answers with onRefreshSucceeded or
     * onRefreshFailed.
     */
    private fun onRefreshTriggered(refreshLayout: RefreshLayout) {
        finishLoading(true)
        presenter?.loadData(true)
    }

    /**
     * loadData(false) asks for the page after the last one loaded. A failure leaves the page
     * number unchanged, so a retry asks for the same page again.
     */
    private fun onLoadMoreTriggered(refreshLayout: RefreshLayout) {
        finishLoading(false)
        presenter?.loadData(false)
    }

    // While one load runs, the other direction is switched off; restoreLoadState turns both back on
    private fun finishLoading(isRefresh:Boolean){
        // Leaves the layout untouched when isViewUncreated reports true, as each callback below
        // also does.
        if (isViewUncreated()){
            return
        }

        if (isRefresh){
            userFollowRefreshLayout?.setEnableLoadMore(false)
        }else{
            userFollowRefreshLayout?.setEnableRefresh(false)
        }
    }

    private fun restoreLoadState() {
        if (isViewUncreated()){
            return
        }
        userFollowRefreshLayout?.setEnableRefresh(true)
        userFollowRefreshLayout?.setEnableLoadMore(true)
    }

    /**
     * The presenter passes hasMore true for any non-empty first page. It passes false with the
     * single empty-state row, so an empty list shows one row and is marked as having no more data.
     */
    override fun onRefreshSucceeded(items: List<Any>?, hasMore: Boolean) {
        if (isViewUncreated()){
            return
        }
        adapter.setDataList(items)
        userFollowRefreshLayout?.apply {
            setNoMoreData(!hasMore)
            finishRefresh(true)
        }
        restoreLoadState()
    }

    /**
     * When items is given, it replaces the shown list; otherwise the adapter keeps whatever list it
     * already showed.
     */
    override fun onRefreshFailed(items: List<Any>?) {
        if (isViewUncreated()){
            return
        }

        // This presenter always passes a single message-empty row here, so a failed refresh
        // replaces the old rows.
        if (items != null) {
            adapter.setDataList(items)
        }
        userFollowRefreshLayout?.finishRefresh(false)
        restoreLoadState()
    }

    override fun onLoadMoreSucceeded(items: List<Any>?, hasMore: Boolean) {
        if (isViewUncreated()){
            return
        }

        // Adds the new rows after those already shown. This presenter sends a null list with
        // hasMore false when the page had no entries.
        adapter.appendList(items)
        userFollowRefreshLayout?.apply {
            setNoMoreData(!hasMore)
            finishLoadMore(true)
        }
        restoreLoadState()
    }

    /**
     * The rows stay as they were; only the load-more indicator closes as failed.
     */
    override fun onLoadMoreFailed() {
        if (isViewUncreated()){
            return
        }

        userFollowRefreshLayout?.finishLoadMore(false)
        restoreLoadState()
    }

}
