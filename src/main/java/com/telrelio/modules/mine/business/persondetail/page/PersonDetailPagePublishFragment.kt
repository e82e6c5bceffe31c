/*
 * Lists the articles a user has published through a PersonArticlePresenter, which pushes the first
 * page into showList and later pages into showMoreList. The owning page calls bindArguments before
 * the view is built, since initAfterCreate reads userId to create the presenter, and the parent
 * LoadingCallback receives the refresh and load state. The presenter is tied to the view: it is
 * created in initAfterCreate and released in onDestroyView, and each view callback returns early
 * when isViewUncreated reports no view, so late results are dropped.
 */
package com.telrelio.modules.mine.business.persondetail.page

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
import app.person.detail.PersonArticlePresenter
import app.person.detail.PersonArticlePresenterImpl
import app.person.detail.PersonArticleView

class PersonDetailPagePublishFragment : BaseEventChildPageFragment(), PersonArticleView,
    RefreshListener {

    private val adapter = CommonRenderAdapter()

    private var userId: String? = null

    private var parent: LoadingCallback? = null

    private var presenter: PersonArticlePresenter? = null

    override fun onRefresh() {
        // A refresh from the parent reloads from page one, and the result replaces the list in
        // showList.
        this.presenter?.loadPage(true)
    }

    override fun showList(list: List<Any>?) {
        if (isViewUncreated()) {
            return
        }
        adapter.setDataList(list)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isViewUncreated()) {
            return
        }
        parent?.setRefreshing(isRefreshing)
    }

    override fun setLoadMoreState(success: Boolean, noMoreData: Boolean) {
        if (isViewUncreated()) {
            return
        }
        // Ends the load-more footer after a 300 ms delay, then reports to the parent that loading
        // finished.
        view?.findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout)
            ?.finishLoadMore(300, success, !noMoreData)
        parent?.onLoadSuccess()
    }

    override fun getLayoutId(): Int {
        return R.layout.person_detail_page_with_load
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.personDetailCommonRv).layoutManager =
            LinearLayoutManager(contentView.context)
        requireView().findViewById<RecyclerView>(R.id.personDetailCommonRv).adapter = adapter
        // Adds a 1 dp gap decoration between rows; DpiUtil converts every size from dp to pixels
        // for the screen density.
        requireView().findViewById<RecyclerView>(R.id.personDetailCommonRv).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1f),
                false,
                ContextCompat.getColor(contentView.context, R.color.c_F5F5F5),
                DpiUtil.dp2px(16f),
                DpiUtil.dp2px(16f)
            )
        )
        // Each load-more first notifies the parent through onLoadFailed, then asks the presenter
        // for the next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout).setOnLoadMoreListener {
            parent?.onLoadFailed()
            presenter?.loadPage(false)
        }
        presenter = PersonArticlePresenterImpl(userId)
        presenter?.bindView(this)
        presenter?.loadPage(true)
    }

    override fun showMoreList(list: List<Any>?) {
        if (isViewUncreated()) {
            return
        }
        adapter.appendList(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        // Clearing the field means a rebuilt view gets a fresh presenter, and the released one is
        // not called again.
        presenter = null
    }

    fun bindArguments(userId: String?, parent: LoadingCallback) {
        this.userId = userId
        this.parent = parent
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Passes the user id to putParam as uid each time the tab becomes visible, or an empty
            // string when no id was bound.
            putParam("uid", this.userId ?: "")
        }
    }

    override fun getEventId(): String {
        return "page_person_detail_publish"
    }

    override fun getEventName(): String {
        return "个人主页发帖"
    }
}
