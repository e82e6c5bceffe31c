/*
 * Shows a match's corner statistics list, with an optional full-width banner ad in a second
 * recycler above it. bindTab must run before initAfterCreate, because initAfterCreate builds
 * SoccerCornerPresenter from the stored matchId and matchInfo. Results arrive through
 * showDataResult, which shows the list and notifies parentHost. onComplete either replays the
 * cached refresh data or asks the presenter to load again, depending on the last isRefresh flag.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.ResultCallback
import app.callback2.StateCallback
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerCornerPresenter

/**
 * 足球详情-数据-角球
 */
class SoccerCornerFragment : BaseFragment(), ResultCallback, SoccerDataCallback {
    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_layout
    }

    private var tabModel: CommonTabModel? = null
    private var matchId: String? = null
    private var parentHost: StateCallback?=null
    private var matchInfo: MatchBaseInfo? = null
    /**
     * Holds the flag from the last accepted showDataResult and selects the onComplete branch.
     */
    private var isRefresh = false

    private var listAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    private var adAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    /**
     * Caches only the latest refresh result. Non-refresh deliveries are shown but never stored
     * here.
     */
    private var listData = ArrayList<Any>()
    private var presenter: SoccerCornerPresenter? = null

    /**
     * Only stores references here; no loading happens until initAfterCreate.
     */
    fun bindTab(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        matchInfo: MatchBaseInfo?
    ) {
        this.tabModel = tab
        this.matchId = matchId
        this.parentHost = parent
        this.matchInfo = matchInfo
    }

    /**
     * After a refresh, this re-sends the cached listData to the adapter. Example:
     * showDataResult(true, [a, b]) followed by onComplete shows [a, b] again. Otherwise it
     * triggers another loadCorners.
     */
    override fun onComplete(){
        if (isRefresh) {
            parentHost?.onStateChanged(true)
            listAdapter.setDataList(listData)
        } else {
            presenter?.loadCorners()
        }
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ArenaListView>(R.id.lineupListView).apply {
            with(getRecyclerView()) {
                layoutManager = LinearLayoutManager(context)
                clearAnimation()
                adapter = listAdapter
            }

        }
        requireView().findViewById<ArenaRecyclerView>(R.id.matchCommonAdRecycler).apply {
            layoutManager = LinearLayoutManager(this@SoccerCornerFragment.context)
            adapter = adAdapter
        }
        // The banner appears only when isAboutAd is false, the tab has a banner and its imgUrl is
        // non-null. A click reports the banner's url, content and id.
        if(!AppConfigManager.getInstanceLazy().isAboutAd) {
            tabModel?.banner?.let { info ->
                if (info.imgUrl !=null){
                    adAdapter.setDataList(listOf(ScreenWidthAdPresenter(info){
                        AdClickTracker.trackAdClick("比赛详情-角球页广告位", info.url, info.content, info.id)
                    }))
                }

            }
        }
        // attachView runs before loadCorners so that results can reach this fragment.
        presenter = SoccerCornerPresenter(matchId, matchInfo).apply {
            attachView(this@SoccerCornerFragment)
            loadCorners()
        }
        // The list stays in the loading state until showDataResult calls showContent.
        requireView().findViewById<ArenaListView>(R.id.lineupListView).showLoading()

    }

    override fun showDataResult(isRefresh:Boolean, list: List<Any>) {
        // Results arriving while isUnSafeState is true are dropped, leaving isRefresh and listData
        // unchanged.
        if (isUnSafeState) return
        requireView().findViewById<ArenaListView>(R.id.lineupListView).apply {
            showContent(true)
        }
        this.isRefresh = isRefresh
        parentHost?.onStateChanged(true)
        // The cache is replaced only on refresh, but the adapter always receives the incoming list
        // directly.
        if (isRefresh) {
            listData.clear()
            listData.addAll(list)
        }
        listAdapter.setDataList(list)
    }
}
