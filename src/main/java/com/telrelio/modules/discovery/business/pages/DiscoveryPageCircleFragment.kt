package com.telrelio.modules.discovery.business.pages

import com.telrelio.modules.businesscommon.circle.vhs.CircleItemListener
import com.telrelio.modules.businesscommon.circle.vhs.CirclePresenter
import com.telrelio.modules.discovery.business.model.DiscoveryPageCircleResp
import com.telrelio.network.response.BusinessRequestException
import discovery.ExploreListRequest
import app.callback.HttpCallback
import network.RequestManager

class DiscoveryPageCircleFragment : DiscoveryPageCommonFragment(), CircleItemListener {
    /**
     * Last page that loaded successfully. It starts at 1, so the first load-more asks for page 2.
     */
    private var pageIndex = 1

    override fun loadData(isRefresh: Boolean) {
        // The page number only moves forward in onSuccess, so a failed load-more asks for the same
        // page again. For example, with pageIndex 3, load-more requests 4, and after an error
        // pageIndex stays 3.
        val newPageIndex = if (isRefresh) 1 else pageIndex + 1
        val request = ExploreListRequest(2, newPageIndex)
        // The fragment is the tag, so onDestroy can cancel every request it started that is still
        // running.
        request.setTag(this)
        RequestManager.getInstance().execute(
            request,
            object : HttpCallback<DiscoveryPageCircleResp>() {
                override fun onSuccess(resp: DiscoveryPageCircleResp?) {
                    // A response can arrive after the view is gone. Nothing below runs then, and
                    // pageIndex stays unchanged.
                    if (isViewUncreated()) return
                    pageIndex = newPageIndex
                    val items = toItemList(resp)
                    if (isRefresh) {
                        if (!items.isNullOrEmpty()) {
                            showDataList(items, true)
                        } else {
                            showDataList(createLoadingItems(), false)
                        }
                    } else {
                        // A null or empty page ends paging, because hasMore is passed as false.
                        val noMore = items.isNullOrEmpty()
                        appendDataList(items, !noMore)
                    }
                }

                override fun onError(error1: Exception?, error2: BusinessRequestException?) {
                    if (isViewUncreated()) return
                    if (isRefresh) {
                        replaceDataList(createErrorItems())
                    } else {
                        onLoadError()
                    }
                }
            },
        )
    }

    /**
     * Returns null instead of an empty list, so callers only need isNullOrEmpty to detect "no
     * items".
     */
    private fun toItemList(resp: DiscoveryPageCircleResp?): List<Any>? {
        val items = resp?.list
        if (items.isNullOrEmpty()) return null
        return buildList {
            items.forEach { item ->
                add(CirclePresenter(item).apply { listener = this@DiscoveryPageCircleFragment })
            }
        }.takeIf { it.isNotEmpty() }
    }

    override fun getEventName(): String = "发现球圈列表"

    override fun getEventId(): String = "page_found_ball_circle_list"

    override fun onDestroy() {
        super.onDestroy()
        RequestManager.getInstance().cancel(this)
    }

    override fun onItemClick(
        presenter: CirclePresenter,
        position: Int,
    ) {
    }
}
