package com.telrelio.modules.data.business.pages

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.data.business.mvp.HotDataPageView
import com.telrelio.modules.data.business.mvp.NewMaterialPresenter
import app.link.UrlRouter
import route.MaterialNavigator

/**
 * 数据资料库
 */
class NewMaterialFragment : BaseEventChildPageFragment(), HotDataPageView {


    /**
     * 热门赛事
     */
    private val hotMatchAdapter = CommonSelfRefreshAdapter()

    /**
     * 积分排行切换
     */
    private val matchParentAdapter = CommonSelfRefreshAdapter()

    /**
     * 积分排行列表
     */
    private val matchAdapter = CommonSelfRefreshAdapter()

    /**
     * 近期战绩Tab列表
     */
    private val matchChildAdapter = CommonSelfRefreshAdapter()


    /**
     * 依赖于本页面的Presenter
     */
    private val presenter = NewMaterialPresenter()


    /**
     * 显示热门赛事列表
     */
    override fun showHotTournaments(list: List<Any>) {
        // An empty list hides the whole section and leaves the adapter's earlier items in place.
        if (list.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.hotLayout).visibility = View.VISIBLE
            hotMatchAdapter.setDataList(list)
        } else {
            requireView().findViewById<LinearLayout>(R.id.hotLayout).visibility = View.GONE
        }
    }

    /**
     * 显示正常的Loading
     */
    override fun showLoading() {
        // Loading here uses the floating dialog instead of the base loading view.
        showLoadingFloatDialog()
    }

    /**
     * 隐藏正常的Loading
     */
    override fun hideLoading() {
        dismissLoadingFloatDialog()
    }

    override fun showEmpty() {
        requireView().findViewById<SmartRefreshLayout>(R.id.materialRefreshLayout).finishRefresh()
    }

    /**
     * 获取布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.new_data_material_fragment_layout
    }

    /**
     * 显示排行的List
     */
    override fun showHotRanks(list: List<Any>) {
        // Unlike showStreaks, an empty list gets no placeholder item.
        matchParentAdapter.setDataList(list)
    }

    /**
     * 显示部分积分的排行
     */
    override fun showPartRank(list: List<Any>) {
        matchAdapter.setDataList(list)
    }

    /**
     * 显示近期战绩的
     */
    override fun showStreaks(list: List<Any>?) {
        // Null and empty both become a single empty-state item, so this section never shows a
        // blank list.
        if (list == null || list.isEmpty()) {
            val empties = mutableListOf<Any>()
            empties.add(EmptyStates.articleEmptyWithText())
            matchChildAdapter.setDataList(empties)
        } else
            matchChildAdapter.setDataList(list)
    }

    /**
     * 初始化视图
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Attached before the refresh layout is set up below, since that setup is what leads to
        // presenter.start().
        presenter.attachView(this)
        requireView().findViewById<RecyclerView>(R.id.hot_match_recycle).adapter = hotMatchAdapter
        requireView().findViewById<RecyclerView>(R.id.match_parent_recycle).adapter =
            matchParentAdapter
        requireView().findViewById<RecyclerView>(R.id.match_recycle).adapter = matchAdapter
        requireView().findViewById<RecyclerView>(R.id.match_child_recycle).adapter =
            matchChildAdapter
        // Hot tournaments use three columns, with the item gaps given in dp and converted to
        // pixels.
        requireView().findViewById<RecyclerView>(R.id.hot_match_recycle).layoutManager =
            GridLayoutManager(contentView.context, 3)
        requireView().findViewById<RecyclerView>(R.id.hot_match_recycle)
            .addItemDecoration(RvGridItemDecoration(DpiUtil.dp2px(8.5f), DpiUtil.dp2px(9f)))
        // The rank switch is a horizontal strip; the other two lists scroll vertically.
        requireView().findViewById<RecyclerView>(R.id.match_parent_recycle).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.match_recycle).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.match_child_recycle).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<SmartRefreshLayout>(R.id.materialRefreshLayout)
            .setOnRefreshListener { presenter.start() }
        requireView().findViewById<SmartRefreshLayout>(R.id.materialRefreshLayout).autoRefresh()
        requireView().findViewById<View>(R.id.search_lin).setIntervalClickListener {
            MaterialNavigator.openSearch(context)
        }
    }

    /**
     * 按链接跳转
     */
    override fun showError(jumpUrl: String) {
        // Despite its name, this navigates to the given URL rather than showing a message; the !!
        // throws if the fragment is detached.
        UrlRouter.route(activity!!, jumpUrl)
    }

    /**
     * 获得事件的页面标识
     */
    override fun getEventId(): String? {
        // Both event values are constants, so every instance of this page reports the same
        // identifier and name.
        return "page_data_tab_football_data"
    }

    /**
     * 获得事件的事件名称
     */
    override fun getEventName(): String? {
        return "数据_足球资料库"
    }
}
