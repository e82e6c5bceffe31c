/*
 * Shows a hot match list in a RecyclerView inside a SmartRefreshLayout, paging upward and downward
 * from a starting page. Pulling down asks HotMatchPresenter for lower page numbers and loading
 * more asks for higher ones. The presenter answers through the HotMatchListView callbacks, which
 * close the header or footer and then replace, prepend or append adapter rows. The counters
 * topPage and bottomPage are shared by the refresh listener and those callbacks: each request
 * moves a counter first, and a failed reply moves it back. An ad banner above the list is filled
 * from the first page's reply.
 */
package com.telrelio.modules.match.business.maintab

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.moveToPosition
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.vhs.empty.CommonEmptyReloadPresenter
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.match.business.hot.datastruct.HotMatchFloatHandler
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.match.hot.HotMatchPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.link.UrlRouter

class MatchListHotFragment : BaseEventFragment(), HotMatchListView {
    private val items = mutableListOf<Any?>()
    private val adapter = CommonSelfRefreshAdapter()

    /**
     * onRefresh decrements this before loading, so the first pull requests page 0 and later pulls
     * request -1, -2 and so on.
     */
    private var topPage: Int = 1
    /**
     * onLoadMore increments this before loading, so load-more requests pages 1 and 2 only.
     */
    private var bottomPage: Int = 0

    private var presenter: HotMatchPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.hot_match_fragment_list_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.hotMatchList).apply {

            setDefault()

            layoutManager = LinearLayoutManager(contentView.context)

            addItemDecoration(
                RvMiddleItemGap(
                    DpiUtil.dp2px(4f),
                    false,
                    ContextCompat.getColor(
                        contentView.context,
                        R.color.c_F7F7F8
                    ),
                    0,
                    0,
                    true
                )
            )

            adapter = this@MatchListHotFragment.adapter
        }

        // Built on the content view and the same adapter, then registered as a scroll listener on
        // the list; no other reference to it is kept.
        HotMatchFloatHandler(contentView, adapter).apply {
            requireView().findViewById<RecyclerView>(R.id.hotMatchList).addOnScrollListener(this)
        }

        // Attached before the refresh listener and the first autoRefresh can call loadPage on it.
        presenter = HotMatchPresenter().apply {
            attachView(this@MatchListHotFragment)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Starting from 1, pulls request pages 0 through -6. At -7 the header is only
                // closed and nothing is requested, and the counter keeps dropping on each later
                // pull.
                topPage--
                if (topPage < -6) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishRefresh()
                    return
                }
                presenter?.loadPage(topPage)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Mirrors onRefresh: bottomPage values 1 and 2 are fetched, and at 3 or more the
                // footer is closed without a request.
                bottomPage++
                if (bottomPage > 2) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishLoadMore()
                    return
                }
                presenter?.loadPage(bottomPage)
            }
        })

        // The first refresh waits for the first layout: SmartRefreshLayout 2.0.6's MaterialHeader ends its
        // auto-open on the kernel that only the layout's first measure hands it.
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).doOnLayout { (it as SmartRefreshLayout).autoRefresh() }

        // Resetting topPage to 0 makes the next pull request page -1. The loading dialog shown
        // here is dismissed in onFirstPageLoaded or onScrollToPosition.
        requireView().findViewById<View>(R.id.hotMatchRefreshIcon).setIntervalClickListener(2000) {
            showLoadingFloatDialog()
            topPage = 0

            presenter?.reloadFollowStatus()
        }
    }

    /**
     * Replaces the whole list with the first page, shows or hides the banner from adResp, then
     * scrolls to position.
     */
    override fun onFirstPageLoaded(
        isSuccess: Boolean,
        adResp: CommonAdsResp?,
        position: Int,
        list: List<Any?>?
    ) {
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishRefresh(isSuccess)

        dismissLoadingFloatDialog()

        // Undoes the decrement made by onRefresh, for example 0 back to 1, so the next pull
        // retries the same page.
        if (!isSuccess) {
            topPage++

            adapter.setDataList(listOf(EmptyStates.emptyState()))
            return
        }

        // The banner is visible only when an ad came back, and its click goes through UrlRouter
        // only when a jump URL is set.
        if (null != adResp) {
            requireView().findViewById<ImageView>(R.id.hotMatchBannerView).visibility = View.VISIBLE
            Glide
                .with(this)
                .load(adResp.adImgUrl())
                .placeholder(R.mipmap.banner_holder_two)
                .into(requireView().findViewById<ImageView>(R.id.hotMatchBannerView))

            if (!adResp.adJumpUrl().isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.hotMatchBannerView).setIntervalClickListener {
                    UrlRouter.route(requireContext(), adResp.adJumpUrl())
                }
            }
        } else {
            requireView().findViewById<ImageView>(R.id.hotMatchBannerView).visibility = View.GONE
        }

        // Reset to 1 because the empty view's retry calls autoRefresh, and onRefresh then
        // decrements to 0 and requests the first page again.
        if (list.isNullOrEmpty()) {
            topPage = 1

            adapter.setDataList(
                listOf(
                    CommonEmptyReloadPresenter(true, {
                        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).autoRefresh()
                    })
                )
            )
            return
        }

        requireView().findViewById<FrameLayout>(R.id.hotMatchFloatTitle).visibility = View.VISIBLE

        items.clear()
        items.addAll(list)

        adapter.setDataList(list)

        requireView().findViewById<RecyclerView>(R.id.hotMatchList).apply {
            // Posted so the animated scroll runs after the RecyclerView has taken the new data
            // list.
            post {
                scrollListToPosition(position)
            }
        }
    }

    /**
     * Releases the presenter and empties the adapter when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDestroy()

        adapter.clearDataList()
    }

    /**
     * Also closes the loading dialog opened by the refresh icon, then jumps without animation on
     * the view's message queue.
     */
    override fun onScrollToPosition(position: Int) {
        dismissLoadingFloatDialog()

        requireView().findViewById<RecyclerView>(R.id.hotMatchList).apply {
            post {
                scrollListToPositionNoAnim(position)
            }
        }
    }

    override fun onTopDataLoaded(isSuccess: Boolean, list: List<Any?>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishRefresh(isSuccess)

        // Failure restores topPage, for example -2 back to -1, so the next pull asks for -2 again.
        // On success the rows are prepended at index 0.
        if (!isSuccess) {
            topPage += 1
            return
        }

        if (list.isNullOrEmpty()) {
            return
        }

        adapter.insertList(
            0,
            list
        )
    }

    override fun onBottomDataLoaded(isSuccess: Boolean, list: List<Any?>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishLoadMore(isSuccess)

        // Failure rolls bottomPage back, for example 2 to 1, so the next load-more requests page 2
        // again.
        if (!isSuccess) {
            bottomPage -= 1
            return
        }

        if (list.isNullOrEmpty()) {
            return
        }

        adapter.appendList(list)
    }

    private fun scrollListToPosition(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.hotMatchList).apply {
            moveToPosition(position)
        }
    }

    private fun scrollListToPositionNoAnim(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.hotMatchList).apply {
            moveToPosition(position, false)
        }
    }
}
