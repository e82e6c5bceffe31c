/*
 * Shows a paged feed in a RecyclerView inside a SmartRefreshLayout, with the data supplied by
 * StarPagePresenterImpl through the StarPageView callbacks. initAfterCreate sets up the adapter,
 * the divider, the scroll and preload listeners, attaches the presenter and starts a refresh. The
 * presenter then fills the adapter through showRewardList or showMoreRewards, and it closes the
 * refresh or load-more animation through showEmptyState or showLoadingState. After a refresh, or
 * when scrolling settles, and only on Wi-Fi, the feed item whose video frame covers the vertical
 * centre of the screen is told to play. playingPresenter tracks that item, and hiding the page, a
 * flush event or a refresh clears it.
 */
package com.telrelio.modules.home.business.maintab.tabstar

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.device.NetworkUtils
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.rv.setPreLoadMoreHandler
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.vhs.ArticleFeedItem
import com.telrelio.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.telrelio.modules.home.business.video.VideoPlayManager
import com.telrelio.modules.home.business.video.VideoPlayView
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 *
 * 类描述：红人
 */
class PageStarFragment : HomePageBaseFragment(), StarPageView {
    /**
     * Created in initAfterCreate, so it is null until then and the safe calls do nothing.
     */
    private var adapter: CommonSelfRefreshAdapter? = null
    private var presenter: StarPagePresenter? = null
    /**
     * The item last told to play; autoPlayCenterVideo compares against it to avoid restarting the
     * same item, so every stop path resets it to null.
     */
    private var playingPresenter: ArticleFeedItem? = null
    /**
     * Reused buffer for getLocationOnScreen, so scanning visible items allocates nothing; index 1
     * receives the on-screen y.
     */
    private val location = IntArray(2)

    override fun getLayoutId(): Int = R.layout.home_main_page_star_fragment

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        adapter = CommonSelfRefreshAdapter()
        view!!.findViewById<RecyclerView>(R.id.articleList).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.articleList).layoutManager =
            LinearLayoutManager(view!!.findViewById<RecyclerView>(R.id.articleList).context)
        view!!.findViewById<RecyclerView>(R.id.articleList).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1.0f),
                false,
                ContextCompat.getColor(
                    view!!.findViewById<RecyclerView>(R.id.articleList).context,
                    com.telrelio.core.R.color.c_F5F5F5
                ),
            )
        )
        // Autoplay is checked only once scrolling comes to rest, not on every scroll frame.
        view!!.findViewById<RecyclerView>(R.id.articleList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayCenterVideo(recyclerView)
                }
            }
        })
        view!!.findViewById<RecyclerView>(R.id.articleList).setPreLoadMoreHandler {
                // Preloads the next page only while the presenter reports more pages and the
                // refresh layout is idle, so it does not overlap a running pull-to-refresh or
                // load-more.
                if (presenter?.hasMore() == true && view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.None) {
                    presenter?.load(false)
                }
            }
        presenter = StarPagePresenterImpl()
        presenter?.attachView(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { onRefresh(it) }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener { onLoadMore(it) }
        // Fires the refresh listener set above, so the first page also goes through onRefresh and
        // load(true).
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun getRecyclerView(): RecyclerView? {
            return view?.findViewById<RecyclerView>(R.id.articleList)
        }

    /**
     * Clearing playingPresenter after the stop keeps the next autoplay from skipping the same item
     * as if it were still playing.
     */
    override fun flushEvent(reVisible: Boolean) {
        super.flushEvent(reVisible)
        VideoPlayManager.getInstance().stopPlay(getVideoScene())
        playingPresenter = null
    }

    override fun getVideoScene() = PageStarFragment::class.java.simpleName

    /**
     * The current item is stopped before page 1 is requested, because the refresh replaces the
     * adapter contents.
     */
    private fun onRefresh(it: RefreshLayout) {
        // 播放时，刷新则停某个item的播放
        stopCurrentVideo()
        presenter?.load(true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        presenter?.load(false)
    }

    override fun showLoadingState(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        // The third argument is the "no more data" flag, so an empty page makes the footer show
        // the end state; the animation finishes after 100 ms.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(100, success, !hasMore)
    }

    override fun showRewardList(list: List<Any>?) {
        super.showRewardList(list)
        if (isUnSafeState()) return
        adapter?.setDataList(list)
    }

    override fun showEmptyState(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        // Ends the pull-to-refresh with the same flags, then tries autoplay on the newly set list.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(100, success, !hasMore)
        scheduleAutoPlay()
    }

    /**
     * Stops any video in this scene first, so a refresh that finds no centred video item leaves
     * nothing playing.
     */
    private fun scheduleAutoPlay() {
        if (isUnSafeState() || !inShowState()) return
        VideoPlayManager.getInstance().stopPlay(getVideoScene())
        if (!NetworkUtils.isWifiConnected()) return
        // Delayed by 100 ms so the RecyclerView can lay out the new items before their positions
        // are measured.
        view!!.findViewById<RecyclerView>(R.id.articleList).postDelayed({ autoPlayFromFragment() }, 100L)
    }

    private fun autoPlayFromFragment() {
        view?.findViewById<RecyclerView>(R.id.articleList)?.let { autoPlayCenterVideo(it) }
    }

    override fun showMoreRewards(list: List<Any>?) {
        super.showMoreRewards(list)
        if (isUnSafeState()) return
        adapter?.appendList(list)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            VideoPlayManager.getInstance().stopPlay(getVideoScene())
            playingPresenter = null
        }
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Picks the first visible item whose video frame spans the screen's vertical midpoint and
     * marks it playing. For example, with DEVICE_HEIGHT 2000 the midpoint is 1000, and a frame at
     * top 800 with a measured height of 400 covers 800..1200, so it is chosen.
     */
    private fun autoPlayCenterVideo(recyclerView: RecyclerView) {
        if (isUnSafeState() || !inShowState()) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (!NetworkUtils.isWifiConnected()) return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val screenCenterY = DeviceInfoState.DEVICE_HEIGHT / 2
        var presenterToPlay: ArticleFeedItem? = null

        for (position in firstVisible..lastVisible) {
            // Items that are not ArticleFeedItem, such as ads or empty-state rows, are skipped.
            val presenter = adapter?.getItem(position) as? ArticleFeedItem ?: continue
            val child = layoutManager.findViewByPosition(position) ?: continue
            // Article items whose layout has no videoFrame view are skipped, so text-only items
            // never play.
            val playFrame = child.findViewById<VideoPlayView?>(R.id.videoFrame) ?: continue
            playFrame.getLocationOnScreen(location)
            val top = location[1]
            val bottom = top + playFrame.measuredHeight
            if (screenCenterY in top..bottom) {
                presenterToPlay = presenter
                break
            }
        }
        // With no frame on the midpoint, nothing changes and any current item keeps its state.
        val target = presenterToPlay ?: return
        if (target == playingPresenter) return
        target.setPlaying(true)
        playingPresenter = target
    }

    /**
     * Only the tracked item is told to stop, unlike the other stop paths, which go through
     * VideoPlayManager for the whole scene.
     */
    private fun stopCurrentVideo() {
        playingPresenter?.setPlaying(false)
        playingPresenter = null
    }
}
