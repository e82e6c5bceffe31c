/*
 * Loads a paged star list over the network and turns each response into StarItemViewModel rows,
 * each holding up to three StarVideoViewModel children. The rows are pushed into the list kept by
 * DiscoveryPageCommonFragment. loadData asks for page 1 on refresh and currentPage + 1 otherwise,
 * and currentPage moves only after a successful response. Each request is tagged with the fragment
 * so that onDestroy can cancel it. The fragment also listens for row clicks and flips a star's
 * follow state through UserFollowManager.
 */
package com.telrelio.modules.discovery.business.pages

import androidx.core.content.ContextCompat
import app.callback.HttpCallback
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.discovery.business.model.DiscoveryStarResp
import com.telrelio.modules.discovery.business.vhs.StarItemClickListener
import com.telrelio.modules.discovery.business.vhs.StarItemViewModel
import com.telrelio.modules.discovery.business.vhs.StarVideoViewModel
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.network.response.BusinessRequestException
import discovery.ExploreListRequest
import network.RequestManager

class DiscoveryPageStarFragment : DiscoveryPageCommonFragment(), StarItemClickListener {

    /**
     * Last page that loaded successfully; it starts at 1, so the first load-more asks for page 2.
     */
    private var currentPage = 1

    /**
     * 构造明星列表数据
     */
    private fun buildItems(resp: DiscoveryStarResp?): List<Any>? {
        val list = resp?.list
        // A null response, a null list or an empty list all return null, which showStarList treats
        // as empty.
        if (list.isNullOrEmpty()) {
            return null
        }
        // 转换为展示模型
        val items = ArrayList<Any>()
        list.forEach { model ->
            val viewModel = StarItemViewModel(model, this)
            // 填充视频条目（最多 3 条）
            val videoList = ArrayList<StarVideoViewModel>(3)
            viewModel.setVideoItems(videoList)
            model?.videoInfo?.let { videos ->
                for (i in 0 until 3) {
                    videos.getOrNull(i)?.let { video ->
                        videoList.add(StarVideoViewModel(video, this))
                    }
                }
            }
            items.add(viewModel)
        }
        return items.takeIf { it.isNotEmpty() }
    }

    /**
     * 构造分页请求参数
     */
    private fun createRequest(page: Int): ExploreListRequest {
        return ExploreListRequest(5, page)
    }

    /**
     * 请求失败时的数据处理
     */
    protected fun handleLoadError(refresh: Boolean) {
        // A failed refresh replaces the whole list with error items, while a failed load-more
        // leaves the rows already shown and hands off to onLoadError.
        if (refresh) {
            replaceDataList(createErrorItems())
        } else {
            onLoadError()
        }
    }

    /**
     * 处理明星列表数据展示
     */
    protected fun showStarList(refresh: Boolean, list: List<Any>?) {
        val itemsEmpty = list.isNullOrEmpty()
        if (refresh) {
            // An empty refresh shows loading placeholders with false as the flag, where a
            // non-empty refresh passes true.
            if (itemsEmpty) {
                showDataList(createLoadingItems(), false)
            } else {
                showDataList(list, true)
            }
        } else {
            // An appended page passes whether it had items, so an empty page reports false.
            appendDataList(list, !itemsEmpty)
        }
    }

    override fun onFollowClick(data: StarItemViewModel, position: Int) {
        val itemData = data.itemData
        changeFollowState(itemData?.id, itemData?.followState)
    }

    /**
     * 明星关注状态变更
     */
    protected fun changeFollowState(id: String?, followState: Int?) {
        // 0 与 1 互换，其余状态不传
        val newState: Int? = when (followState) {
            0 -> 1
            1 -> 0
            else -> null
        }
        UserFollowManager.getInstanceLazy().followUser(id, newState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still in flight that loadData tagged with this fragment.
        RequestManager.getInstance().cancel(this)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Existing decorations are cleared first so that repeated calls don't stack gap
        // decorations.
        clearAllDecoration(requireView().findViewById(R.id.disMainTabPageList))
        val recyclerView = requireView().findViewById<ArenaRecyclerView>(R.id.disMainTabPageList)
        recyclerView.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1f),
                false,
                ContextCompat.getColor(recyclerView.context, R.color.c_F5F5F5),
                0,
                0,
                true
            )
        )
    }

    override fun loadData(refresh: Boolean) {
        // With refresh disabled, only refresh calls are dropped and load-more still goes through.
        if (isRefreshDisabled() && refresh) {
            return
        }
        val page = if (refresh) 1 else (currentPage + 1)
        val req = createRequest(page)
        req.setTag(this)
        RequestManager.getInstance().enqueue(req, object : HttpCallback<DiscoveryStarResp>() {
            override fun onSuccess(resp: DiscoveryStarResp?) {
                // The response can arrive after the fragment is no longer usable, so it is dropped
                // then.
                if (isUnSafeState()) {
                    return
                }
                // For example, with currentPage at 3 a load-more asks for page 4 and success sets
                // 4. A failure leaves 3, so the retry asks for page 4 again.
                currentPage = page
                val list = buildItems(resp)
                showStarList(refresh, list)
            }

            override fun onError(e: Exception?, businessException: BusinessRequestException?) {
                if (isUnSafeState()) {
                    return
                }
                handleLoadError(refresh)
            }
        })
    }
}
