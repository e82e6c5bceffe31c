/*
 * Renders the live tab of a soccer match detail page: a countdown row before kick-off, then
 * summary, trend, easy-goal and statistics rows, and a switchable list of phase, central or goal
 * events, with an optional in-play index list behind a second segment tab.
 * MatchSoccerLivePresenter is created in initAfterCreate and started by the refresh layout, and it
 * answers through showLiveDetail, showLiveList and showLiveTrend. updateLiveDetail feeds later
 * updates into the same cached row presenters and event lists. bindParams must run before the view
 * is created, and showLiveDetail must build liveSection before updateLiveDetail can rebuild the
 * event section.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResultCallback
import app.callback2.StateCallback
import com.blankj.utilcode.util.ColorUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import com.telrelio.core.view.rv.groupadapter.GroupAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.soccer.detail.contract.MatchSoccerLivePresenter
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerRefreshable
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData
import com.telrelio.modules.match.business.soccer.detail.model.RunningIndexResp
import com.telrelio.modules.match.business.soccer.detail.vhs.EasyGoalPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.ItemDetailLiveEventPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.EventsInterpretPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.ItemDetailInfoPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.LiveTrendPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.ScoreRatioPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.SoccerLiveNoStartPresenter
import com.telrelio.modules.match.business.soccer.detail.view.MatchFinishShareDialog
import com.telrelio.modules.match.business.soccer.model.SoccerShowState
import specialevent.EventListSwitchPresenter
import specialevent.SpecialEventPresenter
import specialevent.SpecialEventTopPresenter
import specialevent.EventStartOrEndPresenter
import specialevent.EventSwitchListener
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.padding.refreshAdapter
import app.util.DateUtils

/**
 * 足球详情页 - 直播页
 */
class SoccerDetailPageLiveFragment : BaseEventChildPageFragment(),
    ResultCallback, SoccerLiveView {

    /**
     * Supplies the banner ad and the event id and name; set only by bindParams.
     */
    private var tab: CommonTabModel? = null
    private var sportId: String? = null
    private var matchId: String? = null
    private var parent: StateCallback? = null
    /**
     * Assigned in initAfterCreate, then started by onComplete and pull-to-refresh, stopped once
     * the match is playing, and destroyed in onDestroy.
     */
    private var presenter: RunningIndexPresenter? = null

    /**
     * Non-null only while the match has not started; being non-null stops showLiveDetail from
     * rebuilding the countdown row, and being reset to null tells it to clear that row.
     */
    private var loadingItem: SoccerLiveNoStartPresenter? = null
    /**
     * Created at most once by startCountdown and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Built once per static data set and reused; set to null when the response has no static list,
     * so the summary row drops out of the top section.
     */
    private var topDataItem: ItemDetailInfoPresenter? = null
    private var easyGoalItem: EasyGoalPresenter? = null
    private var trendItem: LiveTrendPresenter? = null
    private var otherLiveItem: ScoreRatioPresenter? = null
    /**
     * Created on the first updateTrendItems call and shown in phaseAdapter by refreshPhaseAdapter.
     */
    private var otherDataPlaceholder: EventsInterpretPresenter? = null
    /**
     * Replaced on every showLiveDetail call; while it is null, updateLiveDetail skips the event
     * list rebuild and the switch callbacks do nothing.
     */
    private var liveSection: EventListSwitchPresenter? = null

    private val topAdapter = ChildAdapter()
    private val eventAdapter = ChildAdapter()
    private val statsAdapter = ChildAdapter()
    private val phaseAdapter = ChildAdapter()
    private val adAdapter = CommonSelfRefreshAdapter()
    /**
     * The order of the child adapters fixes the screen order: top rows, event section, statistics,
     * then the phase placeholder.
     */
    private val groupAdapter = GroupAdapter().apply {
        addChildAdapter(topAdapter)
        addChildAdapter(eventAdapter)
        addChildAdapter(statsAdapter)
        addChildAdapter(phaseAdapter)
    }
    /**
     * Backs the second segment tab (the in-play index list).
     */
    private val indexAdapter = CommonSelfRefreshAdapter()

    /**
     * Refreshed on every scroll of either list.
     */
    private var listener: SoccerRefreshable? = null
    /**
     * Cached from the last showLiveDetail response and passed to EasyGoalPresenter.
     */
    private var centralEvents: List<SpecialEventModel>? = null
    /**
     * Set by showLiveList; while it is empty, index data is requested through showRunningIndex
     * rather than updated or re-shown.
     */
    private var indexList: List<Any>? = null
    private var matchResp: MatchSoccerDetailLiveResp? = null
    private var runningIndex: RunningIndexResp? = null

    private var homeName: String? = null
    private var awayName: String? = null

    // 1 = 阶段事件列表，2 = 中场事件/进球事件列表
    private var currentTab = 1

    /**
     * Row presenters for each event list, kept between updates so the section callbacks can switch
     * lists without new data; the same SpecialEventPresenter instance can sit in both
     * centralEventItems and goalEventItems.
     */
    private var phaseItems: ArrayList<Any>? = null
    private var centralEventItems: ArrayList<Any>? = null
    private var goalEventItems: ArrayList<Any>? = null

    // 事件切换监听
    private val sectionCallback = object : EventSwitchListener {
        // Expanding moves to tab 2 and shows goal events when the switch is checked, otherwise all
        // central events; the true flag refreshes the list right away.
        override fun onExpand() {
            currentTab = 2
            liveSection?.let { item ->
                val isGoalMode = item.checked
                item.position = 2
                if (isGoalMode) {
                    refreshGoalEvents(item, true)
                } else {
                    refreshCentralEvents(item, true)
                }
            }
        }

        // Collapsing returns to tab 1 and the phase list.
        override fun onCollapse() {
            currentTab = 1
            liveSection?.let { item ->
                item.position = 1
                refreshPhaseList(item, true)
            }
        }

        // The checked flag is stored on the section so later updates (which read section.checked)
        // keep the same goal/central choice.
        override fun onCheckedChanged(checked: Boolean) {
            currentTab = 2
            liveSection?.let { item ->
                item.checked = checked
                if (checked) {
                    refreshGoalEvents(item, true)
                } else {
                    refreshCentralEvents(item, true)
                }
            }
        }
    }

    /**
     * Ticks every 10 seconds. The text is always rebuilt from the current time rather than from
     * millisUntilFinished, so onFinish shows the no-data text once the start time has passed.
     */
    private inner class LiveCountDownTimer(millis: Long) :
        CountDownTimer(millis, TimeUnit.SECONDS.toMillis(10)) {

        override fun onTick(millisUntilFinished: Long) {
            if (isSafeState()) {
                loadingItem?.text = buildCountdownText()
            }
        }

        override fun onFinish() {
            if (isSafeState()) {
                loadingItem?.text = buildCountdownText()
            }
        }
    }

    /**
     * Layout holds the refresh layout, the segment switch, the ad list and both content lists.
     */
    override fun getLayoutId(): Int = R.layout.match_soccer_detail_page_live

    /**
     * Reloads everything through the presenter.
     */
    override fun onComplete() {
        presenter?.start()
    }

    /**
     * Sets up the lists, ad, segment switch and refresh before creating the presenter. The switch
     * bar starts hidden and is shown only once running index data arrives.
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<FrameLayout>(R.id.soccerLiveSwitchLayout).visibility = View.GONE

        requireView().findViewById<RecyclerView>(R.id.liveScoreAdList).apply {
            layoutManager = LinearLayoutManager(context)
            clearAnimation()
            adapter = adAdapter
        }
        // The banner appears only when isAboutAd() is false and the tab's banner has an image url.
        // A click is reported with the tab's label, url, content and id.
        if (!AppConfigManager.getInstanceLazy().isAboutAd()) {
            tab?.let {
                val banner = it.banner
                banner?.let { info ->
                    if (info.imgUrl != null) {
                        adAdapter.setDataList(
                            listOf(
                                ScreenWidthAdPresenter(info) {
                                    AdClickTracker.trackAdClick(
                                        "比赛详情-数据页广告位",
                                        info.url, info.content, info.id)
                                }
                            )
                        )
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = groupAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    listener?.refresh()
                }
            })
        }
        requireView().findViewById<ArenaRecyclerView>(R.id.liveIndexRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = indexAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    listener?.refresh()
                }
            })
        }
        // The adapters are fragment fields, so after the view is recreated they may already hold
        // items; a layout refresh is needed to redraw them.
        if (requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).adapter?.itemCount ?: 0 > 0) {
            refreshRecyclerLayout()
        }

        // Two segments: position 0 is the event list, any other position is the index list; the
        // second title comes from the decrypted config value.
        requireView().findViewById<SegmentTabLayout>(R.id.pageLiveSwitch).setTabData(
            arrayOf(
                "事件直播",
                ConfigDecryptor.instance.getSecretKey()?.index_in_match.toString(),
            )
        )
        requireView().findViewById<SegmentTabLayout>(R.id.pageLiveSwitch).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).visibility = View.VISIBLE
                    requireView().findViewById<ArenaRecyclerView>(R.id.liveIndexRecycler).visibility = View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv).visibility = View.GONE
                    requireView().findViewById<ArenaRecyclerView>(R.id.liveIndexRecycler).visibility = View.VISIBLE
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Every pull-to-refresh restarts the presenter's load.
        requireView().findViewById<SmartRefreshLayout>(R.id.liveRefreshLayout).setOnRefreshListener {
            presenter?.start()
        }
        // The presenter is assigned before autoRefresh so that the refresh listener it triggers
        // has a presenter to start.
        val livePresenter = MatchSoccerLivePresenter(matchId)
        livePresenter.attachView(this)
        presenter = livePresenter
        requireView().findViewById<SmartRefreshLayout>(R.id.liveRefreshLayout).autoRefresh()
    }

    fun setLiveListener(listener: SoccerRefreshable) {
        this.listener = listener
    }

    /**
     * Applies later data to an already shown match. Unlike showLiveDetail, it leaves matchResp,
     * centralEvents and the team names unchanged, and it never builds a new section, so a section
     * created by showLiveDetail is required.
     */
    fun updateLiveDetail(
        detailLiveResp: MatchSoccerDetailLiveResp?,
        response: EasyGoalResponse?,
        respIndex: RunningIndexResp?
    ) {
        val showState = detailLiveResp?.mMatchSoccerInfo?.checkState()
        // Not-started matches are ignored here; only showLiveDetail handles the countdown.
        if (showState != SoccerShowState.SHOW_STATE_PLAYING && showState != SoccerShowState.SHOW_STATE_OVER) return
        val data = detailLiveResp ?: return

        // The odds config setting hides the switch bar whatever index data came in.
        if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            requireView().findViewById<FrameLayout>(R.id.soccerLiveSwitchLayout).visibility = View.GONE
        } else if (respIndex != null) {
            requireView().findViewById<FrameLayout>(R.id.soccerLiveSwitchLayout).visibility = View.VISIBLE
            runningIndex = respIndex
            if (indexList.isNullOrEmpty()) {
                presenter?.showRunningIndex(respIndex)
            } else {
                presenter?.updateRunningIndex(runningIndex)
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.soccerLiveSwitchLayout).visibility = View.GONE
        }

        // Trend arguments are null because updateTopData uses them only when it first creates the
        // summary item; an existing item only rebinds the response.
        updateTopData(data, data.central_event, null, null, null)
        updateEasyGoal(response)
        refreshTopItems()
        updateTrendItems(data.extStaticList)
        updateOtherLive()

        // Top rows are already updated at this point even when there is no section yet.
        val section = liveSection ?: return

        // The lists are emptied in place, so a phase list that is non-null but now has no phases
        // stays empty and refreshPhaseList shows the empty placeholder.
        phaseItems?.clear()
        centralEventItems?.clear()
        goalEventItems?.clear()

        val phases = data.eventPhaseList
        if (!phases.isNullOrEmpty()) {
            if (phaseItems == null) {
                phaseItems = ArrayList()
            }
            // Walking backwards and inserting at 0 keeps the original order: for phases [A, B, C],
            // C gives [C], then B gives [B, C], then A gives [A, B, C].
            for (index in phases.indices.reversed()) {
                phaseItems?.add(0, ItemDetailLiveEventPresenter(phases[index]))
            }
        }

        val events = data.central_event
        var eventLists: ArrayList<Any>? = null
        var goalList: ArrayList<Any>? = null
        if (!events.isNullOrEmpty()) {
            eventLists = ArrayList()
            goalList = ArrayList()

            for (event in events) {
                val model = event
                val presenter = SpecialEventPresenter(homeName, awayName, model)
                eventLists.add(presenter)
                // Only events whose typeId is "9" go into the goal list.
                if ("9" == model.typeId) goalList.add(presenter)
            }
        }
        centralEventItems = eventLists
        goalEventItems = goalList

        // 保持当前Tab
        when (currentTab) {
            // The rebuilt lists are applied to the tab the user is on; each call passes false so
            // one refreshRecyclerLayout at the end redraws the list once.
            1 -> refreshPhaseList(section, false)
            2 -> if (section.checked) {
                refreshGoalEvents(section, false)
            } else {
                refreshCentralEvents(section, false)
            }
            else -> {}
        }

        refreshRecyclerLayout()
        refreshTopSection()
    }

    override fun showLiveDetail(
        detailLiveResp: MatchSoccerDetailLiveResp?,
        response: EasyGoalResponse?,
        respIndex: RunningIndexResp?,
        statuses: ArrayList<MatchSoccerLiveTrendResponse>?,
        statusHalf: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
        statusAll: Int?
    ) {
        // 状态验证
        if (isUnSafeState()) return

        // Stops the refresh spinner before any of the early returns below.
        requireView().findViewById<SmartRefreshLayout>(R.id.liveRefreshLayout).finishRefresh()

        // 指数切换栏显示
        val isAboutOdds = AppConfigManager.getInstanceLazy().isAboutOdds()
        // With odds content off, cached index rows are re-shown instead of being requested again.
        if (isAboutOdds) {
            requireView().findViewById<FrameLayout>(R.id.soccerLiveSwitchLayout).visibility = View.GONE
        } else {
            if (respIndex != null) {
                // 有运行指标数据，显示切换栏
                requireView().findViewById<FrameLayout>(R.id.soccerLiveSwitchLayout).visibility = View.VISIBLE
                if (indexList.isNullOrEmpty()) {
                    presenter?.showRunningIndex(respIndex)
                } else {
                    indexAdapter.setDataList(indexList)
                }
            } else {
                // 无运行指标，隐藏切换栏
                requireView().findViewById<FrameLayout>(R.id.soccerLiveSwitchLayout).visibility = View.GONE
            }
        }

        // 缓存关键数据（需要在后续方法中使用）
        matchResp = detailLiveResp
        // Caches are written before the null check, so a null response also clears them.
        // startCountdown reads matchResp, so this must come first.
        centralEvents = detailLiveResp?.central_event
        runningIndex = respIndex

        val data = detailLiveResp ?: return

        // 根据比赛状态展示内容
        val showState = data.mMatchSoccerInfo?.checkState()
        // Any state other than playing or over counts as not started: one countdown row and one
        // timer are created, and later calls leave them in place.
        if (showState != SoccerShowState.SHOW_STATE_PLAYING && showState != SoccerShowState.SHOW_STATE_OVER) {
            // 未开始：显示倒计时
            if (loadingItem == null) {
                loadingItem = SoccerLiveNoStartPresenter()
                loadingItem?.text = buildCountdownText()
                topAdapter.setDataList(listOf(loadingItem))
                startCountdown()
            }
            return
        }

        // 内容开始展示，清理 loading 状态
        if (loadingItem != null) {
            // Leaving the not-started state removes the countdown row once.
            topAdapter.clearDataList()
            loadingItem = null
        }

        // 比赛进行中
        if (matchResp?.mMatchSoccerInfo?.checkState() == SoccerShowState.SHOW_STATE_PLAYING) {
            // Once playing, the presenter is stopped.
            presenter?.stop()
        }

        // 提取队名
        homeName = data.mMatchSoccerInfo?.homeInfo?.cnAlias
        // Names must be set before the SpecialEventPresenter rows and the section header are
        // built.
        awayName = data.mMatchSoccerInfo?.awayInfo?.cnAlias

        // showLiveTrend and updateEasyGoal must run before refreshTopItems so that their rows are
        // included.
        updateTopData(data, data.central_event, statuses, statusHalf, statusAll)
        updateEasyGoal(response)
        showLiveTrend(statuses, statusHalf, statusAll)

        refreshTopItems()
        updateTrendItems(matchResp?.extStaticList)
        updateOtherLive()

        // 准备阶段事件列表
        val phases = data.eventPhaseList
        // mapTo keeps the phase order; an empty or null phase list yields null rather than an
        // empty list.
        val phaseList: ArrayList<Any>? = if (phases.isNullOrEmpty()) {
            null
        } else {
            ArrayList<Any>().apply {
                phases.mapTo(this) { ItemDetailLiveEventPresenter(it) }
            }
        }
        phaseItems = phaseList

        // 准备中场事件列表
        val events = centralEvents
        // Same event split as in updateLiveDetail, but from the freshly cached central events.
        var eventLists: ArrayList<Any>? = null
        var goalList: ArrayList<Any>? = null
        if (!events.isNullOrEmpty()) {
            eventLists = ArrayList()
            goalList = ArrayList()

            for (event in events) {
                val model = event
                val presenter = SpecialEventPresenter(homeName, awayName, model)
                eventLists.add(presenter)
                if ("9" == model.typeId) goalList.add(presenter)
            }
        }
        centralEventItems = eventLists
        goalEventItems = goalList

        // 事件切换区块，默认显示阶段事件
        val section = EventListSwitchPresenter()
        // Each new section starts collapsed on the phase list, whatever currentTab holds.
        section.position = 1
        section.listener = sectionCallback
        // Phases are shown if there are any. With no phases but some central events, an empty
        // placeholder sits under the header until the user expands it. With neither, nothing is
        // shown.
        val sectionData: List<Any> = if (!phaseList.isNullOrEmpty()) phaseList else if (!eventLists.isNullOrEmpty()) emptyContentList() else emptyList()
        liveSection = section
        val sectionItems = ArrayList<Any>()
        // The header is added only when some list has content. If both are empty, eventAdapter
        // stays empty, replaceSectionItems finds no section, and refreshTopSection treats the
        // event area as empty.
        if (!phaseList.isNullOrEmpty() || !eventLists.isNullOrEmpty()) {
            sectionItems.add(section)
        }
        sectionItems.addAll(sectionData)
        eventAdapter.setDataList(sectionItems)

        refreshRecyclerLayout()
        refreshTopSection()
    }

    /**
     * The result is cached even when empty; an empty result shows the sport's empty state row
     * instead.
     */
    override fun showLiveList(result: List<Any>) {
        indexList = result
        if (result.isEmpty()) {
            indexAdapter.setDataList(listOf(EmptyStates.emptyForType(sportId)))
        } else {
            indexAdapter.setDataList(indexList)
        }
    }

    /**
     * Needs matchResp, so it only works after showLiveDetail has cached a response.
     */
    override fun showLiveTrend(
        statuses: ArrayList<MatchSoccerLiveTrendResponse>?,
        statusHalf: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
        statusAll: Int?
    ) {
        val match = matchResp ?: return
        if (statuses.isNullOrEmpty()) return

        val trend = trendItem
        if (trend != null) {
            val trendList = trend.trendList
            // Recomputes only when the number of samples changes. For example, 40 stored and 40
            // new samples means no update, while 40 stored and 41 new means an update.
            if (trendList == null || trendList.size != statuses.size) {
                trend.updateTrendData(statuses, statusHalf, statusAll)
            }
        } else {
            // A new trend item is only stored here; refreshTopItems puts it into the top section.
            val created = LiveTrendPresenter(match.mMatchSoccerInfo)
            trendItem = created
            created.updateTrendData(statuses, statusHalf, statusAll)
        }
    }

    fun onStaticDataUpdated(
        detailLiveResp: MatchSoccerDetailLiveResp?,
        indexResp: RunningIndexResp?
    ) {
        // Fragment 暂不处理静态数据
    }

    /**
     * Both values include the tab fields and read "null" if bindParams was never called.
     */
    override fun getEventId(): String  = "page_match_detail_${tab?.tab}"

    override fun getEventName(): String = "比赛详情页_${tab?.tabName}"

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        presenter = null
        // Cancelling stops further ticks from touching loadingItem.
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The trend item is dropped with the view, so the next showLiveTrend builds a new one.
        trendItem?.trendList?.clear()
        trendItem?.trendList = null
        trendItem = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Parameters are reported each time the page becomes visible; a missing match id is sent
        // as an empty string.
        if (isVisibleToUser) {
            putParam("match_id", matchId ?: "")
            putParam("sport_id", "1")
        }
    }

    /**
     * Must be called before the view is created, because initAfterCreate reads tab and matchId.
     */
    fun bindParams(tab: CommonTabModel, matchId: String?, sportId: String, parent: StateCallback, match: MatchBaseInfo?) {
        this.tab = tab
        this.sportId = sportId
        this.matchId = matchId
        this.parent = parent
    }

    /**
     * Does nothing once the fragment is unsafe or has no view, so it is safe to call from
     * callbacks after teardown.
     */
    private fun refreshRecyclerLayout() {
        if (isUnSafeState()) return
        val rv = view?.findViewById<RecyclerView>(R.id.matchDetailPageCommonRv) ?: return
        rv.refreshAdapter()
    }

    private fun startCountdown() {
        // No start time means no timer. The duration is the time left until kick-off, and only the
        // first call creates a timer.
        val startTime = matchResp?.mMatchSoccerInfo?.genStartTime() ?: return
        if (countDownTimer == null) {
            countDownTimer = LiveCountDownTimer(startTime - DateUtils.now()).also { it.start() }
        }
    }

    /**
     * For a 7500 second gap: 125 minutes gives hours 2 and minutes 5, so the text reads
     * 比赛还有2小时5分钟开始 with 2 and 5 coloured. A gap of 5 hours (18000 s) or more gives the fixed
     * not-started text, and a gap of zero or less, or no start time, gives 暂无数据.
     */
    private fun buildCountdownText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val startTime = matchResp?.mMatchSoccerInfo?.genStartTime()
        if (startTime == null) {
            return builder.append("暂无数据")
        }
        val diff = (startTime - DateUtils.now()) / 1000
        if (diff <= 0) {
            return builder.append("暂无数据")
        }
        if (diff >= TimeUnit.HOURS.toSeconds(5)) {
            return builder.append("比赛还未开始")
        }
        // Integer division truncates, so a 59 second gap shows 0 minutes.
        val totalMinutes = (diff / 60).toInt()
        val hours = totalMinutes / 60
        val minutes = totalMinutes - hours * 60
        val hourText = hours.toString()
        val minuteText = minutes.toString()
        builder.append("比赛还有")
        if (hours > 0) {
            builder.append(hourText)
            builder.setSpan(
                ForegroundColorSpan(ColorUtils.getColor(R.color.c_EF5555)),
                builder.length - hourText.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append("小时")
        }
        builder.append(minuteText)
        builder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.c_EF5555)),
            builder.length - minuteText.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append("分钟开始")
        return builder
    }

    /**
     * Creates the summary item only when none exists. Its empty flag and its share-dialog
     * arguments are fixed at creation, because the lambda captures the arguments of the call that
     * created it; later calls only rebind the response.
     */
    private fun updateTopData(
        resp: MatchSoccerDetailLiveResp?,
        events: List<SpecialEventModel>?,
        trends: ArrayList<MatchSoccerLiveTrendResponse>?,
        trendHalf: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
        trendAll: Int?
    ) {
        val list = resp?.staticList
        if (resp == null || list.isNullOrEmpty()) {
            topDataItem = null
            return
        }
        if (topDataItem == null) {
            // The item counts as empty only when there is no complete trend data, no statistic of
            // the listed types, and no listed event with a time value of at most 5400. A missing
            // or non-numeric time counts as 0 and is included.
            val hasLiveData = !trends.isNullOrEmpty() && trendHalf != null && trendAll != null
            val statTypes = setOf("1", "11", "12", "17", "18")
            val displayedList = list.filter { it.typeId in statTypes }
            val displayedEvents = events?.filter {
                val timeValue = it.time?.toIntOrNull() ?: 0
                timeValue <= 90 * 60 && it.typeId in setOf("9", "22", "21")
            }
            val isEmpty = !hasLiveData && displayedList.isEmpty() && displayedEvents.isNullOrEmpty()
            topDataItem = ItemDetailInfoPresenter(isEmpty) {
                showFinishShareDialog(resp, events, trends, trendHalf, trendAll)
            }
        }

        topDataItem?.bindResp(resp)
    }

    /**
     * Replaced on each call where either side has data. If both sides are empty, or there is no
     * cached match, the previous item is kept.
     */
    private fun updateEasyGoal(response: EasyGoalResponse?) {
        val data = response ?: return
        val match = matchResp ?: return
        val homeList = data.home
        val awayList = data.away
        if ((homeList.isNullOrEmpty()) && (awayList.isNullOrEmpty())) return
        easyGoalItem = EasyGoalPresenter(data, match, centralEvents)
    }

    private fun showFinishShareDialog(
        resp: MatchSoccerDetailLiveResp?,
        events: List<SpecialEventModel>?,
        trends: ArrayList<MatchSoccerLiveTrendResponse>?,
        statusHalf: SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?,
        statusAll: Int?
    ) {
        // The dialog is built from the response and trend values passed in.
        resp ?: return
        val dialog = MatchFinishShareDialog(requireActivity(), resp, events, trends, statusHalf, statusAll)
        dialog.show(requireFragmentManager(), "match_finish_share")
    }

    /**
     * With top, event and statistics areas all empty, a bare not-started row is shown instead of
     * nothing. The phase placeholder row is added only when something else is shown.
     */
    private fun refreshTopSection() {
        if (topAdapter.dataList.isEmpty() && eventAdapter.dataList.isEmpty() && statsAdapter.dataList.isEmpty()) {
            topAdapter.setDataList(listOf(SoccerLiveNoStartPresenter()))
        } else {
            refreshPhaseAdapter()
        }
    }

    /**
     * Order is summary, trend, easy goal, skipping missing items. This replaces the whole top
     * section, including any countdown row.
     */
    private fun refreshTopItems() {
        val data = ArrayList<Any>(2).apply {
            topDataItem?.let { add(it) }
            trendItem?.let { add(it) }
            easyGoalItem?.let { add(it) }
        }
        topAdapter.setDataList(data)
    }

    /**
     * Statistics rows are set only once the item exists and are never cleared here.
     */
    private fun updateOtherLive() {
        otherLiveItem?.let { statsAdapter.setDataList(arrayListOf(it)) }
    }

    private fun refreshPhaseAdapter() {
        val data = ArrayList<Any>().apply {
            otherDataPlaceholder?.let { add(it) }
        }
        phaseAdapter.setDataList(data)
    }

    /**
     * The placeholder is created even for empty data. The statistics item is created once, then
     * updated and redrawn with the list on every non-empty call, including the first.
     */
    fun updateTrendItems(list: List<MatchSoccerOtherLiveData>?) {
        if (otherDataPlaceholder == null) {
            otherDataPlaceholder = EventsInterpretPresenter()
        }
        if (list.isNullOrEmpty()) return

        val item = otherLiveItem

        if (item == null) {
            otherLiveItem = ScoreRatioPresenter(list)
        }
        otherLiveItem?.setItemData(list)
        otherLiveItem?.refreshSelf()
    }

    /**
     * An empty phase list shows the 100 dp empty placeholder.
     */
    private fun refreshPhaseList(section: EventListSwitchPresenter, updateSelf: Boolean) {
        val list = phaseItems.orEmpty()
        replaceSectionItems(section, list.ifEmpty { emptyContentList() })
        if (updateSelf) refreshRecyclerLayout()
    }

    /**
     * Non-empty lists are wrapped with a team-name header and an end marker; an empty list shows
     * the placeholder.
     */
    private fun refreshCentralEvents(section: EventListSwitchPresenter, updateSelf: Boolean) {
        val list = centralEventItems
        val events = if (list.isNullOrEmpty()) {
            emptyContentList()
        } else {
            ArrayList<Any>().apply {
                add(SpecialEventTopPresenter(homeName, awayName))
                addAll(list)
                add(EventStartOrEndPresenter())
            }
        }
        replaceSectionItems(section, events)
        if (updateSelf) refreshRecyclerLayout()
    }

    /**
     * Same wrapping as refreshCentralEvents, applied to the goal-only list.
     */
    private fun refreshGoalEvents(section: EventListSwitchPresenter, updateSelf: Boolean) {
        val list = goalEventItems
        val goals = if (list.isNullOrEmpty()) {
            emptyContentList()
        } else {
            ArrayList<Any>().apply {
                add(SpecialEventTopPresenter(homeName, awayName))
                addAll(list)
                add(EventStartOrEndPresenter())
            }
        }
        replaceSectionItems(section, goals)
        if (updateSelf) refreshRecyclerLayout()
    }

    /**
     * Replaces everything after the section header. For [section, p1, p2, p3], position 0 removes
     * indices 1 through 3 and then appends the new items. Nothing happens when the header is not
     * in the adapter or the removal returns false. Both calls pass false, and callers follow with
     * refreshRecyclerLayout when updateSelf is true.
     */
    private fun replaceSectionItems(section: EventListSwitchPresenter, items: List<Any>) {
        val position = eventAdapter.indexOfItem(section)
        if (position < 0) return
        val start = position + 1
        if (eventAdapter.removeRange(start, eventAdapter.getItemCount() - 1, false)) {
            eventAdapter.appendList(items, false)
        }
    }

    private fun emptyContentList(): List<Any> {
        // The placeholder is a square of 100 dp converted to pixels.
        val size = DpiUtil.dp2px(100f)
        return Collections.singletonList(EmptyStates.fullEmpty(false, "暂无内容～", true, null, false, null, null,size,size))
    }
}
