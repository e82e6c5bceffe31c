/*
 * Renders a basketball match's live tab as one RecyclerView driven by a GroupAdapter with two
 * child adapters. specialAdapter holds the top block: ad banner, odds, score table and fouls.
 * eventAdapter holds a switch header followed by either the period-grouped event stream or the
 * player and team data items. bindInitialData must run first because it creates the switch header
 * and tabAdapter; updateData stops before touching the event list while tabAdapter is null. Events
 * are cached per status code in eventGroups, whose ascending key order drives both row order and
 * pinned-header lookup.
 */
package com.telrelio.modules.match.business.basket.detail.page

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import basketball.BasketMatchHelper
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import com.telrelio.core.view.rv.groupadapter.GroupAdapter
import com.telrelio.core.view.rv.vhs.CommonDividerItemPresenter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.basket.detail.liveevent.pinhead.PinnedHeaderRecyclerView
import com.telrelio.modules.match.business.basket.detail.liveevent.pinhead.TextEventItemDecoration
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveEvent
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveStatic
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveFoulsResp
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveOddsResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerKingResp
import com.telrelio.modules.match.business.basket.detail.vhs.BasketLiveFoulsPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.OddsIndexPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.PlayerDataPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.PlayerDataTitlePresenter
import com.telrelio.modules.match.business.basket.detail.vhs.PlayerKingPresenter
import com.telrelio.modules.match.business.basket.detail.vhs.TeamStaticsPresenter
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerRefreshable
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import io.reactivex.disposables.Disposable
import java.util.Collections
import r7.ItemTyped
import r7.LiveEventPresenter
import r7.LiveEventTitlePresenter
import r7.TitleActionListener
import app.velratra.EventListSwitchPresenter
import app.velratra.TabSwitchListener
import app.callback2.ResultCallback
import app.callback2.StateCallback
import app.listing.ItemLookup as Provider
import app.padding.refreshAdapter
import match.basket.table.BasketLiveEventPresenter
import match.basket.table.BasketTableLinePresenter
import match.basket.table.BasketTableTitleFactory
import app.util.StringHelper

/**
 * 篮球比赛详情页 - 直播 tab fragment（基于 BaseEventChildPageFragment 的事件管理）。
 */
class BasketDetailPageLiveFragment :
    BaseEventChildPageFragment(),
    ResultCallback,
    TitleActionListener {

    // 列表滚动时通知外部。
    private var listener: SoccerRefreshable? = null

    // 当前 tab 与父页面状态回调。
    private var tab: CommonTabModel? = null
    private var parentListener: StateCallback? = null

    // 当前页面基础上下文。
    private var matchId: String? = null
    /**
     * Passed to OddsIndexPresenter when that presenter is first created; the visibility tracking
     * writes a literal instead of this field.
     */
    private var sportId: String? = null
    /**
     * Assigned only in bindInitialData, so later updates and presenters built by updateData keep
     * using the first match info.
     */
    private var baseInfo: MatchBasketBaseInfo? = null

    // 顶部区域的比分、赔率、犯规等内容项。
    private var headerHolder: BasketLiveEventPresenter? = null
    /**
     * Odds title and odds presenter for the top block, rebuilt on every bind or update; empty when
     * odds are hidden or incomplete.
     */
    private var topItems: List<Any>? = null
    private var oddsResp: MatchLiveOddsResp? = null
    /**
     * Created once and reused across updates; only its odds property is replaced afterwards.
     */
    private var oddsItem: OddsIndexPresenter? = null
    /**
     * Built once, so its title and bracketed book name reflect the odds present at first creation.
     */
    private var oddsHeader: NewDataCommonTitlePresenter? = null
    private var foulsItem: BasketLiveFoulsPresenter? = null

    // 切换开关状态：事件流 / 所有数据。
    private var tabMode: Int = TAB_EVENT
    /**
     * Null until bindInitialData runs; updateData and onTitleAction return early while it is null.
     */
    private var tabAdapter: EventListSwitchPresenter? = null
    /**
     * Switching mode only rewrites the rows after the switch header, and passes force=true so the
     * list is refreshed at once.
     */
    private val tabSwitchListener = object : TabSwitchListener {
        override fun onAllTabSelected() {
            tabMode = TAB_ALL
            tabAdapter?.let { adapter ->
                adapter.tabIndex = TAB_ALL
                showAllTabs(adapter, true)
            }
        }

        override fun onEventTabSelected() {
            tabMode = TAB_EVENT
            tabAdapter?.let { adapter ->
                adapter.tabIndex = TAB_EVENT
                showEventTab(adapter, true)
            }
        }
    }

    // 事件相关状态：缓存已解析事件组，保留“所有数据tab”的基础内容。
    private val eventGroups = SparseArray<LiveEventTitlePresenter>()
    /**
     * Data-tab items from the latest bind or update; showAllTabs copies them rather than inserting
     * this list itself.
     */
    private var extraItems: List<Any>? = null

    // 球员/数据 tab 本地状态（选中项、展开状态）。
    private var eventIndex: Int = 0
    /**
     * Expanded state of the team statistics section, kept here because buildPlayerSection creates
     * a new TeamStaticsPresenter on every rebuild.
     */
    private var matchDataEnabled: Boolean = true
    /**
     * -1 means no choice yet; the first build picks 0 or 1 and later rebuilds keep the user's
     * choice.
     */
    private var selectedIndex = -1

    // 列表数据源，事件列表与特殊项分别维护便于局部刷新。
    private val specialAdapter = ChildAdapter()
    private val eventAdapter = ChildAdapter()
    private val groupAdapter = GroupAdapter().apply {
        // 顶部内容在前，事件列表在后。
        addChildAdapter(specialAdapter)
        addChildAdapter(eventAdapter)
    }

    // 广告、数据列表与分割线等。
    private val dividerPresenter: CommonDividerItemPresenter =
        CommonDividerItemPresenter(0, 0, 0, 0, 0, DpiUtil.dp2px(8f))
    /**
     * Reused for the top block: cleared and refilled by refreshTopItems, and the same instance is
     * handed to specialAdapter.setDataList.
     */
    private val dataList: MutableList<Any> = ArrayList()
    private var adRequestDisposable: Disposable? = null
    /**
     * Set by requestAdItem; it is not cleared when a later call finds no usable banner.
     */
    private var adBanner: ScreenWidthAdPresenter? = null
    override fun getLayoutId(): Int = R.layout.match_basket_detail_page_live

    /**
     * 页面可见时写入 match_id 与 sport_id 埋点参数。
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // A null matchId is written as an empty string; sport_id is a literal rather than the
            // sportId field.
            putParam("match_id", matchId ?: "")
            putParam("sport_id", "2")
        }
    }

    /**
     * 视图初始化：配置 RecyclerView 与顶部悬浮装饰，加载广告项。
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Both child adapters share this one RecyclerView, so the top block and the event list
        // scroll together.
        requireView().findViewById<PinnedHeaderRecyclerView>(R.id.matchDetailPageCommonRv).apply {
            layoutManager = CustomLinearLayoutManager(contentView.context)
            adapter = groupAdapter
        }
        initDecoration()
        // When data was bound before the view existed, the list is refreshed immediately.
        if (groupAdapter.itemCount > 0) {
            refreshPinnedHeader()
        }
        // Only builds adBanner; the banner shows up after the next refreshTopItems call.
        requestAdItem()
    }

    /**
     * 回调时重新生成广告项。
     */
    override fun onComplete() {
        // Like initAfterCreate, this only rebuilds adBanner; it enters the list on the next
        // top-block refresh.
        requestAdItem()
    }

    /*** 绑定初始数据并渲染 UI 列表。 */
    fun bindInitialData(
        resp: MatchBasketDetailLiveResp?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?,
        odds: MatchLiveOddsResp?,
        fouls: MatchLiveFoulsResp?
    ) {
        // Null when resp is null; later presenters accept the null baseInfo.
        val info = resp?.mMatchBasketInfo
        // 记录比赛基础信息。
        baseInfo = info
        // Also stores odds in oddsResp, which buildOddsSection reads.
        topItems = buildOddsItems(odds)

        // 构建比分表并保存。
        val header = BasketLiveEventPresenter().apply {
            // Fills the score table rows on the new presenter before it is kept in headerHolder.
            fillTabHeaders(resp, this)
        }
        headerHolder = header

        // 犯规数据与配置在 updateFouls 内统一处理。
        updateFouls(fouls, resp?.staticList)

        // 刷新顶部列表（广告、赔率、比分、犯规）。
        refreshTopItems()

        // 初始化事件分组内容并生成事件列表，同时构建“数据”tab 所需的中间结果。
        appendLiveEvents(resp?.eventList)
        // Runs after appendLiveEvents, so the group with the highest status code is already
        // expanded.
        val eventItems = collectEventItems()
        val dataItems = buildPlayerSection(resp, info, playerKing, playerData)
        extraItems = dataItems
        // Copied so the rows shown never share a list instance with extraItems; an empty section
        // becomes the placeholder.
        val tabItems: List<Any> = if (dataItems.isNotEmpty()) ArrayList(dataItems) else emptyItems()

        // 子 tab 配置决定“事件流”/“数据”默认 tab。
        val tab = this.tab
        val subTab = tab?.sub_tab
        // Only the value "data" opens the data tab; a missing sub_tab or any other value opens the
        // event stream.
        tabMode = if (subTab?.defaultTab == "data") {
            TAB_ALL
        } else {
            TAB_EVENT
        }
        // Listener and initial index are set before the header enters the list, so the first
        // render shows the right mode.
        val headerPresenter = EventListSwitchPresenter(subTab).apply {
            tabIndex = tabMode
            this.subTab = tabSwitchListener
        }
        tabAdapter = headerPresenter

        // 按默认模式渲染事件列表；“事件流”tab 使用实时事件集合。
        val eventList = mutableListOf<Any>().apply {
            // The switch header is always the first row of eventAdapter; replaceTabItems finds it
            // by index to replace what follows.
            add(headerPresenter)
            addAll(
                if (subTab?.defaultTab == "data") {
                    tabItems
                } else {
                    eventItems
                }
            )
        }

        eventAdapter.setDataList(eventList)
        refreshPinnedHeader()
    }

    /*** 用新数据刷新顶部内容与当前 tab 的列表。 */
    fun updateData(
        resp: MatchBasketDetailLiveResp?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?,
        odds: MatchLiveOddsResp?,
        fouls: MatchLiveFoulsResp?
    ) {
        // The top block is refreshed even when bindInitialData has not run yet.
        topItems = buildOddsItems(odds)
        fillTabHeaders(resp, headerHolder)
        updateFouls(fouls, resp?.staticList)
        refreshTopItems()
        val adapter = tabAdapter ?: return
        // Unlike the first load, existing groups are not cleared first and no group is
        // auto-expanded.
        updateLiveEvents(resp?.eventList)
        extraItems = buildPlayerSection(resp, baseInfo, playerKing, playerData)
        // Rebuilds only the visible mode with force=false, then refreshes once below.
        if (tabMode == TAB_EVENT) {
            showEventTab(adapter, false)
        } else if (tabMode == TAB_ALL) {
            showAllTabs(adapter, false)
        }
        refreshPinnedHeader()
    }

    /*** 清除旧装饰后设置悬浮头装饰与列表监听。 */
    private fun initDecoration() {
        // Removes earlier decorations so repeated view creation does not stack pinned-header
        // decorations.
        clearAllDecoration(requireView().findViewById<RecyclerView>(R.id.matchDetailPageCommonRv))
        val decoration = TextEventItemDecoration()
        decoration.setProvider(object : Provider {
            /*** 下一项为分组标题时返回 true。 */
            override fun isAvailable(currentPosition: Int): Boolean {
                Log.e(
                    "TextEventItem",
                    "------" + currentPosition + " " + (eventAdapter.getItem(currentPosition + 1) is LiveEventTitlePresenter)
                )
                // For example, position 5 reports true when row 6 is a period title.
                return eventAdapter.getItem(currentPosition + 1) is LiveEventTitlePresenter
            }

            override fun getItem(currentPosition: Int): Any? {
                // Rows that are not ItemTyped, or have no type, give no pinned header.
                val item = eventAdapter.getItem(currentPosition) as? ItemTyped ?: return null
                val type = item.getItemType() ?: return null
                // 仅展开的分组返回悬浮头。
                val findHead = eventGroups.get(type)
                Log.e(
                    "TextEventItemfindHead",
                    "------" + findHead.isExpanded() + " " + type
                )

                // Only an expanded group supplies a pinned header; a collapsed one returns null.
                return if (findHead.isExpanded()) findHead else null
            }

            override fun indexOf(o: Any?): Int {
                // Maps a header object back to its row in eventAdapter.
                return eventAdapter.indexOfItem(o)
            }
        })
        requireView().findViewById<PinnedHeaderRecyclerView>(R.id.matchDetailPageCommonRv)
            .addItemDecoration(decoration)
        // Tapping the pinned header toggles that group just like tapping its row.
        requireView().findViewById<PinnedHeaderRecyclerView>(R.id.matchDetailPageCommonRv)
            .setOnPinnedHeaderClickListener { adapterPosition ->
                onHeaderClicked(adapterPosition)
            }
        // Every scroll step notifies the outer refreshable, however small dy is.
        requireView().findViewById<PinnedHeaderRecyclerView>(R.id.matchDetailPageCommonRv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    listener?.refresh()
                }
            })
    }

    private fun onHeaderClicked(adapterPosition: Int) {
        val headData = eventAdapter.getItem(adapterPosition)
        // Clicks that resolve to anything other than a period title are ignored.
        if (headData !is LiveEventTitlePresenter) {
            return
        }
        onTitleAction(headData)
    }

    /*** 重建顶部内容列表。 */
    private fun refreshTopItems() {
        // Order is ad, odds, score table, fouls, each preceded by the shared divider. An empty
        // odds list is non-null, so it still adds a lone divider; with only the score table and
        // fouls present the list is [divider, table, divider, fouls].
        dataList.clear()
        adBanner?.let {
            dataList.add(dividerPresenter)
            dataList.add(it)
        }
        topItems?.let {
            dataList.add(dividerPresenter)
            dataList.addAll(it)
        }
        headerHolder?.let {
            dataList.add(dividerPresenter)
            dataList.add(it)
        }
        foulsItem?.let {
            dataList.add(dividerPresenter)
            dataList.add(it)
        }

        specialAdapter.setDataList(dataList)
    }

    /*** 切换事件分组的展开状态。 */
    override fun onTitleAction(path: LiveEventTitlePresenter?) {
        // Ignored until bindInitialData has created the switch header.
        val adapter = tabAdapter ?: return
        val target = path ?: return
        // Flipping the flag and rebuilding from eventGroups makes that group's events appear or
        // disappear below its title.
        target.setExpanded(!target.isExpanded())
        showEventTab(adapter, true)
    }

    /*** 设置 tab 与比赛参数。 */
    fun setTabData(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        listener: StateCallback,
        info: MatchBaseInfo?
    ) {
        // Must precede bindInitialData and requestAdItem, which read sub_tab and banner from this
        // tab.
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
        this.parentListener = listener
    }

    /*** 设置列表滚动时的回调。 */
    fun setRefreshListener(listener: SoccerRefreshable) {
        this.listener = listener
    }

    /*** 按分组倒序拼接事件列表。 */
    private fun collectEventItems(): List<Any> {
        // Walks the SparseArray from its highest key down, so later periods come first. Example:
        // keys 1, 2, 3 with only 3 expanded give [title3, events of 3..., title2, title1].
        val results = mutableListOf<Any>()
        var i = eventGroups.size() - 1
        while (i >= 0) {
            val group = eventGroups.valueAt(i)
            results.add(group)
            if (group.isExpanded()) {
                results.addAll(group.getLiveEvents())
            }
            i -= 1
        }
        // With no groups at all, the event tab shows the placeholder instead of nothing.
        if (results.isEmpty()) {
            return emptyItems()
        }
        return results
    }

    /*** 构建数据 tab 的内容 items。 */
    private fun buildPlayerSection(
        resp: MatchBasketDetailLiveResp?,
        info: MatchBasketBaseInfo?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?
    ): List<Any> {
        // Any one of three sources is enough: team statistics, a complete player-king pair, or
        // player data for either side.
        val hasStatic = !resp?.staticList.isNullOrEmpty()
        // A king pair counts only when both home and away are present, for either the current or
        // the season set.
        val hasKing = (playerKing?.current_home_info != null && playerKing.current_away_info != null) ||
            (playerKing?.season_home_info != null && playerKing.season_away_info != null)
        val hasPlayer = !playerData?.home_info.isNullOrEmpty() || !playerData?.away_info.isNullOrEmpty()
        // 三类数据都没有时返回空内容占位。
        if (!(hasStatic || hasKing || hasPlayer)) {
            return emptyItems()
        }

        val items = mutableListOf<Any>()
        // Stays true unless only season king data exists, which makes the default selection index
        // 1 instead of 0.
        var hasCurrent = true
        var kingPresenter: PlayerKingPresenter? = null
        if (hasKing) {
            // 只有赛季数据时默认选中第二项。
            hasCurrent = !(playerKing?.current_home_info == null && playerKing?.current_away_info == null &&
                    playerKing?.season_home_info != null && playerKing.season_away_info != null)
            kingPresenter = PlayerKingPresenter(playerKing, baseInfo)
        }
        var playerDataPresenter: PlayerDataPresenter? = null
        if (hasPlayer) {
            // The selected player tab is remembered in eventIndex and reapplied through
            // onTabSelected on the next rebuild.
            playerDataPresenter = PlayerDataPresenter(baseInfo, playerData) { index ->
                eventIndex = index
            }
        }
        // Applied once; later rebuilds keep the index the user picked.
        if (selectedIndex == -1) {
            selectedIndex = if (hasCurrent) 0 else 1
        }
        // Selecting a title tab updates the shared index and the king presenter, then refreshes
        // the list.
        val dataTitle = PlayerDataTitlePresenter(items.isNotEmpty()) { index ->
            selectedIndex = index
            kingPresenter?.selectedIndex = selectedIndex
            refreshPinnedHeader()
        }

        // The selector title is added only alongside the king presenter it controls.
        if (kingPresenter != null) {
            dataTitle.selectedIndex = selectedIndex
            items.add(dataTitle)
        }

        kingPresenter?.let { presenter ->
            presenter.selectedIndex = selectedIndex
            items.add(presenter)
        }
        playerDataPresenter?.let { presenter ->
            presenter.onTabSelected(eventIndex)
            items.add(presenter)
        }
        // The team section restores its expanded state from matchDataEnabled and writes it back on
        // toggle.
        if (!resp?.staticList.isNullOrEmpty()) {
            items.add(NewDataCommonTitlePresenter("球队数据", false))
            items.add(
                TeamStaticsPresenter(info, resp?.staticList) { enabled ->
                    matchDataEnabled = enabled
                    refreshPinnedHeader()
                }.apply { expanded = matchDataEnabled }
            )
        }
        return items
    }

    /*** 构建比分表的标题行与两队行。 */
    private fun fillTabHeaders(resp: MatchBasketDetailLiveResp?, header: BasketLiveEventPresenter?) {
        val items = mutableListOf<Any>()
        // Title row first, then one line per team.
        items.add(BasketTableTitleFactory.createScoreTitle())
        // needReverse swaps the flags: without reversal the rows get (true, HOME) then (false,
        // AWAY); with it, (false, HOME) then (true, AWAY).
        val reverse = resp?.mMatchBasketInfo?.tournament?.needReverse() == true
        val firstIsAway = !reverse
        val HOME = false
        val AWAY = true
        items.add(BasketTableLinePresenter().apply {
            bindLiveResp(resp, firstIsAway, HOME)
        })
        items.add(BasketTableLinePresenter().apply {
            bindLiveResp(resp, !firstIsAway, AWAY)
        })
        // With a null header, as in updateData before the first bind, the built rows are dropped.
        header?.items = items
    }

    /*** 刷新赔率 items。 */
    private fun buildOddsItems(odds: MatchLiveOddsResp?): List<Any> {
        // Stored before any early return so the odds presenters always see the latest response.
        oddsResp = odds
        val list = mutableListOf<Any>()
        // When this config flag is set, odds are hidden entirely.
        if (AppConfigManager.getInstanceLazy().isAboutOdds) {
            return list
        }
        // Both let and tl must be present; otherwise no odds rows are shown.
        if (odds?.let == null || odds.tl == null) {
            return list
        }
        list.addAll(buildOddsSection())
        return list
    }

    /*** 刷新事件数据。 */
    private fun updateLiveEvents(events: List<MatchBasketDetailLiveEvent>?) {
        fillEventGroups(events, false)
    }

    /*** 首次加载事件并展开最后一个分组。 */
    private fun appendLiveEvents(events: List<MatchBasketDetailLiveEvent>?) {
        // Clears the groups present in this batch before filling them.
        fillEventGroups(events, true)
        val count = eventGroups.size()
        if (count > 0) {
            // valueAt(count - 1) is the highest status code, which collectEventItems places first.
            eventGroups.valueAt(count - 1).setExpanded(true)
        }
    }

    /*** 按事件类型填充 LiveEventTitlePresenter。 */
    private fun fillEventGroups(
        events: List<MatchBasketDetailLiveEvent>?,
        isFirst: Boolean
    ) {
        // Null or empty input leaves every cached group unchanged.
        if (events.isNullOrEmpty()) {
            return
        }
        val liveEvents = events
        if (isFirst) {
            // Only groups named in this batch are cleared; groups for other periods keep their
            // events.
            clearTypedGroup(liveEvents)
        }
        // Iterating backwards while inserting at index 0 keeps the input order: A, B, C of one
        // period are inserted as C, then B, then A, ending as A, B, C.
        var i = liveEvents.size - 1
        while (i >= 0) {
            val event = liveEvents[i]
            val statusCode = StringHelper.parseInt(event.statusCode)
            // Codes that fail to parse or are not in-progress periods are skipped.
            if (statusCode != null && BasketMatchHelper.isInProgress(statusCode)) {
                var titlePresenter = eventGroups.get(statusCode)
                // Groups are created lazily, and the fragment receives their title actions.
                if (titlePresenter == null) {
                    val periodName = BasketMatchHelper.getPeriodName(statusCode)
                    titlePresenter = LiveEventTitlePresenter(statusCode, periodName).apply {
                        setTitleListener(this@BasketDetailPageLiveFragment)
                    }
                }
                eventGroups.put(statusCode, titlePresenter)
                titlePresenter.getLiveEvents().add(
                    0, LiveEventPresenter(statusCode, event)
                )
            }
            i -= 1
        }
    }

    /*** 清空本次数据涉及分组中的旧事件。 */
    private fun clearTypedGroup(events: List<MatchBasketDetailLiveEvent>) {
        var i = events.size - 1
        while (i >= 0) {
            val event = events[i]
            val statusCode = StringHelper.parseInt(event.statusCode)
            if (statusCode != null && BasketMatchHelper.isInProgress(statusCode)) {
                // Groups not created yet have nothing to clear.
                eventGroups.get(statusCode)?.getLiveEvents()?.clear()
            }
            i -= 1
        }
    }

    private fun emptyItems(): List<Any> {
        val placeholder = EmptyStates.basketEmpty(tip = "暂无内容", wrapContent = true)
        // One placeholder row, shared by empty event and data tabs.
        return Collections.singletonList(placeholder)
    }

    /*** 展示数据 tab 内容。 */
    private fun showAllTabs(adapter: EventListSwitchPresenter, force: Boolean) {
        // Null or empty data items fall back to the placeholder.
        var items: List<Any>? = extraItems
        items = if (items.isNullOrEmpty()) {
            emptyItems()
        } else {
            ArrayList(items)
        }
        replaceTabItems(adapter, items)
        if (force) {
            // Without force, the caller is expected to refresh the list itself.
            refreshPinnedHeader()
        }
    }

    /*** 当前展示事件 item。 */
    private fun showEventTab(adapter: EventListSwitchPresenter, force: Boolean) {
        // Rebuilds the rows from eventGroups' current expanded flags.
        replaceTabItems(adapter, collectEventItems())
        if (force) {
            refreshPinnedHeader()
        }
    }

    /*** 替换 tab 下方内容项目。 */
    private fun replaceTabItems(adapter: EventListSwitchPresenter, items: List<Any>) {
        // When the switch header is not in eventAdapter, nothing is replaced.
        val index = eventAdapter.indexOfItem(adapter)
        if (index >= 0) {
            // 从 tab header 之后移除旧内容，再插入新内容。
            if (eventAdapter.removeRange(index + 1, eventAdapter.itemCount - 1, false)) {
                eventAdapter.appendList(items, false)
            }
        }
    }

    /*** 填充犯规数据。 */
    private fun updateFouls(fouls: MatchLiveFoulsResp?, list: List<MatchBasketDetailLiveStatic>?) {
        // 没有犯规数据且没有统计数据时不展示。
        if (fouls == null && (list.isNullOrEmpty())) {
            // Clearing the field also removes fouls from the next top-block rebuild.
            foulsItem = null
            return
        }
        // One presenter is reused across updates and rebound with the latest data.
        if (foulsItem == null) {
            foulsItem = BasketLiveFoulsPresenter()
        }
        foulsItem?.bind(baseInfo, fouls, list)
    }

    /*** 设置或复用 odds presenter。 */
    private fun buildOddsSection(): List<Any> {
        val list = mutableListOf<Any>()
        var indexCurrent = ""
        if (oddsHeader == null) {
            // Title text comes from index_current on the config key when present; otherwise it
            // stays empty.
            val secretKey = ConfigDecryptor.secretKey
            if (secretKey != null) {
                indexCurrent = secretKey.index_current ?: ""
            }
            oddsHeader = NewDataCommonTitlePresenter(indexCurrent, false, "（${oddsResp?.bookName}）")
        }
        oddsHeader?.let {
            list.add(it)
        }

        if (oddsItem == null) {
            // Created with the current sportId; later calls only swap in the new odds.
            oddsItem = OddsIndexPresenter(oddsResp, sportId)
        } else {
            oddsItem?.odds = oddsResp
        }
        oddsItem?.let { list.add(it) }
        return list
    }


    /*** 根据 tab 的 banner 生成广告项。 */
    private fun requestAdItem() {
        // 先释放上一次的订阅。
        cancelAdRequest()
        // When this config flag is set, no ad is built.
        if (!AppConfigManager.getInstanceLazy().isAboutAd) {
            val banner = tab?.banner
            // A banner needs an image URL to be shown.
            if (banner != null && banner.imgUrl != null) {
                // Clicks are reported with the banner's url, content and id.
                adBanner = ScreenWidthAdPresenter(banner) {
                    AdClickTracker.trackAdClick(
                        "比赛详情-直播页广告位",
                        banner.url, banner.content, banner.id
                    )
                }
            }
        }
    }

    /*** 释放广告订阅。 */
    private fun cancelAdRequest() {
        adRequestDisposable?.dispose()
        adRequestDisposable = null
    }

    /*** 刷新列表与悬浮头。 */
    private fun refreshPinnedHeader() {
        // Skips refreshing while the fragment is in an unsafe state.
        if (isUnSafeState) {
            return
        }
        // view may already be null here, in which case nothing is refreshed.
        val recyclerView = view?.findViewById<PinnedHeaderRecyclerView>(R.id.matchDetailPageCommonRv)
        recyclerView?.refreshAdapter()
    }
    companion object {

        /**
         * Values shared with EventListSwitchPresenter.tabIndex to select the event stream or data
         * tab.
         */
        private const val TAB_EVENT = 1
        private const val TAB_ALL = 2
    }

    /*** 埋点页面 id。 */
    override fun getEventId(): String {
        // A null tab produces the text "null" after the prefix, by Kotlin string concatenation.
        return "page_match_detail_" + tab?.tab
    }

    override fun getEventName(): String {
        // 记录基本事件名称，用于埋点分析。
        return "比赛详情页_" + tab?.tabName
    }
}
