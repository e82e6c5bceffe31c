/*
 * Shows the basketball lineup tab as two vertical lists: an optional full-width banner ad and the
 * lineup rows that the presenter loads. setTabParams must run before the view is created, because
 * initAfterCreate builds the presenter from the stored match id, sport id and base info and reads
 * the tab's banner. The presenter returns rows through onDataLoaded, which replaces the adapter
 * contents and tells the parent StateCallback that content is ready. The presenter is detached in
 * onDestroyView.
 */
package com.telrelio.modules.match.business.basket.detail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.LineupListener
import app.callback2.StateCallback
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.basket.detail.contract.BasketLineupPresenter
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import kotlinx.android.synthetic.main.basket_page_lineup_layout.*

/**
 * 篮球阵容页
 */
class BasketLineupFragment : BaseFragment(), LineupListener,
    ListDataListener {

    private var matchId: String? = null
    private var sportId: String? = null
    private var parentCallback: StateCallback? = null
    private var baseInfo: MatchBasketBaseInfo? = null
    private var presenter: BasketLineupPresenter? = null
    private var tab: CommonTabModel? = null
    private val lineupAdapter = CommonSelfRefreshAdapter()
    private val adAdapter = CommonSelfRefreshAdapter()
    private val lineupList = mutableListOf<Any?>()

    override fun getLayoutId(): Int {
        return R.layout.basket_page_lineup_layout
    }

    override fun loadData() {
        presenter?.load()
    }


    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        indexBasketLineupRecyclerView.layoutManager = LinearLayoutManager(context)
        indexBasketLineupRecyclerView.clearAnimation()
        indexBasketLineupRecyclerView.adapter = lineupAdapter

        matchBasketLineupAdRecycler.layoutManager = LinearLayoutManager(context)
        matchBasketLineupAdRecycler.clearAnimation()
        matchBasketLineupAdRecycler.adapter = adAdapter

        val configManager = AppConfigManager.getInstanceLazy()
        val bannerInfo = tab?.banner
        // The banner appears only when the config does not report isAboutAd and the tab's banner
        // has an image URL; otherwise the ad list stays empty.
        if (!configManager.isAboutAd() && bannerInfo?.imgUrl != null) {
            adAdapter.setDataList(listOf(ScreenWidthAdPresenter(bannerInfo) {
                // Clicks are tracked under a fixed lineup-page slot label, together with the
                // banner's url, content and id.
                AdClickTracker.trackAdClick(
                    "比赛详情-阵容页广告位",
                    bannerInfo.url,
                    bannerInfo.content,
                    bannerInfo.id
                )
            }))
        }

        val lineupPresenter = BasketLineupPresenter(sportId, matchId, baseInfo)
        presenter = lineupPresenter
        // The presenter is attached before its first load so that its results can reach
        // onDataLoaded; later reloads through loadData reuse the same presenter.
        lineupPresenter.attach(this)
        presenter?.load()

    }


    override fun onDataLoaded(result: List<Any>) {
        // Results that arrive while the fragment is in an unsafe state are ignored, so the parent
        // callback is not told either.
        if (isUnSafeState()) {
            return
        }
        parentCallback?.onStateChanged(true)
        // lineupList mirrors what the adapter shows. It is cleared first so that a reload replaces
        // the rows instead of adding to them.
        lineupList.clear()
        lineupAdapter.setDataList(result)
        lineupList.addAll(result)
    }

    // The values are read only once, in initAfterCreate, so calling this after the view exists
    // does not change the presenter that was already built.
    fun setTabParams(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        baseInfo: MatchBasketBaseInfo?
    ) {
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
        parentCallback = parent
        this.baseInfo = baseInfo
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detach()
    }
}
