/*
 * Loads a paged DiscoveryPageFollowResp feed, turns it into list items for the base fragment and
 * handles follow clicks on user trend items. loadData requests the next page and tags the request
 * with the fragment so onDestroy can cancel it. On success, toItemList converts the response and
 * onLoadResult routes the items to showDataList or appendDataList. On failure, showEmptyOrError
 * shows the error items for a refresh, or only stops the spinner for a load-more. pageIndex
 * advances only after a successful response.
 */
package com.telrelio.modules.discovery.business.pages

import app.net.ApiRequest
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.telrelio.modules.businesscommon.usertrend.vhs.FollowClickListener
import com.telrelio.modules.businesscommon.usertrend.vhs.UserTrendItem
import com.telrelio.modules.discovery.business.model.DiscoveryPageFollowResp
import com.telrelio.modules.home.business.maintab.model.HomeRecUserListModel
import com.telrelio.modules.home.business.recommend.vhs.RecommendAuthorCard
import com.telrelio.modules.home.business.recommend.vhs.RecommendUserListCard
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.network.response.BusinessRequestException
import app.callback.HttpCallback
import network.RequestManager

abstract class DiscoveryPageCommonUserFragment : DiscoveryPageCommonFragment(), FollowClickListener {
    /**
     * Holds the last page that loaded; a failed load-more leaves it unchanged, so the next attempt
     * asks for the same page.
     */
    private var pageIndex = 1

    abstract fun createRequest(page: Int): ApiRequest

    override fun loadData(isRefresh: Boolean) {
        if (isRefreshDisabled() && isRefresh) return
        // For example, with pageIndex 3, load-more asks for page 4 and refresh asks for page 1;
        // pageIndex takes that value only in onSuccess.
        val newPageIndex = if (isRefresh) 1 else pageIndex + 1
        val request = createRequest(newPageIndex)
        request.setTag(this)
        RequestManager.getInstance().execute(
            request,
            object : HttpCallback<DiscoveryPageFollowResp>() {
                override fun onSuccess(resp: DiscoveryPageFollowResp?) {
                    // A callback is dropped when isUnSafeState() is true, so neither pageIndex nor
                    // the list changes.
                    if (isUnSafeState()) return
                    pageIndex = newPageIndex
                    val items = toItemList(resp)
                    onLoadResult(isRefresh, items)
                }

                override fun onError(error1: Exception?, error2: BusinessRequestException?) {
                    if (isUnSafeState()) return
                    showEmptyOrError(isRefresh)
                }
            },
        )
    }

    protected open fun onLoadResult(
        isRefresh: Boolean,
        items: List<Any>?,
    ) {
        // A null or empty page counts as the end of the data, so hasMore comes from the built
        // items.
        val hasMore = !items.isNullOrEmpty()
        if (isRefresh) {
            // A refresh with nothing to show puts the createLoadingItems list in the adapter, and
            // hasMore stays false.
            val list = if (hasMore) items else createLoadingItems()
            showDataList(list, hasMore)
        } else {
            appendDataList(items, hasMore)
        }
    }

    protected open fun showEmptyOrError(isRefresh: Boolean) {
        if (isRefresh) replaceDataList(createErrorItems()) else onLoadError()
    }

    /**
     * 列表项构建完成、加入列表前的处理钩子。
     */
    protected open fun onItemBuilt(itemResult: Any) {
    }

    private fun toItemList(resp: DiscoveryPageFollowResp?): List<Any>? {
        val items = resp?.list
        // Returns null for a null response or an empty list, and through takeIf below when every
        // entry was skipped.
        if (items.isNullOrEmpty()) return null
        return buildList {
            items.forEach { item ->
                val data = item.data ?: return@forEach
                when (data) {
                    is CommonUserTrendModel -> {
                        val presenter = UserTrendItem(data)
                        // Routes this item's follow clicks to onFollowClick below.
                        presenter.followClickListener = this@DiscoveryPageCommonUserFragment
                        onItemBuilt(presenter)
                        add(presenter)
                    }

                    is HomeRecUserListModel -> {
                        val result = buildRecUserItem(data)
                        result?.let {
                            onItemBuilt(it)
                            add(it)
                        }
                    }

                    is CommonListEmptyItemModel -> {
                        val emptyItem =
                            EmptyStates.emptyWithSize(
                                widthPx = DpiUtil.dp2px(150f),
                                heightPx = DpiUtil.dp2px(30f),
                            )
                        onItemBuilt(emptyItem)
                        add(emptyItem)
                    }
                }
            }
        }.takeIf { it.isNotEmpty() }
    }

    private fun buildRecUserItem(model: HomeRecUserListModel): Any? {
        val authors = model.list
        // A recommendation block with no authors yields null, so toItemList drops it.
        if (authors.isNullOrEmpty()) return null
        return RecommendUserListCard(model).also { card ->
            val authorCards = ArrayList<RecommendAuthorCard>()
            card.authorCards = authorCards
            authors.forEach { authorCards.add(RecommendAuthorCard(it)) }
        }
    }

    /**
     * 根据当前关注状态切换关注。
     */
    protected open fun toggleFollow(
        userId: String?,
        followState: Int?,
    ) {
        // Maps followState 0 to action 1 and 1 to 0; any other value, including null, passes a
        // null action to followUser.
        val action =
            when (followState) {
                0 -> 1
                1 -> 0
                else -> null
            }
        UserFollowManager.getInstanceLazy().followUser(userId, action)
    }

    override fun onFollowClick(
        view: UserTrendItem?,
        position: Int,
    ) {
        val data = view?.itemData
        toggleFollow(data?.id, data?.followState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests by the same tag that loadData sets on each one.
        RequestManager.getInstance().cancel(this)
    }
}
