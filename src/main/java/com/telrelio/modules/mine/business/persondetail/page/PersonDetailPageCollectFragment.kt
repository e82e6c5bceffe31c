package com.telrelio.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.predict.ArticleListPresenter
import app.person.detail.PersonDetailSectionsView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import mine.persondetail.LoadingCallback
import mine.persondetail.RefreshListener

/**
 * 个人主页的"收藏"：先是收藏的文章，再是收藏的大V方案；滑到底加载更多收藏的文章。
 */
class PersonDetailPageCollectFragment : BaseEventChildPageFragment(), PersonDetailSectionsView, RefreshListener {

    private val adapter = CommonRenderAdapter()

    private var userId: String? = null

    private var parent: LoadingCallback? = null

    private var presenter: ArticleListPresenter? = null

    override fun onRefresh() {
        presenter?.loadProfileRx()
    }

    override fun showSections(pinned: List<Any>, suspensions: List<Any>) {
        if (isViewUncreated()) return
        adapter.setDataList(pinned + suspensions)
        parent?.onLoadSuccess()
    }

    override fun showList(list: List<Any>) {
        if (isViewUncreated()) return
        adapter.setDataList(list)
    }

    override fun showMore(list: List<Any>) {
        if (isViewUncreated()) return
        adapter.appendList(list)
        view?.findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout)?.finishLoadMore(300, true, list.isEmpty())
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isViewUncreated()) return
        parent?.setRefreshing(isRefreshing)
    }

    override fun getLayoutId(): Int = R.layout.person_detail_page_with_load

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        val list = requireView().findViewById<RecyclerView>(R.id.personDetailCommonRv)
        list.layoutManager = LinearLayoutManager(contentView.context)
        list.adapter = adapter
        list.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1f),
                false,
                ContextCompat.getColor(contentView.context, R.color.c_F5F5F5),
                DpiUtil.dp2px(16f),
                DpiUtil.dp2px(16f)
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout).setOnLoadMoreListener {
            presenter?.loadList(false, true)
        }
        presenter = ArticleListPresenter(userId).also {
            it.attachView(this)
            it.loadProfileRx()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
            putParam("uid", this.userId ?: "")
        }
    }

    override fun getEventId(): String = "page_person_detail_collect"

    override fun getEventName(): String = "个人主页收藏"
}
