package com.telrelio.modules.home.business.circle.pages

import app.callback.HttpCallback
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.home.business.circle.model.BallTabsResponse
import com.telrelio.modules.home.business.circle.model.CircleArticleListModel
import com.telrelio.network.response.BusinessRequestException
import circle.CircleListRequest
import network.RequestManager

/**
 * 球圈详情tab的列表（/ball-circle/list），[tabType] 1为全部，2为精华
 */
internal class BallDetailTabPresenter(private val circleId: String?, private val tabType: Int) :
    IBallDetailTabPresenter {
    private var view: BallDetailTabView? = null
    private var page = 1

    override fun bindView(view: BallDetailTabView) {
        this.view = view
    }

    override fun loadData(refresh: Boolean) {
        val requestPage = if (refresh) 1 else page + 1
        if (refresh) view?.setLoading(true)
        val request = CircleListRequest(tabType, requestPage, circleId)
        request.setCancelSign(this)
        RequestManager.getInstance().request(request, object : HttpCallback<BallTabsResponse>() {
            override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                if (refresh) {
                    view?.showData(listOf(EmptyStates.genNetErrorEmpty()))
                    view?.setLoading(false)
                }
                view?.finishRefresh(false, true)
            }

            override fun onSuccess(data: BallTabsResponse?) {
                val models = data?.list.orEmpty()
                val items = buildItems(models.map { it.data })
                page = requestPage
                val hasMore = models.size >= CircleListRequest.LIMIT
                if (refresh) {
                    view?.showData(if (items.isEmpty()) listOf(EmptyStates.articleEmptyWithText()) else items)
                    view?.setLoading(false)
                } else {
                    view?.appendData(items)
                }
                view?.finishRefresh(true, hasMore)
            }
        })
    }

    /** 文章行，其他类型（如推荐用户）没有对应的行 */
    private fun buildItems(list: List<Any?>): List<Any> =
        list.filterIsInstance<CircleArticleListModel>().map { CommonArticleVh(it, true, true, "球圈详情") }

    override fun onDestroy() {
        view = null
        RequestManager.getInstance().cancel(this)
    }
}
