/*
 * A base fragment for a match-detail data tab that shows a presenter-supplied list in a
 * RecyclerView under a pull-to-refresh layout. initArguments has to run before the view is
 * created, because initAfterCreate passes the stored matchId to createPresenter. A pull-to-refresh
 * and onComplete both call presenter.loadData, and the presenter answers through showData.
 * showData ends the refresh animation, replaces the adapter contents and reports success to the
 * parent listener. The presenter is attached in initAfterCreate and destroyed and cleared in
 * onDestroyView, so later calls through the null-safe presenter do nothing.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResultCallback
import app.callback2.StateCallback
import app.listmvp.ListPresenter
import app.listmvp.ListView
import app.padding.refreshAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter
import com.telrelio.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout

abstract class MatchDetailPageDataFragment : BaseEventChildPageFragment(), ListView, ResultCallback {

    protected var tabModel: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null

    /**
     * The protected property tabModel already gets a JVM getter named getTabModel, so this
     * function is renamed on the JVM to avoid a signature clash.
     */
    @JvmName("getTabModelFn")
    protected fun getTabModel(): CommonTabModel? {
        return tabModel
    }

    //父界面监听
    private var parentListener: StateCallback? = null

    private val adapter: PageDataAdapter<BaseVh<Any>> = PageDataAdapter()
    private var presenter: ListPresenter? = null

    /**
     * Stores the ids and the parent callback; the stored matchId is what createPresenter receives,
     * so calling this after the view is created would build the presenter with a null id.
     */
    open fun initArguments(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        info: MatchBaseInfo?,
    ) {
        this.tabModel = tab
        this.matchId = matchId
        this.sportId = sportId
        this.parentListener = parent
    }

    /**
     * Each time the tab becomes visible, the ids are handed to putParam again, with a null id sent
     * as an empty string.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            putParam("match_id", matchId ?: "")
            putParam("sport_id", sportId ?: "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_data
    }

    /**
     * The adapter and layout manager are set first and the refresh listener is registered before
     * autoRefresh, so the automatic first refresh goes through onRefreshRequested and loads data.
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).layoutManager =
            CustomLinearLayoutManager(contentView.context)
        requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).adapter = adapter

        presenter = createPresenter(matchId)
        presenter?.attachView(this)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            onRefreshRequested(it)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    /**
     * Clearing presenter makes any later refresh or onComplete call a no-op instead of reaching a
     * destroyed presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }

    /**
     * 下拉刷新
     */
    private fun onRefreshRequested(event: RefreshLayout?) {
        presenter?.loadData()
    }

    protected abstract fun createPresenter(matchId: String?): ListPresenter

    /**
     * A ResultCallback completion reloads the whole list through the same path as a
     * pull-to-refresh.
     */
    override fun onComplete() {
        presenter?.loadData()
    }

    /**
     * The same success flag both ends the refresh animation and goes to the parent; a null list
     * empties the adapter, because setDataList clears before adding.
     */
    override fun showData(success: Boolean, list: List<Any>?) {
        if (isUnSafeState()) return
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishRefresh(success)
        adapter.setDataList(list)
        parentListener?.onStateChanged(success)
    }

    /**
     * The list is only refreshed while isSafeState is true.
     */
    override fun showLoading() {
        if (isSafeState()) {
            view?.findViewById<RecyclerView>(R.id.matchDetailPageCommonRv)
                ?.refreshAdapter()
        }
    }
}
