/*
 * Shows the live soccer match list, with a line-filter tab row, a banner ad slot, a floating
 * filter hint and a trace panel that can be folded away and is inflated from a ViewStub the first
 * time it is opened. A pull refresh runs loadData, which builds a fresh SoccerMatchListManager off
 * the main thread and creates a MatchFilterPresenter only if none exists yet. On success
 * loadFilterData fetches trace info, which loadTraceData turns into the panel's content, and
 * finishRefresh rebuilds the tabs and the list. Between refreshes, SoccerLiveStateManager pushes
 * score and index updates through the callback bound in registerLiveEvents, and LiveEventBus
 * events from other screens trigger list rebuilds, refreshes or panel changes. Filter screens get
 * their state through static setters before they are started, and the loading flag keeps them
 * closed while a load runs.
 */
package com.telrelio.modules.match.business.soccer.list.pages.instant

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.vhs.empty.MatchErrorReloadPresenter
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.BannerConfigRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.match.business.maintab.FloatFilterCache
import com.telrelio.modules.match.business.matchcommon.cache.TraceSettingManager
import com.telrelio.modules.match.business.matchcommon.cache.TraceSettingModel
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.AlphabetFilterCheck
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchConditionFilterActivity
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchPanFilterActivity
import com.telrelio.modules.match.business.matchcommon.filter.quickfilter.QuickFilterListener
import com.telrelio.modules.match.business.matchcommon.filter.quickfilter.TraceFilterController
import com.telrelio.modules.match.business.matchcommon.setting.MatchFilterCache
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.matchcommon.setting.TraceSettingActivity
import com.telrelio.modules.match.business.matchcommon.view.TraceMarqueeView
import com.telrelio.modules.match.business.matchcommon.vhs.TraceNoVipPresenter
import com.telrelio.modules.match.business.soccer.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.list.pages.base.ATorbeTorBasketPageFragment
import com.telrelio.modules.match.business.soccer.list.vhs.CollectClickListener
import com.telrelio.modules.match.business.soccer.list.vhs.JcHelperPresenter
import com.telrelio.modules.match.business.soccer.manager.GoalChange
import com.telrelio.modules.match.business.soccer.manager.LiveStateListener
import com.telrelio.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.TraceYiDongResp
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.filter.MatchFilterPresenter
import analytics.AnalyticsTracker
import common.Tuple1
import app.util.DateUtils
import util.rx.DisposableUtil
import network.RequestManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import torbetor.ListEventListener
import torbetor.SoccerMatchListManager

/**
 * This fragment is passed as `this` to MatchFilterPresenter, SoccerMatchListManager and
 * TraceFilterController, so several overrides below are entry points called from those objects
 * rather than from views.
 */
class SoccerInstantListFragment : ATorbeTorBasketPageFragment(), QuickFilterListener,
    InstantListListener, CollectClickListener {
    /**
     * Feeds the tab row inside the trace panel. It is separate from lineFilterAdapter, which feeds
     * the tab row above the match list.
     */
    private var traceLineFilterAdapter = CommonSelfRefreshAdapter()
    private var traceView: View? = null
    /**
     * The latest trace response. Its isSubscribe and subscribeJumpUrl decide which layout and
     * items the panel shows. It stays null until loadFilterData succeeds, and null is treated as
     * not subscribed.
     */
    private var traceResp: TraceYiDongResp? = null
    /**
     * traceListAdapter, traceListView, traceLineFilterList and traceResetBtn are assigned only in
     * initTraceView, after the stub is inflated, so every use of them is null-safe.
     */
    private var traceListAdapter: CommonSelfRefreshAdapter? = null;
    private var traceListView: RecyclerView? = null
    private var traceLineFilterList: RecyclerView? = null
    private var traceResetBtn: View? = null
    private var lineFilterAdapter = CommonSelfRefreshAdapter()
    private var matchListAdapter = CommonSelfRefreshAdapter()
    private var adAdapter = CommonSelfRefreshAdapter()
    private var preferences: PreferencesUtil = MainSpManager.getInstanceLazy().prefs
    /**
     * The current tab of the list's line filter. It is read from MatchFilterCache at creation,
     * replaced by onFilterSelected2, and filled from the presenter's current filter by
     * updateLineFilter while it is still null. A type of "jc" adds the JcHelperPresenter header to
     * the list.
     */
    private var lineFilter: MatchFilterListModel? = null
    /**
     * Saved tournament ids. They are handed to initTabSelections on each loadData.
     */
    private var selectedIds: List<String>? = null
    /**
     * cacheInformation and cachePlan are restored from the float-filter cache. loadData applies
     * them only when it creates the presenter, so later changes go through the presenter itself.
     */
    private var cacheInformation: Boolean = false
    private var cachePlan: Boolean = false
    /**
     * Holds the parsed match data and builds the filtered lists. loadData replaces it on every
     * refresh, so code reads the field fresh each time instead of keeping an old reference.
     */
    private var listAdapter: SoccerMatchListManager? = null
    private var filterHintTimer: Disposable? = null
    /**
     * Set by the trace_open_subscribe event and consumed in onResume, which reloads the trace data
     * with the dialog shown.
     */
    private var pendingTraceRefresh = false
    /**
     * Set when the login state changes and consumed in onResume, which then pulls a refresh.
     */
    private var pendingResume = false
    /**
     * A one-shot guard read by canInteract. While it is true, the next canInteract call returns
     * false and clears it.
     */
    private var ignoreInteraction: Boolean = false
    /**
     * The last state received from app_state. The observer compares against it before updating,
     * which is how it spots a return from background.
     */
    private var appState = GlobalAppState.FOREGROUND
    /**
     * Epoch seconds of the last live match update. A return to the foreground more than 60 seconds
     * after this time forces a full refresh.
     */
    private var lastActiveTime: Long = DateUtils.currentTimeSeconds()
    private var traceFilterController = TraceFilterController(this)
    /**
     * The line filter used by the trace panel, kept apart from lineFilter. onTabSelected sets it,
     * and loadFilterData overwrites it with the saved setting.
     */
    private var selectedLineFilter: MatchFilterListModel? = null
    /**
     * Stays null until loadData first runs its map step, so presenter calls made earlier do
     * nothing.
     */
    private var filterController: MatchFilterPresenter? = null
    /**
     * Holds the two subscriptions made by loadData, so one dispose cancels both.
     */
    private var loadDisposables: CompositeDisposable? = null
    /**
     * True from the start of loadData until finishRefresh. Both the success path and the error
     * path of the score stream clear it through finishRefresh.
     */
    private var loading: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.match_common_page_list_instant
    }

    /**
     * Wires the three recycler views, restores the saved filters, registers the observers and then
     * starts the first load through autoRefresh. lineFilter must be read before
     * registerLiveEvents, because that method passes it to SoccerLiveStateManager.setFilter.
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        getView()?.findViewById<ArenaRecyclerView>(R.id.matchListRv)?.setLayoutManager(
            LinearLayoutManager(
                contentView.getContext()
            )
        )
        getView()?.findViewById<RecyclerView>(R.id.matchListRv)?.setDefault()
        getView()?.findViewById<ArenaRecyclerView>(R.id.matchListRv)?.setAdapter(matchListAdapter)
        getView()?.findViewById<ArenaRecyclerView>(R.id.matchListLineFilterRv)
            ?.setAdapter(lineFilterAdapter)
        getView()?.findViewById<RecyclerView>(R.id.matchListLineFilterRv)?.setDefault()
        getView()?.findViewById<ArenaRecyclerView>(R.id.matchListLineFilterRv)?.addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.5f),
                ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f),
            )
        )
        getView()?.findViewById<ArenaRecyclerView>(R.id.instantAdRecycler)
            ?.setLayoutManager(LinearLayoutManager(context))
        getView()?.findViewById<RecyclerView>(R.id.instantAdRecycler)?.setDefault()
        getView()?.findViewById<ArenaRecyclerView>(R.id.instantAdRecycler)?.setAdapter(adAdapter)
        lineFilter = MatchFilterCache.getSoccerLineFilter()
        selectedIds = MatchFilterCache.getSoccerTournaments()
        // Reports the restored line filter's name, and "全部" when none is saved.
        val param = HashMap<String, String>()
        param.put("soccer_line_filter_name", lineFilter?.name ?: "全部")
        AnalyticsTracker.onEvent("vzhan_soccer_line_filter", param)
        val floatFilterCache = preferences.getObjectFromJson(
            "float_filter_soccer_instant",
            FloatFilterCache::class.java
        )
        // With no cache both flags stay false. A stored value of 1 turns a flag on, and any other
        // value leaves it off.
        if (floatFilterCache != null) {
            cacheInformation = floatFilterCache.cacheInformation == 1
            cachePlan = floatFilterCache.cachePlan == 1
        }
        getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            ?.setOnRefreshListener { refreshLayout ->
                val pendingTimers = listAdapter?.pendingTimers
                if (!pendingTimers.isNullOrEmpty()) {
                    getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        ?.finishRefresh()
                } else {
                    loadData()
                }
            }
        // The observers are registered before autoRefresh, so the live-state callback and the
        // filter are in place when the first load starts.
        registerLiveEvents()
        getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
        // The fold button and the marquee both expand the panel. The stub is inflated and wired
        // only on the first tap, because traceView stays set afterwards.
        getView()?.findViewById<View>(R.id.foldSwitchBtn)?.setIntervalClickListener {
            if (traceView == null) {
                traceView = getView()?.findViewById<ViewStub>(R.id.straceStub)?.inflate()
                initTraceView()
            }
            expandTrace()
        }
        getView()?.findViewById<View>(R.id.marqueeView)?.setIntervalClickListener {
            if (traceView == null) {
                traceView = getView()?.findViewById<ViewStub>(R.id.straceStub)?.inflate()
                initTraceView()
            }
            expandTrace()
        }
        // A saved radioIndex of 1 restores the second trace mode. Null, 0 or any other value
        // selects the first.
        var checkBtn1 = true
        val traceSettingModel = TraceSettingManager.getInstanceLazy().getSetting()
        if (traceSettingModel != null) {
            val radioIndex = traceSettingModel.radioIndex
            if (radioIndex != null && radioIndex == 1) {
                checkBtn1 = false
            }
        }
        // The buttons are checked before the group listener is attached at the next step, so
        // restoring the mode neither saves radioIndex again nor touches the marquee.
        if (!checkBtn1) {
            getView()?.findViewById<RadioButton>(R.id.traceBtn2)?.setChecked(true)
        } else {
            getView()?.findViewById<RadioButton>(R.id.traceBtn1)?.setChecked(true)
        }
        // Switching mode gives the marquee the matching data set and saves index 0 or 1. That
        // index is read back above on the next creation.
        getView()?.findViewById<RadioGroup>(R.id.traceRadioGroup)
            ?.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.traceBtn1) {
                    getView()?.findViewById<TraceMarqueeView>(R.id.marqueeView)
                        ?.setMatchInfos(traceFilterController.selectedMatchInfos)
                    TraceSettingManager.getInstanceLazy().saveRadioIndex(0)
                } else if (checkedId == R.id.traceBtn2) {
                    getView()?.findViewById<TraceMarqueeView>(R.id.marqueeView)
                        ?.setConditions(traceFilterController.selectedConditionDetails)
                    TraceSettingManager.getInstanceLazy().saveRadioIndex(1)
                }
            }
    }

    private fun registerLiveEvents() {
        // The values follow the View constants. 0 (VISIBLE), posted by expandTrace, fades the
        // frame in; 8 (GONE) from showTraceView, or any other value, fades it out.
        LiveEventBus.get("trace_view_visible_change", Int::class.java)
            .observe(this) { visibility ->
                if (visibility != null && visibility == 0) {
                    showTraceFrame()
                } else {
                    fadeOutTraceFrame()
                }
            }
        LiveEventBus.get<Any>("trace_open_subscribe")
            .observe(this) { pendingTraceRefresh = true }
        LiveEventBus.get("trace_gray_view_click", Any::class.java)
            .observe(this) {
                showTraceView()
            }
        LiveEventBus.get("change_soccer_trace_key", Boolean::class.java)
            .observe(this) { visible ->
                setTraceFoldVisible(visible)
            }
        // A login change is deferred to onResume, which then calls onPullRefresh.
        UserLoginManager.getLazyInstance()
            .bindObserver(this, object : LoginObserverAdapter() {
                override fun onLoginStateChanged(isLogin: Boolean) {
                    setPendingResume(true)
                }
            })
        LiveEventBus.get<Any>("change_soccer_list_display").observe(this) {
            refreshMatchList()
        }
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) {
            when (it) {
                GlobalAppState.FOREGROUND -> {
                    // Example: lastActiveTime 1000 and now 1075 gives 75 > 60, so the pending
                    // timer is disposed and a full refresh starts. A gap of 60 seconds or less
                    // only restarts polling.
                    if (appState == GlobalAppState.BACKGROUND) {
                        if (DateUtils.currentTimeSeconds() - lastActiveTime > 60L) {
                            listAdapter?.disposeNextTimer()
                            getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                                ?.autoRefresh()
                        }
                    }
                    SoccerLiveStateManager.getInstanceLazy().startPolling()
                }

                // In the background, polling stops and the panel closes. Posting
                // trace_gray_view_click runs the animated collapse in showTraceView, and the
                // height is also set to 0 directly, which closes the panel even when showTraceView
                // returns early because the frame is not visible.
                GlobalAppState.BACKGROUND -> {
                    SoccerLiveStateManager.getInstanceLazy().stopPolling()
                    LiveEventBus.get<Any>("trace_gray_view_click").post(Any())
                    val layoutParams = traceView?.getLayoutParams()
                    layoutParams?.height = 0
                    traceView?.setLayoutParams(layoutParams)
                }
            }
            // Updated after the when, so the FOREGROUND branch compares against the previous
            // state.
            appState = it
        }
        // After the pan display mode changes, this feeds the presenter the matching pan maps.
        // showPanType 0 picks the first maps; a missing setting or any other value picks the
        // immediate maps. The event is ignored until a list manager exists.
        LiveEventBus.get<Any>("change_soccer_list_display_pan_model").observe(this) {
            val adapter = listAdapter ?: return@observe
            var displayAllPan = false
            val matchSoccerSettingMode =
                MatchSettingManager.getInstanceLazy().getSoccerSetting()
            if (matchSoccerSettingMode != null && matchSoccerSettingMode.showPanType == 0) {
                displayAllPan = true
            }
            if (displayAllPan) {
                filterController?.setFilterData(
                    adapter.firstAreaPanMaps,
                    adapter.firstBallPanMaps,
                    lineFilter?.name
                )
            } else {
                filterController?.setFilterData(
                    adapter.immediateAreaPanMaps,
                    adapter.immediateBallPanMaps,
                    lineFilter?.name
                )
            }
            refreshMatchList()
        }
        // Refreshes only when a list has already loaded. Before that, the pending first load will
        // use the new setting anyway.
        LiveEventBus.get<Any>("change_soccer_index_company").observe(this) {
            if (listAdapter == null) {
                return@observe
            }
            getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
        }
        MatchSoccerCollectManager.getInstanceLazy()
            .bindListener(this, object : CollectListenerAdapter() {
                // The followed flag is written into the list manager before the rebuild, so the
                // rebuilt rows show the new state.
                override fun onStateChanged(itemId: String, flag: Int) {
                    listAdapter?.setFollowed(itemId, flag)
                    refreshMatchList()
                    if (flag == 1) {
                        // safeState is false when the activity is not a BaseActivity, so the cast
                        // below runs only when it will succeed. createDialogIfNeeded may return
                        // nothing, which d?.show() tolerates.
                        val safeState = (activity as? BaseActivity)?.isSafeState() ?: false
                        if (safeState) {
                            val d =
                                NotificationDialogChecker.createDialogIfNeeded(
                                    getActivity() as BaseActivity
                                )
                            d?.show()
                        }
                    }
                }
            })
        SoccerLiveStateManager.getInstanceLazy().setFilter(lineFilter)
        SoccerLiveStateManager.getInstanceLazy()
            .bindCallback(this, object : LiveStateListener {
                override fun onMatchUpdate(
                    list: List<MatchSoccerModel>?,
                    changes: List<GoalChange>
                ) {
                    // Updates are dropped once the fragment is in an unsafe state or detached,
                    // because they would touch views and adapters.
                    if (isUnSafeState()) {
                        return
                    }
                    if (context == null) {
                        return
                    }
                    // The models are updated first, so itemsById maps to the refreshed items. Each
                    // goal change then starts that item's task and redraws only that row. Changes
                    // with a blank matchId, or with an id not in the map, are skipped.
                    setListData(list)
                    val itemsById = listAdapter?.itemsById
                    if (!itemsById.isNullOrEmpty()) {
                        for (change in changes) {
                            val simpleModel = change.matchModel
                            val mid = simpleModel?.matchId
                            val item = if (mid.isNullOrBlank()) null else itemsById[mid]
                            item ?: continue
                            item.startTask(change)
                            item.refreshSelf()
                        }
                    }
                    // Only live updates move this time. That is what lets the foreground check
                    // measure how stale the list is.
                    lastActiveTime = DateUtils.currentTimeSeconds()
                }

                override fun onIndexChanged(indexById: Map<String, List<MatchListIndexModel>>) {
                    // Index changes go straight into the list manager, with no list rebuild here.
                    listAdapter?.applyIndexMap(indexById)
                }
            })
    }

    /**
     * Rebuilds the visible list from the data already loaded, applying the presenter's current
     * filter. No network call is made.
     */
    open fun refreshMatchList() {
        updateMatchList(buildMatchItems())
    }

    protected fun setPendingResume(pendingResume: Boolean) {
        this.pendingResume = pendingResume
    }

    /**
     * Releases the live state manager, cancels the load subscriptions and any requests tagged with
     * this fragment, and stops the hint timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        SoccerLiveStateManager.getInstanceLazy().release()
        disposeLoads()
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(filterHintTimer)
    }

    /**
     * Each pending flag is consumed once. A login change leads to onPullRefresh, and a
     * subscription change leads to loadFilterData(true), which shows the dialog even when the
     * panel is hidden.
     */
    override fun onResume() {
        super.onResume()
        putParam("sport_id", "1")
        putParam("type", "football")
        if (pendingResume) {
            pendingResume = false
            onPullRefresh()
        }
        if (pendingTraceRefresh) {
            pendingTraceRefresh = false
            loadFilterData(true)
        }
    }

    override fun getEventId(): String {
        return "page_match_list_instant"
    }

    override fun getEventName(): String {
        return "比赛即时列表"
    }

    /**
     * Opens MatchPanFilterActivity for the "rang" filter type. It passes the presenter as the
     * result callback, along with lineFilter and the area pan maps, all through static fields set
     * before start. showPanType 0 selects the first maps; anything else selects the immediate
     * maps.
     */
    override fun showEmpty() {
        if (!canInteract()) {
            return
        }
        ignoreInteraction = true
        MatchPanFilterActivity.resultCallback = filterController
        MatchPanFilterActivity.filterListModel = lineFilter
        var displayAllPan = false
        val matchSoccerSettingMode =
            MatchSettingManager.getInstanceLazy().getSoccerSetting()
        if (matchSoccerSettingMode != null && matchSoccerSettingMode.showPanType == 0) {
            displayAllPan = true
        }
        if (displayAllPan) {
            MatchPanFilterActivity.pageData = listAdapter?.firstAreaPanMaps
        } else {
            MatchPanFilterActivity.pageData = listAdapter?.immediateAreaPanMaps
        }
        MatchPanFilterActivity.filterType = "rang"
        MatchPanFilterActivity.start(context)
        ignoreInteraction = false
    }

    /**
     * Does the same as showEmpty for the "ball" filter type, using the ball pan maps.
     */
    override fun hideEmpty() {
        if (!canInteract()) {
            return
        }
        ignoreInteraction = true
        MatchPanFilterActivity.resultCallback = filterController
        MatchPanFilterActivity.filterListModel = lineFilter
        var displayAllPan = false
        val matchSoccerSettingMode =
            MatchSettingManager.getInstanceLazy().getSoccerSetting()
        if (matchSoccerSettingMode != null && matchSoccerSettingMode.showPanType == 0) {
            displayAllPan = true
        }
        if (displayAllPan) {
            MatchPanFilterActivity.pageData = listAdapter?.firstBallPanMaps
        } else {
            MatchPanFilterActivity.pageData = listAdapter?.immediateBallPanMaps
        }
        MatchPanFilterActivity.filterType = "ball"
        MatchPanFilterActivity.start(context)
        ignoreInteraction = false
    }

    override fun onCollect(itemId: String?) {
        // Forwards the collected item id to the inherited loadLiveData.
        loadLiveData(itemId)
    }

    /**
     * Rebuilds the list from the current manager and filter, with no reload.
     */
    override fun onDataChanged() {
        val filteredList = buildMatchItems()
        updateMatchList(filteredList)
    }

    /**
     * A tab chosen inside the trace panel recomputes the trace items from data already loaded.
     * Passing false leaves the fold layout's visibility as it is.
     */
    override fun onTabSelected(item: MatchFilterListModel) {
        selectedLineFilter = item
        loadTraceData(false)
    }

    /**
     * Also re-evaluates the reset button, since the selection may now be complete or partial.
     */
    override fun refreshList() {
        loadTraceData(false)
        updateTraceButtons()
    }

    /**
     * Opens the condition filter with the manager's condition match ids, the current line filter
     * and the presenter as callback.
     */
    override fun showError() {
        if (!canInteract()) {
            return
        }
        ignoreInteraction = true
        MatchConditionFilterActivity.setConditionMap(listAdapter?.conditionMatchIds)
        MatchConditionFilterActivity.setFilterListModel(lineFilter)
        MatchConditionFilterActivity.setFilterCallback(filterController)
        MatchConditionFilterActivity.start(context)
        ignoreInteraction = false
    }

    /**
     * Opens the tournament filter only when an AlphabetFilterCheck over the manager's
     * alphabetTournaments reports data. Every input is passed through static setters before start,
     * with instant mode set to true.
     */
    override fun bindHeaderView(view: View) {
        if (!canInteract()) {
            return
        }
        ignoreInteraction = true
        val filterPresenter = filterController ?: return
        val filterCheck = AlphabetFilterCheck(listAdapter?.alphabetTournaments)
        if (filterCheck.hasData()) {
            MatchFilterMainActivity.setFilterCheck(filterCheck)
            MatchFilterMainActivity.setTournamentList(listAdapter?.alphabetFilterTournaments)
            MatchFilterMainActivity.setFilterCallback(filterPresenter)
            MatchFilterMainActivity.setTournamentMap(listAdapter?.filterTabTournaments)
            MatchFilterMainActivity.setMatchType(getSoccerMatchType())
            MatchFilterMainActivity.setFilterListModel(lineFilter)
            MatchFilterMainActivity.setInstantMode(true)
            MatchFilterMainActivity.start(view.context)
        }
        ignoreInteraction = false
    }

    /**
     * A null filter is ignored. Otherwise the filter becomes the list's line filter and the live
     * manager's filter, and the tab row is rebuilt from the presenter.
     */
    override fun onFilterSelected2(filter: MatchFilterListModel?) {
        if (filter == null) {
            return
        }
        lineFilter = filter
        SoccerLiveStateManager.getInstanceLazy().setFilter(filter)
        lineFilterAdapter.setDataList(filterController?.buildTabs())
    }

    /**
     * Sets the presenter's information-only flag and rebuilds the list with it.
     */
    override fun setLoading(isInfoOnly: Boolean) {
        filterController?.setInformationOnly(isInfoOnly)
        onDataChanged()
    }

    /**
     * Sets the presenter's article-only flag and rebuilds the list with it.
     */
    override fun setRefreshing(isArticleOnly: Boolean) {
        filterController?.setArticleOnly(isArticleOnly)
        onDataChanged()
    }

    /**
     * Example: with loading false and ignoreInteraction true, the first call returns false and
     * clears the flag, and the next call returns true.
     */
    private fun canInteract(): Boolean {
        if (loading) {
            return false
        }
        if (ignoreInteraction) {
            ignoreInteraction = false
            return false
        }
        return true
    }

    private fun setListData(list: List<MatchSoccerModel>?) {
        listAdapter?.updateModels(list)
    }

    /**
     * The field is set to null after disposing, so a second call finds nothing and does nothing.
     */
    private fun disposeLoads() {
        loadDisposables?.dispose()
        loadDisposables = null
    }

    private fun loadData() {
        // loading is set first, so the filter screens stay closed until finishRefresh clears it.
        loading = true
        // Disposing the earlier pair means a load still in flight no longer delivers results to
        // this fragment.
        disposeLoads()
        // The dialog is closed later by loadTraceData's completion or by the error paths.
        if (isTraceViewVisible()) {
            showLoadingFloatDialog()
        }
        val scoreObservable = SoccerLiveStateManager.getInstanceLazy().loadAllData()
            .map { result ->
                val createFilter = filterController == null
                val filterPresenter = filterController ?: MatchFilterPresenter(this, getSoccerMatchType())
                if (createFilter) {
                    filterPresenter.setInformationOnly(cacheInformation)
                    filterPresenter.setArticleOnly(cachePlan)
                }
                // The old manager's timer is disposed and the field is cleared before the new
                // manager is built. Until the assignment at the end of this step, listAdapter is
                // null and handlers that check it skip their work.
                listAdapter?.let {
                    it.disposeNextTimer()
                    listAdapter = null
                }
                val manager =
                    SoccerMatchListManager(getSoccerMatchType(), filterPresenter, object : ListEventListener {
                        override fun onDataReady() {
                            listAdapter?.sortItems()
                            refreshMatchList()
                        }
                    }, this@SoccerInstantListFragment)
                filterController = filterPresenter
                // result.first must be non-null. If it is null, the !! throws inside map, the
                // error consumer receives it, and the reload item is shown.
                manager.parseResponse(result.first!!, result.second, result.third, false)
                SoccerLiveStateManager.getInstanceLazy()
                    .setMatchCache(manager.matchModelsById)
                filterPresenter.initTabSelections(lineFilter?.name, selectedIds)
                val matchSoccerSettingMode =
                    MatchSettingManager.getInstanceLazy().getSoccerSetting()
                // The same showPanType rule as elsewhere: 0 feeds the first pan maps, anything
                // else the immediate ones.
                if (matchSoccerSettingMode != null && matchSoccerSettingMode.showPanType == 0) {
                    filterPresenter.setFilterData(
                        manager.firstAreaPanMaps,
                        manager.firstBallPanMaps,
                        lineFilter?.name
                    )
                } else {
                    filterPresenter.setFilterData(
                        manager.immediateAreaPanMaps,
                        manager.immediateBallPanMaps,
                        lineFilter?.name
                    )
                }
                manager.linkTournamentMatches()
                // The manager is published last, after parsing, filter setup and linking are
                // finished.
                listAdapter = manager
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isUnSafeState()) {
                    return@subscribe
                }
                // On success the trace info is fetched and the tabs and list are rebuilt. The
                // loading dialog is left open for the trace chain to close.
                loadFilterData(false)
                finishRefresh(true)
            }, {
                if (isUnSafeState()) {
                    return@subscribe
                }
                // On error the dialog is closed here, because loadFilterData does not run.
                // finishRefresh(false) then shows the reload item.
                dismissLoadingFloatDialog()
                finishRefresh(false)
            })
        // The banner request runs alongside the score load on the io scheduler. The result is
        // wrapped in Tuple1 because RxJava 2 does not allow a map to emit null, so a failed
        // response becomes Tuple1(null) and no ad is shown.
        val scoreObservable2 = Observable.just("")
            .map {
                val bannerResp = RequestManager.getInstance()
                    .request(BannerConfigRequest(70), CommonAdsResp::class.java)
                val bannerResult =
                    if (bannerResp != null && bannerResp.b()) bannerResp.get() as CommonAdsResp else null
                Tuple1(bannerResult)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isUnSafeState()) {
                    return@subscribe
                }
                val bannerResult = it.value
                if (bannerResult != null) {
                    showAdItem(bannerResult)
                }
            }
        // Both subscriptions are stored together, so disposeLoads cancels them as a pair.
        loadDisposables = CompositeDisposable(scoreObservable, scoreObservable2)
    }

    /**
     * showDialog forces the dialog even when the panel frame is hidden.
     */
    private fun loadFilterData(showDialog: Boolean) {
        if (showDialog || isTraceViewVisible()) {
            showLoadingFloatDialog()
        }
        SoccerLiveStateManager.getInstanceLazy().loadYiDongAndConditions()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ traceInfo ->
                traceResp = traceInfo.first
                // The trace controller receives both parts of the response before the saved line
                // filter is applied and the panel is recomputed.
                traceFilterController.setData(traceInfo.first, traceInfo.second)
                val traceSettingModel: TraceSettingModel? =
                    TraceSettingManager.getInstanceLazy().getSetting()
                // Each time trace info loads, the saved line filter replaces the tab selected in
                // this session. Errors only dismiss the loading dialog.
                selectedLineFilter = traceSettingModel?.lineFilter
                // true here means the fold layout is made visible again if the trace display
                // setting is on.
                loadTraceData(true)
            }, { dismissLoadingFloatDialog() }, { dismissLoadingFloatDialog() })
    }

    /**
     * Recomputes the trace selections from the current list manager and selectedLineFilter on the
     * computation scheduler, then updates the panel on the main thread. Observable.just emits once
     * and then completes, so the completion callback closes any dialog opened by loadData or
     * loadFilterData, while an error only prints its stack trace.
     */
    private fun loadTraceData(fromNet: Boolean) {
        Observable.just("")
            .map { traceFilterController.refresh(listAdapter, selectedLineFilter) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The fold layout is shown only when the displayTrace setting is on and
                // isAboutOdds is false. Otherwise it is hidden.
                var displayTrace = false
                val setting = MatchSettingManager.getInstanceLazy().getSoccerSetting()
                if (setting != null && setting.displayTrace) {
                    displayTrace = true
                }
                if (displayTrace && !AppConfigManager.getInstanceLazy().isAboutOdds()) {
                    // With fromNet false the visibility is left alone, so a fold hidden by
                    // change_soccer_trace_key stays hidden during local recomputes.
                    if (fromNet) {
                        getView()?.findViewById<ConstraintLayout>(R.id.traceFoldLayout)
                            ?.setVisibility(View.VISIBLE)
                    }
                    val checked = isTraceOneChecked()
                    updateTraceList(checked)
                } else {
                    getView()?.findViewById<ConstraintLayout>(R.id.traceFoldLayout)
                        ?.setVisibility(View.GONE)
                }
            }, { it.printStackTrace() }, { dismissLoadingFloatDialog() })
    }

    /**
     * Sizes the list and fills it for one mode. When subscribed, or in status mode, the tab row is
     * visible and the list height is the expanded height minus 75dp. For a non-subscribed YiDong
     * view the tabs are hidden and only 40dp is taken off. Example: with an expanded height of
     * 1575px and 3px per dp, that gives 1350 or 1455.
     */
    private fun updateTraceList(isYiDong: Boolean) {
        // A null traceResp counts as not subscribed.
        val subscribe = traceResp?.let { it.isSubscribe == 1 } ?: false
        val listParams = traceListView?.getLayoutParams()
        if (subscribe) {
            traceLineFilterList?.setVisibility(View.VISIBLE)
            if (listParams != null) {
                listParams.height = traceExpandedHeight() - DpiUtil.dp2px(75f)
            }
            traceListView?.setLayoutParams(listParams)
        } else {
            if (isYiDong) {
                traceLineFilterList?.setVisibility(View.GONE)
                if (listParams != null) {
                    listParams.height = traceExpandedHeight() - DpiUtil.dp2px(40f)
                }
                traceListView?.setLayoutParams(listParams)
            } else {
                traceLineFilterList?.setVisibility(View.VISIBLE)
                if (listParams != null) {
                    listParams.height = traceExpandedHeight() - DpiUtil.dp2px(75f)
                }
                traceListView?.setLayoutParams(listParams)
            }
        }
        // In YiDong mode, subscribed users see the selected items, or the full empty state when
        // there are none. Everyone else sees one TraceNoVipPresenter built from the item count and
        // the jump url.
        if (isYiDong) {
            getView()?.findViewById<TraceMarqueeView>(R.id.marqueeView)
                ?.setMatchInfos(traceFilterController.selectedMatchInfos)
            if (subscribe) {
                val infoItems = traceFilterController.selectedItems
                if (infoItems.isNullOrEmpty()) {
                    traceListAdapter?.setDataList(
                        Collections.singletonList(
                            EmptyStates.fullEmpty()
                        )
                    )
                } else {
                    traceListAdapter?.setDataList(infoItems)
                }
            } else {
                traceListAdapter?.setDataList(
                    Collections.singletonList(
                        TraceNoVipPresenter(
                            traceFilterController.getYiDongItemCount(),
                            traceResp?.subscribeJumpUrl
                        )
                    )
                )
            }
        } else {
            // Status mode does not depend on the subscription. It shows the selected status items,
            // or the empty state.
            getView()?.findViewById<TraceMarqueeView>(R.id.marqueeView)
                ?.setConditions(traceFilterController.selectedConditionDetails)
            val statusItems = traceFilterController.selectedStatusItems
            if (statusItems.isNullOrEmpty()) {
                traceListAdapter?.setDataList(
                    Collections.singletonList(
                        EmptyStates.fullEmpty()
                    )
                )
            } else {
                traceListAdapter?.setDataList(statusItems)
            }
        }
    }

    /**
     * Runs right after the stub inflates, and returns if the inflate produced nothing.
     */
    private fun initTraceView() {
        if (traceView == null) return
        // A tap on the frame collapses the panel only while the panel has a height, and repeat
        // taps within 500 are dropped.
        getView()?.findViewById<View>(R.id.traceInstantFrameView)
            ?.setIntervalClickListener(500, {
                val layoutParams = traceView?.getLayoutParams()
                if (layoutParams?.height ?: 0 > 0) {
                    showTraceView()
                }
            })
        // Giving the panel its own click handler keeps taps on it from reaching the views behind
        // it.
        traceView?.setIntervalClickListener {
            // Intentionally empty
        }
        traceView?.findViewById<ImageView>(R.id.foldBtn)?.setIntervalClickListener {
            showTraceView()
        }
        traceResetBtn = traceView?.findViewById<View>(R.id.traceResetBtn)
        // Saves the selection for the current mode through the controller, recomputes the panel,
        // and hides the button. updateTraceButtons shows it again whenever the selection is not
        // complete.
        traceResetBtn?.setIntervalClickListener {
            if (isTraceOneChecked()) {
                traceFilterController.saveYiDongSettings()
            } else {
                traceFilterController.saveStatusSettings()
            }
            loadTraceData(false)
            traceResetBtn?.visibility = View.GONE
        }
        // YiDong mode requires login: if showLoginIfNeeded returns true, the settings screen is
        // not opened. Status mode opens without that check. The controller and this fragment reach
        // the screen through static setters.
        traceView?.findViewById<View>(R.id.traceSettingBtn)?.setIntervalClickListener {
            val checked = isTraceOneChecked()
            if (checked && UserLoginManager.getLazyInstance().showLoginIfNeeded()) {
                return@setIntervalClickListener
            }
            TraceSettingActivity.setFilterController(traceFilterController)
            TraceSettingActivity.setSettingChangeListener(this@SoccerInstantListFragment)
            TraceSettingActivity.start(
                requireContext(),
                isTraceOneChecked(),
                traceResp?.isSubscribe == 1,
                traceFilterController.getYiDongItemCount(),
                traceResp?.subscribeJumpUrl
            )
        }
        traceLineFilterList = traceView?.findViewById<RecyclerView>(R.id.traceLineFilterList)
        traceLineFilterList?.adapter = traceLineFilterAdapter
        traceLineFilterList?.setDefault()
        traceLineFilterList?.addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.5f),
                ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f)
            )
        )
        traceListView = traceView?.findViewById<RecyclerView>(R.id.traceListView)
        traceListAdapter = CommonSelfRefreshAdapter()
        traceListView?.setAdapter(traceListAdapter)
        traceListView?.setDefault()
        traceListView?.addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(10f), false, 0, 0, 0, true))
        traceListView?.setLayoutManager(LinearLayoutManager(requireContext()))
        // The span count equals the number of tabs, so they share one row; 3 tabs give 3 columns.
        // With no tabs, neither the layout manager nor the data is set.
        val lineItems = traceFilterController.genLineFilterItems(selectedLineFilter)
        if (!lineItems.isNullOrEmpty()) {
            traceLineFilterList?.setLayoutManager(GridLayoutManager(getContext(), lineItems.size))
            traceLineFilterAdapter.setDataList(lineItems)
        }
        // The expanded switch copies the choice back to traceBtn1 or traceBtn2. That group's
        // listener then updates the marquee and saves radioIndex.
        getView()?.findViewById<RadioGroup>(R.id.traceExpandedRadioGroup)
            ?.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                if (checkedId == R.id.traceSwitchBtn1) {
                    updateTraceList(true)
                    getView()?.findViewById<RadioButton>(R.id.traceBtn1)?.setChecked(true)
                    updateTraceButtons()
                } else if (checkedId == R.id.traceSwitchBtn2) {
                    updateTraceList(false)
                    getView()?.findViewById<RadioButton>(R.id.traceBtn2)?.setChecked(true)
                    updateTraceButtons()
                }
            }
        updateTraceButtons()
    }

    /**
     * The reset button is shown only while the current mode's selection is not all selected.
     */
    private fun updateTraceButtons() {
        if (isTraceOneChecked()) {
            if (traceFilterController.isYiDongAllSelected()) {
                traceResetBtn?.setVisibility(View.GONE)
            } else {
                traceResetBtn?.setVisibility(View.VISIBLE)
            }
        } else {
            if (traceFilterController.isStatusAllSelected()) {
                traceResetBtn?.setVisibility(View.GONE)
            } else {
                traceResetBtn?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The collapsed traceBtn1 holds the mode for the whole fragment. requireView throws when there
     * is no view.
     */
    private fun isTraceOneChecked(): Boolean {
        return requireView().findViewById<RadioButton>(R.id.traceBtn1).isChecked()
    }

    /**
     * The frame becomes VISIBLE at the start of the fade-in and GONE only at the end of the
     * fade-out, so during the 200ms fade-out it still reads as visible.
     */
    private fun isTraceViewVisible(): Boolean {
        return this.requireView().findViewById<View>(R.id.traceInstantFrameView)
            .visibility == View.VISIBLE
    }

    /**
     * The header is built only when isAboutOdds is false and the app config has a
     * football_jc_helper entry.
     */
    private fun buildJcHeaderItem(): JcHelperPresenter? {
        if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            return null
        }
        val matchJc = AppConfigManager.getInstanceLazy().getAppConfig()?.matchConfig?.football_jc_helper
        if (matchJc == null) {
            return null
        }
        return JcHelperPresenter(matchJc, "1")
    }

    /**
     * Under a "jc" filter the header stays above the empty item.
     */
    private fun showEmptyList() {
        val base = Collections.singletonList(
            EmptyStates.fullEmpty(
                true,
                "暂无比赛内容～"
            )
        )
        if (lineFilter?.type == "jc") {
            val list = ArrayList<Any>()
            val headItem = buildJcHeaderItem()
            if (headItem != null) {
                list.add(headItem)
            }
            list.addAll(base)
            matchListAdapter.setDataList(list)
        } else {
            matchListAdapter.setDataList(base)
        }
    }

    private fun showErrorResult() {
        // The reload item calls autoRefresh, which goes through the refresh listener and so
        // respects pending timers.
        val base = Collections.singletonList(MatchErrorReloadPresenter("1") {
            getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
        })
        if (lineFilter?.type == "jc") {
            val list = ArrayList<Any>()
            val headItem = buildJcHeaderItem()
            if (headItem != null) {
                list.add(headItem)
            }
            list.addAll(base)
            matchListAdapter.setDataList(list)
        } else {
            matchListAdapter.setDataList(base)
        }
    }

    /**
     * The indicator stops and loading clears first, so filter screens can open again. The tabs are
     * rebuilt before the list, so a defaulted lineFilter is in place when buildMatchItems writes
     * the hint and updateMatchList checks for "jc".
     */
    private fun finishRefresh(success: Boolean) {
        getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
        loading = false
        updateLineFilter()
        if (success) {
            val list = buildMatchItems()
            updateMatchList(list)
        } else {
            showErrorResult()
        }
    }

    /**
     * Applies the presenter's current filter to the manager's data. It also hands the result to
     * SoccerLiveStateManager and updates the hint with the count. With no manager or no matches it
     * returns an empty list, clears the live items and shows the hint with 0.
     */
    private fun buildMatchItems(): List<Any> {
        val controller = filterController
        val currentFilter = controller?.getCurrentFilter()
        val list = listAdapter?.buildFilteredList(currentFilter)
        if (list.isNullOrEmpty()) {
            val empty = ArrayList<Any>()
            renderFilterHint(0)
            SoccerLiveStateManager.getInstanceLazy().setItems(null)
            return empty
        }
        SoccerLiveStateManager.getInstanceLazy().setItems(list)
        renderFilterHint(list.size)
        return list
    }

    /**
     * Nothing is drawn in an unsafe state. An empty list goes to showEmptyList, and a "jc" filter
     * puts the header before the rows.
     */
    private fun updateMatchList(list: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        if (list.isNullOrEmpty()) {
            showEmptyList()
            return
        }
        if (lineFilter?.type == "jc") {
            val finalList = ArrayList<Any>()
            val headItem = buildJcHeaderItem()
            if (headItem != null) {
                finalList.add(headItem)
            }
            finalList.addAll(list)
            matchListAdapter.setDataList(finalList)
        } else {
            matchListAdapter.setDataList(list)
        }
    }

    /**
     * The tab row changes only when the presenter returns tabs, and the span count equals their
     * number.
     */
    private fun updateLineFilter() {
        val filters = filterController?.buildTabs(lineFilter)
        if (!filters.isNullOrEmpty()) {
            if (lineFilter == null) {
                lineFilter = filterController?.getCurrentFilter()
            }
            getView()?.findViewById<ArenaRecyclerView>(R.id.matchListLineFilterRv)
                ?.setLayoutManager(GridLayoutManager(context, filters.size))
            lineFilterAdapter.setDataList(filters)
        }
    }

    /**
     * setRefreshFlag does nothing here, so in this class this is just autoRefresh.
     */
    protected open fun onPullRefresh() {
        setRefreshFlag(true)
        getView()?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
    }

    private fun renderFilterHint(matchCount: Int) {
        val title = getView()?.findViewById<View>(R.id.floatTitleLayout) ?: return
        val hasHint = filterController?.isInformationOnly() == true || filterController?.isArticleOnly() == true
        val showHint = hasHint || filterController?.hasConditionMatches() == true
        // The hint is hidden completely when neither flag is on, there are no condition matches
        // and the presenter reports an empty tab selection for lineFilter.
        if (!showHint && filterController?.isTabSelectionEmpty(lineFilter) == true) {
            getView()?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
            return
        }
        var autoHide = false
        val matchSoccerSettingMode = MatchSettingManager.getInstanceLazy().getSoccerSetting()
        // A displayFilterType of 1 means the hint hides itself and shows no close button.
        if (matchSoccerSettingMode != null && matchSoccerSettingMode.displayFilterType == 1) {
            autoHide = true
        }
        // The close and back listeners are set again on each render, replacing the earlier ones.
        val closeView = this.requireView().findViewById<View>(R.id.floatFilterHintClose)
        closeView?.setIntervalClickListener {
            getView()?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        if (autoHide) {
            getView()?.findViewById<ImageView>(R.id.floatFilterHintClose)?.visibility = View.GONE
        } else {
            getView()?.findViewById<ImageView>(R.id.floatFilterHintClose)?.visibility = View.VISIBLE
        }
        val backView = this.requireView().findViewById<View>(R.id.floatFilterHintBack)
        backView?.setIntervalClickListener {
            resetFloatFilter()
            getView()?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        // The condition-match text takes precedence. Otherwise the text starts with lineFilter's
        // name ("全部" when there is none) and uses one of four messages chosen by the two flags.
        // Example: information on, article off and 12 matches gives the information-only message
        // with 12.
        if (filterController != null && filterController?.hasConditionMatches() == true) {
            getView()?.findViewById<TextView>(R.id.floatFilterHintText)
                ?.setText("在此条件下该队的出现次数及赛果统计")
        } else {
            val tips = StringBuffer()
                .append("在\"")
                .append(lineFilter?.name ?: "全部")
                .append("\"中，")
            val info = filterController?.isInformationOnly() == true
            val article = filterController?.isArticleOnly() == true
            val hintText = when {
                info && article -> "已筛选有情报和方案的比赛${matchCount}场"
                info && !article -> "已筛选有情报的比赛${matchCount}场"
                !info && article -> "已筛选有方案的比赛${matchCount}场"
                else -> "已按您所选赛事选出${matchCount}场比赛"
            }
            getView()?.findViewById<TextView>(R.id.floatFilterHintText)?.setText(tips.append(hintText).toString())
        }
        if (autoHide) {
            // Hide the hint after the third tick
            DisposableUtil.dispose(filterHintTimer)
            // interval(0, 1s).take(4) emits 0, 1, 2 and 3 at 0, 1, 2 and 3 seconds, so the hint
            // hides about three seconds after the render. The previous timer is disposed first, so
            // a new render restarts the countdown.
            filterHintTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(4L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (3 == it.toInt()) {
                        getView()?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
                    }
                }
        }
        // Made visible last. The timer, if started, hides it later.
        getView()?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.VISIBLE
    }

    /**
     * Clears both flags in the presenter and in the cache under the key that initAfterCreate
     * reads. It also resets the tab selection and the saved tournaments, then rebuilds the list.
     */
    private fun resetFloatFilter() {
        filterController?.setInformationOnly(false)
        filterController?.setArticleOnly(false)
        var floatFilterCache = preferences.getObjectFromJson(
            "float_filter_soccer_instant",
            FloatFilterCache::class.java
        )
        // A missing cache is replaced with a new object, so the zeros are still stored.
        if (floatFilterCache == null) {
            floatFilterCache = FloatFilterCache()
        }
        floatFilterCache.cacheInformation = 0
        floatFilterCache.cachePlan = 0
        preferences.saveObjectAsJson("float_filter_soccer_instant", floatFilterCache)
        filterController?.resetTab(lineFilter?.name)
        MatchFilterCache.saveSoccerTournaments(null)
        refreshMatchList()
    }

    /**
     * Returns when the frame is already visible. syncTraceSwitch copies the collapsed mode into
     * the expanded switch first. Posting 0 fades the frame in through the observer, while the
     * height animates from 0 to traceExpandedHeight over 200ms.
     */
    private fun expandTrace() {
        if (isTraceViewVisible()) {
            return
        }
        syncTraceSwitch()
        if (traceView == null) {
            return
        }
        LiveEventBus.get<Any>("trace_view_visible_change").post(0)
        val params = traceView?.layoutParams
        // The height is reset to 0 first, so the animation always starts from closed.
        params?.height = 0
        traceView?.setLayoutParams(params)
        val animator = ValueAnimator.ofInt(0, traceExpandedHeight())
        animator.addUpdateListener { animation: ValueAnimator ->
            params?.height = animation.getAnimatedValue() as Int
            traceView?.setLayoutParams(params)
        }
        animator.interpolator = DecelerateInterpolator()
        animator.setDuration(200L).start()
    }

    /**
     * Collapses the panel, but only when it has been inflated and its frame is visible. Posting 8
     * fades the frame out, and the height animates from the full expanded height down to 0.
     */
    private fun showTraceView() {
        if (traceView == null) {
            return
        }
        if (!isTraceViewVisible()) {
            return
        }
        LiveEventBus.get<Any>("trace_view_visible_change").post(8)
        val params = traceView?.layoutParams
        val animator = ValueAnimator.ofInt(traceExpandedHeight(), 0)
        animator.addUpdateListener { animation: ValueAnimator ->
            params?.height = animation.getAnimatedValue() as Int
            traceView?.setLayoutParams(params)
        }
        animator.interpolator = DecelerateInterpolator()
        animator.setDuration(200L).start()
    }

    /**
     * The height scales the screen width less 30dp by 454/345 and adds 65dp, with 525dp as a
     * floor. Example: width 1080 at 3px per dp gives 990 * 454 / 345 = 1302 and 1302 + 195 = 1497,
     * so the floor of 1575 wins. A width of 1440 gives 1776 + 195 = 1971 instead.
     */
    private fun traceExpandedHeight(): Int {
        val screenWidth: Int = ScreenUtils.getScreenWidth()
        val imageWidth: Int = screenWidth - DpiUtil.dp2px(30f)
        val imageHeight: Int = imageWidth * 454 / 345
        return Math.max(DpiUtil.dp2px(525f), imageHeight + DpiUtil.dp2px(65f))
    }

    private fun showTraceFrame() {
        val animator = ObjectAnimator.ofFloat(
            getView()?.findViewById<View>(R.id.traceInstantFrameView),
            "alpha",
            0f,
            1f
        );
        animator.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Made VISIBLE at the start, so the fade-in can be seen.
                getView()?.findViewById<View>(R.id.traceInstantFrameView)?.visibility = View.VISIBLE
            }
        })
        animator.setDuration(200).start()
    }

    private fun fadeOutTraceFrame() {
        val animator = ObjectAnimator.ofFloat(
            getView()?.findViewById<View>(R.id.traceInstantFrameView),
            "alpha",
            1f,
            0f
        );
        animator.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Set to GONE only at the end, so the fade-out can be seen.
                getView()?.findViewById<View>(R.id.traceInstantFrameView)?.visibility = View.GONE
            }
        })
        animator.setDuration(200).start()
    }

    private fun setTraceFoldVisible(visible: Boolean) {
        if (visible) {
            getView()?.findViewById<ConstraintLayout>(R.id.traceFoldLayout)?.visibility =
                View.VISIBLE
        } else {
            getView()?.findViewById<ConstraintLayout>(R.id.traceFoldLayout)?.visibility = View.GONE
        }
    }

    /**
     * A hook that subclasses can override; it does nothing here.
     */
    protected open fun setRefreshFlag(pendingRefresh: Boolean) {}


    /**
     * Checking a switch button fires the expanded group's listener, which calls updateTraceList
     * for that mode.
     */
    private fun syncTraceSwitch() {
        val traceOne = isTraceOneChecked()
        if (traceOne) {
            getView()?.findViewById<RadioButton>(R.id.traceSwitchBtn1)?.setChecked(true)
        } else {
            getView()?.findViewById<RadioButton>(R.id.traceSwitchBtn2)?.setChecked(true)
        }
    }

    /**
     * No ad is shown while isAboutAd is true. Otherwise a single ad item replaces the adapter
     * data, and clicks are tracked with the ad's url, content and id.
     */
    private fun showAdItem(ads: CommonAdsResp) {
        val isAd: Boolean = AppConfigManager.getInstanceLazy().isAboutAd()
        if (isAd) {
            return
        }
        val adItem = AdItem(ads) {
            AdClickTracker.trackAdClick("足球比赛列表广告位", ads.url, ads.content, ads.id)
        }
        adAdapter.setDataList(Collections.singletonList(adItem))
    }

}
