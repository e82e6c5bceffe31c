/*
 * Shows the instant basketball list. Each refresh subscribes to BasketLiveStateManager's live
 * state and builds a fresh BasketMatchListManager from it. That manager then receives score, index
 * and follow updates through callbacks. The shared MatchFilterPresenter and selectedFilter survive
 * reloads, so every redraw goes through getFilteredItems(selectedFilter). Destroying the fragment
 * cancels any pending load and stops the manager's polling.
 */
package com.telrelio.modules.match.business.basket.list.pages.instant

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.list.BasketMatchListManager
import app.filter.MatchFilterPresenter
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.basket.collect.MatchBasketCollectManager
import com.telrelio.modules.match.business.basket.list.manager.BasketLiveCallback
import com.telrelio.modules.match.business.basket.list.manager.BasketLiveStateManager
import com.telrelio.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragmentNormal
import com.telrelio.modules.match.business.basket.list.vhs.BasketListItemListener
import com.telrelio.modules.match.business.basket.list.vhs.MatchBasketListItemPresenter
import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.FilterLaunchParams
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 篮球即时列表：即时比赛、关注与指数一起加载，之后由 BasketLiveStateManager 轮询比分与指数
 */
class BasketInstantListFragment : ABasketListBasketPageFragmentNormal(), BasketListItemListener {

    /**
     * Stays null until the first load succeeds. It is replaced by a new instance on every reload,
     * so the callbacks always update the latest one.
     */
    private var listManager: BasketMatchListManager? = null
    private var filterPresenter: MatchFilterPresenter? = null
    /**
     * The tournament filter the user last picked; it is reapplied after every reload and every
     * data change.
     */
    private var selectedFilter: MatchFilterListModel? = null
    /**
     * Only the newest load may deliver a result; loadData and onDestroy dispose the previous
     * subscription.
     */
    private var loadDisposable: Disposable? = null

    override fun getEventId() = "page_match_list_instant"

    override fun getEventName() = "比赛即时列表"

    override fun getLayoutId() = R.layout.match_common_page_list_follow

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        val listView = contentView.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId)
        listView.layoutManager = LinearLayoutManager(contentView.context)
        bindAdapter(listView)
        contentView.findViewById<View>(R.id.topLineDateFilter).visibility = View.GONE
        contentView.findViewById<View>(R.id.matchCalendar).visibility = View.GONE
        refreshLayout = contentView.findViewById(R.id.matchPageCommonRefreshId)
        // Pull-to-refresh starts a complete reload rather than an incremental update.
        refreshLayout?.setOnRefreshListener { loadData() }

        // Live updates that arrive before the first load finds listManager null and are dropped.
        // After that, each one patches the current manager in place.
        BasketLiveStateManager.getInstance().addCallback(this, object : BasketLiveCallback {
            override fun onMatchListChanged(newMatches: List<MatchBasketModel>?) {
                listManager?.updateScores(newMatches)
            }

            override fun onIndexChanged(liveIndexMap: Map<String, List<MatchListIndexModel>>) {
                listManager?.updateMatchIndexes(liveIndexMap)
            }
        })
        MatchBasketCollectManager.getLazyInstance().bindListener(this, object : CollectListenerAdapter() {
            override fun onCollectChanged(matchId: String, state: Int) {
                listManager?.updateCollect(matchId, state)
                // A follow change only redraws the list here; score and index updates rely on
                // listManager to refresh its own rows.
                onDataChanged()
            }
        })
        // The first refresh waits for the first layout: SmartRefreshLayout 2.0.6's MaterialHeader ends its
        // auto-open on the kernel that only the layout's first measure hands it.
        refreshLayout?.doOnLayout { refreshLayout?.autoRefresh() }
    }

    private fun loadData() {
        // Cancels a load still in flight, so an older result cannot overwrite a newer one or
        // finish the refresh twice.
        loadDisposable?.dispose()
        loadDisposable = BasketLiveStateManager.getInstance().observeLiveState()
            .map {
                // The presenter is created once and kept, so the "only with information" and "only
                // with articles" switches outlive reloads.
                val presenter = filterPresenter ?: MatchFilterPresenter(this, matchBasketType).also { p ->
                    filterPresenter = p
                }
                // The parsing in this map runs on whichever thread observeLiveState emits on; only
                // the subscribe callbacks are moved to the main thread.
                val manager = BasketMatchListManager(matchBasketType, presenter, this, this)
                manager.parseResponse(it.first, it.second?.matchIds, it.third, false)
                presenter.initTabSelections()
                manager.fillTournamentMatchLists()
                listManager = manager
                // listManager is assigned inside map, so callbacks can reach the new manager
                // before its list is shown.
                manager
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The result is skipped when the fragment is no longer in a usable state, so no
                // view is touched after teardown.
                if (isUnSafeState()) return@subscribe
                refreshLayout?.finishRefresh(true)
                showList(it.getFilteredItems(selectedFilter))
            }, {
                if (isUnSafeState()) return@subscribe
                // A failed load ends the refresh as unsuccessful and shows the error page; the
                // previous listManager stays in place.
                refreshLayout?.finishRefresh(false)
                showErrorResult()
            })
    }

    /**
     * 只看有情报
     */
    override fun setLoading(loading: Boolean) {
        // This override toggles the presenter's information-only filter and redraws; it does not
        // touch any loading indicator.
        filterPresenter?.setInformationOnly(loading)
        onDataChanged()
    }

    /**
     * 只看有方案
     */
    override fun setRefreshing(refreshing: Boolean) {
        // This override toggles the presenter's article-only filter and redraws; it does not touch
        // any refresh state.
        filterPresenter?.setArticleOnly(refreshing)
        onDataChanged()
    }

    /**
     * 打开赛事筛选页
     */
    override fun bindHeaderView(view: View) {
        // Before the first successful load there are no tournaments, so the tap does nothing.
        val manager = listManager ?: return
        val params = FilterLaunchParams(manager.getTournamentsByAbbr())
        if (params.isValid()) {
            // The filter page receives its inputs through static setters, so all of them must be
            // set before start.
            MatchFilterMainActivity.setParams(params)
            MatchFilterMainActivity.setTournaments(manager.getAlphabetFilterTournaments())
            MatchFilterMainActivity.setPresenter(filterPresenter)
            MatchFilterMainActivity.setTabMap(manager.getFilterTabMap())
            MatchFilterMainActivity.setMatchType(matchBasketType)
            MatchFilterMainActivity.setSelectedFilter(selectedFilter)
            MatchFilterMainActivity.setInstantMode(true)
            MatchFilterMainActivity.start(view.context)
        }
    }

    /**
     * Rebuilds the displayed rows from the current manager and filter. Before any load it passes
     * null to showList.
     */
    override fun onDataChanged() {
        showList(listManager?.getFilteredItems(selectedFilter))
    }

    /**
     * Remembers the choice, so later reloads and data changes keep applying it.
     */
    override fun onFilterSelected2(model: MatchFilterListModel?) {
        selectedFilter = model
        showList(listManager?.getFilteredItems(model))
    }

    override fun onItemChildClick(holder: MatchBasketListItemPresenter?, position: Int?) {}

    /**
     * Polling is stopped on BasketLiveStateManager's shared instance, not per callback, so it also
     * affects any other user of that instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadDisposable?.dispose()
        BasketLiveStateManager.getInstance().stopPolling()
    }
}
