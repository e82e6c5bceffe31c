/*
 * Shows the prediction tab of a person's home page as a paged list. The host must call
 * setUidAndParent before the view is created, because initAfterCreate builds the presenter from
 * uid and starts the first page load. Later pages come from the load-more gesture, and reloads
 * come from onRefresh. The presenter answers through showFirstPage, appendNextPage, finishRefresh
 * and finishLoadMore. These fill the adapter, pass success to the parent's LoadingCallback and
 * turn load-more off once there is no more data.
 */
package com.telrelio.modules.mine.business.persondetail.mPage

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import mine.persondetail.LoadingCallback
import mine.persondetail.RefreshListener
import app.persondetail.mvp.PersonDetailPresenter as IPersonDetailPredictPresenter
import app.persondetail.mvp.PersonDetailPredictPresenter
import app.persondetail.mvp.PersonDetailView as PersonDetailPredictView

class PersonDetailPagePredictFragment(

) : BaseEventChildPageFragment(), PersonDetailPredictView, RefreshListener {

    /**
     * Only stores the values; initAfterCreate reads uid when it creates the presenter, so a later
     * call does not affect a running presenter.
     */
    fun setUidAndParent(uid: String?, parent: LoadingCallback) {
        this.uid = uid
        this.parent = parent
    }

    private var uid: String? = null

    private var presenter: IPersonDetailPredictPresenter? = null

    private var parent: LoadingCallback? = null

    override fun getLayoutId() = R.layout.person_detail_page_predict

    override fun getEventId() = "page_person_detail_predict"

    override fun getEventName() = "个人主页预测"

    private val adapter = CommonRenderAdapter()

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        val context = contentView.context

        // 初始化加载更多
        getView()!!.findViewById<SmartRefreshLayout>(R.id.detailPageLayout).setOnLoadMoreListener {
            // Passing false asks for the next page, while true, used below, reloads the first
            // page.
            presenter?.loadPage(false)
        }
        // 初始化列表
        getView()!!.findViewById<RecyclerView>(R.id.personDetailCommonRv).layoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(R.id.personDetailCommonRv).adapter = adapter
        // All decoration sizes are given in dp and converted to pixels for the screen density.
        val itemGap = DpiUtil.dp2px(16f)
        getView()!!.findViewById<RecyclerView>(R.id.personDetailCommonRv).addItemDecoration(
            RvMiddleItemGap(
            DpiUtil.dp2px(1f),
            false,
            ContextCompat.getColor(context, R.color.c_F5F5F5),
            itemGap,
            itemGap
        )
        )

        // 初始化 Presenter
        presenter = PersonDetailPredictPresenter(uid)
        presenter?.attachView(this)
        // 加载首页数据
        this.presenter?.loadPage(true)
    }

    override fun onRefresh() {
        this.presenter?.loadPage(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter together with the view; the next initAfterCreate builds a new
        // one.
        presenter?.onDestroy()
        presenter = null
    }

    override fun showFirstPage(data: List<Any>?) {
        // Presenter callbacks can arrive after the view is gone, so each callback checks the view
        // state before touching it.
        if (isViewUncreated()) return
        adapter.setDataList(data)
    }

    override fun finishRefresh(success: Boolean, noMore: Boolean) {
        if (isViewUncreated()) return
        parent?.setRefreshing(success)
        // Load-more stays enabled only while the presenter reports that more data exists.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.detailPageLayout).setEnableLoadMore(!noMore)
    }

    override fun appendNextPage(data: List<Any>?) {
        if (isUnSafeState()) return
        // A null or empty page leaves the list unchanged.
        if (data == null || data.isEmpty()) return
        adapter.appendList(data)
    }

    override fun finishLoadMore(success: Boolean, noMore: Boolean) {
        if (isViewUncreated()) return
        parent?.setRefreshing(success)
        getView()!!.findViewById<SmartRefreshLayout>(R.id.detailPageLayout).finishLoadMore(success)
        getView()!!.findViewById<SmartRefreshLayout>(R.id.detailPageLayout).setEnableLoadMore(!noMore)
    }

    /**
     * 页面可见时设置 uid 参数。
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            putParam("uid", uid?:"")
        }
    }
}
