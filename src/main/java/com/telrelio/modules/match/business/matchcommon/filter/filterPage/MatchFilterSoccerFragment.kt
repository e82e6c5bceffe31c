/*
 * Shows a match filter screen with a row of line-filter tabs on top and a selectable tournament
 * list below, which the user can select all, invert and confirm. Screen-wide state lives in the
 * MatchFilterMainActivity object: the current filter, tournament groups per filter, selected
 * tournaments, the match type and a save flag. On creation the tab row is built from the app
 * config, then a presenter is picked by filter name and its display items fill the list. Tapping a
 * tab updates the shared current filter and rebuilds both parts. Confirming hands the selected ids
 * to the filter presenter, optionally caches them, and closes the activity.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.matchcommon.filter.quickfilter.MatchSoccerLineFilterPresenter
import com.telrelio.modules.match.business.matchcommon.filter.quickfilter.OnFilterSelectListener
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.matchcommon.setting.MatchFilterCache
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import app.filter.FilterViewCallback
import app.match.tournament.SearchTournamentPresenter
import app.match.tournament.TournamentListContract
import app.match.tournament.TournamentListPresenter
import app.match.tournament.TournamentListView
import java.util.Collections
import java.util.TreeSet

/**
 * Serves as the view for the tournament presenters, receiving count and redraw callbacks, and as
 * the tab listener passed to every line filter presenter.
 */
class MatchFilterSoccerFragment : BaseEventFragment(),
    TournamentListView, FilterViewCallback,
    OnFilterSelectListener {

    // 当前赛事列表适配器
    private val tournamentAdapter = CommonSelfRefreshAdapter()

    // 当前赛事列表 Presenter
    private var tournamentPresenter: TournamentListContract? = null

    // 不为空时优先于 tournamentPresenter 使用的 Presenter
    private var inversePresenter: TournamentListContract? = null

    /**
     * Holds one MatchSoccerLineFilterPresenter per line filter and is refilled wholesale by
     * setupLineFilters.
     */
    private var lineAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_event_filter_list
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        //初始化沉浸式
        initImmersionBar()

        // A null or empty result leaves the tab row empty, but the tournament list still refreshes
        // from any current filter already stored.
        val lineModels = fetchFilterModels()

        // setDefault is applied to the tab row only; the tournament list gets its layout manager
        // later, in refreshTournamentList.
        requireView().findViewById<ArenaRecyclerView>(R.id.soccerLineFilterRV).apply {
            adapter = lineAdapter
            setDefault(this)
        }

        requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv).apply {
            adapter = tournamentAdapter
        }

        bindViews()
        // Must run before refreshTournamentList because it stores the first tab as the current
        // filter when none is set, and refreshTournamentList returns early on a null filter.
        setupLineFilters(lineModels)
        refreshTournamentList()
    }

    /**
     * 初始化沉浸式状态栏
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.MatchFilterStatusBarView))//使用该属性,必须指定状态栏颜色
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onDataChanged() {
        reloadContent()
    }

    private fun reloadContent() {

    }


    /**
     * 刷新赛事列表
     */
    private fun refreshTournamentList() {
        val filterData = MatchFilterMainActivity
        // With no current filter, or an empty name, the method returns before building a
        // presenter, so not even the empty state is shown.
        val currentFilter = filterData.currentFilter ?: return
        val filterName = currentFilter.name?:""
        if (filterName.isEmpty()) return

        // Selection rules come from the filter presenter keyed by tab name and go to whichever
        // presenter is built below.
        val visibleFilterRules =
            filterData.filterPresenter?.getTabSelections(name = filterName)
        // 赛事数据源
        val tournamentMap: HashMap<String, TreeSet<MatchBaseTournamentModel>>? =
            filterData.tournamentMap?.get(filterName)

        // The layout is chosen by name: tab "全部" gets a vertical list with no padding, while any
        // other name gets a three-column grid with 10dp spacing and 14dp side padding.
        if (filterName=="全部") {

            requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv).apply {
                layoutManager = LinearLayoutManager(context)
                // Decorations are cleared first because addItemDecoration adds to the existing
                // ones, so switching tabs repeatedly would otherwise stack the grid spacing.
                clearAllDecoration(this)
                clearDefaultAnim(this)
                setPadding(0, 0, 0, 0)
            }

            // “全部”使用列表样式
            tournamentPresenter =
                TournamentListPresenter(this).apply {
                    // Only this path receives the tournament map, after up to nine "一级"
                    // tournaments have been moved into a "0" group; the grid path works from
                    // selectedTournaments instead.
                    bindTournaments(
                        currentFilter,
                        filterTopTournaments(tournamentMap),
                        visibleFilterRules
                    )
                }
        } else {
            requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv).apply {
                layoutManager = GridLayoutManager(this@MatchFilterSoccerFragment.context, 3)
                clearAllDecoration(this)
                clearDefaultAnim(this)
                addItemDecoration(RvGridItemDecoration(DpiUtil.dp2px(10f), DpiUtil.dp2px(10f)))
                setPadding(DpiUtil.dp2px(14f), DpiUtil.dp2px(10f), DpiUtil.dp2px(14f), 0)
            }

            // 其他筛选项使用三列网格样式
            tournamentPresenter =
                SearchTournamentPresenter(this).apply {
                    bindFilteredTournaments(
                        filterData.currentFilter,
                        filterData.selectedTournaments,
                        visibleFilterRules
                    )
                }
        }

        // Items come from the presenter just assigned; inversePresenter is not consulted here.
        val displayItems = collectTournamentItems()
        if (displayItems.isEmpty()) {
            showEmptyTournaments()
        } else {
            tournamentAdapter.setDataList(displayItems)
        }
    }

    /**
     * 绑定视图点击事件与状态更新
     */
    private fun bindViews() {
        requireView().findViewById<View>(R.id.commonTopClose)
            .setIntervalClickListener({ activity?.finish() })
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "赛事"

        requireView().findViewById<View>(R.id.tvMatchEventListFilterOk)
            .setIntervalClickListener({
                // When inversePresenter is set, it takes precedence for every selection action;
                // showMatchCount drops it again.
                val tournamentPresenter = inversePresenter ?: tournamentPresenter
                val model = tournamentPresenter?.getSelectedIds()
                // A null or empty id list blocks confirmation with a toast and keeps the screen
                // open.
                if (model.isNullOrEmpty()) {
                    ArenaToast.toast("查看赛事不能为空")
                    return@setIntervalClickListener
                }
                val presenterData = MatchFilterMainActivity
                val filterName: String? = presenterData.currentFilter?.name
                val tournamentMap: HashMap<String, TreeSet<MatchBaseTournamentModel>>? =
                    filterName?.let {
                        presenterData.tournamentMap?.get(filterName)
                    }

                // 计算赛事总数
                var count = 0
                // Sums every group of the current tab's map; for example, groups "A" with 3 and
                // "B" with 2 give 5, so exactly 5 selected ids count as select-all.
                if (tournamentMap != null) {
                    for (item in tournamentMap.keys) {
                        count += tournamentMap[item]?.size ?: 0
                    }
                }

                // Only the sizes are compared, not the ids themselves.
                val isAllChecked = count == model.size
                presenterData.filterPresenter?.selectTab(
                    filterName = presenterData.currentFilter?.name,
                    tournaments = model,
                    isSelectAll = isAllChecked
                )
                // The tab is always applied through selectTab above; caching happens only when
                // shouldSaveSettings is true.
                if (presenterData.shouldSaveSettings) {
                    // Any matchType other than "football" is saved under the basketball cache
                    // entries.
                    if (presenterData.matchType == "football") {
                        MatchFilterCache.saveSoccerLineFilter(presenterData.currentFilter)
                        // A partial selection stores the ids together with the config switchTime,
                        // while a full selection stores null and leaves the saved time unchanged.
                        if (!isAllChecked) {
                            MatchFilterCache.saveSoccerTournaments(model)
                            MatchFilterCache.saveMatchTime(AppConfigManager.instanceLazy.getAppConfig()?.switchTime)
                        } else {
                            MatchFilterCache.saveSoccerTournaments(null)
                        }
                    } else {
                        MatchFilterCache.saveBasketLineFilter(presenterData.currentFilter)
                        if (!isAllChecked) {
                            MatchFilterCache.saveBasketTournaments(model)
                            MatchFilterCache.saveMatchTime(AppConfigManager.instanceLazy.getAppConfig()?.switchTime)
                        } else {
                            MatchFilterCache.saveBasketTournaments(null)
                        }
                    }
                }
                // The activity closes only after the selection has been handed off and cached.
                activity?.finish()
            })

        requireView().findViewById<View>(R.id.tvMatchEventFilterListSelectAll)
            .setIntervalClickListener({
                val tournamentPresenter = inversePresenter ?: tournamentPresenter
                tournamentPresenter?.selectAll(true)
                val ids = tournamentPresenter?.getSelectedIds()
            })
        requireView().findViewById<TextView>(R.id.tvMatchEventFilterListInverseSelect)
            .setOnClickListener(::onInverseSelectClick)
    }

    /**
     * 更新赛事过滤的数量
     * @param count 赛事过滤的数量
     */
    private fun updateFilterCount(count: Int) {
        val filterCountView = requireView().findViewById<TextView>(R.id.matchFilterCountView)
        filterCountView.text = count.toString()
    }

    /**
     * 处理反选按钮点击事件
     */
    private fun onInverseSelectClick(v: View) {
        val tournamentPresenter = inversePresenter ?: tournamentPresenter
        tournamentPresenter?.toggleAll()
        val ids = tournamentPresenter?.getSelectedIds()
    }

    override fun onDataChanged2() {
        // Redraws the existing rows only; the item list itself is replaced just by
        // refreshTournamentList or showEmptyTournaments.
        tournamentAdapter.notifyDataSetChanged()
    }

    override fun showMatchCount(count: Int) {
        // Clears and drops the inverse presenter so later button actions fall back to
        // tournamentPresenter, then shows the new count.
        inversePresenter?.clearSelection()
        inversePresenter = null
        updateFilterCount(count)
    }

    override fun onFilterSelected(item: MatchFilterListModel) {
        // The tapped tab is stored first so that both the rebuilt tab row and the tournament list
        // read the new filter.
        MatchFilterMainActivity.updateCurrentFilter(item)
        setupLineFilters(fetchFilterModels())
        refreshTournamentList()
    }

    private fun showEmptyTournaments() {
        // The count shows 0, and the list switches back to a linear layout so the single empty row
        // spans the full width instead of one grid cell.
        updateFilterCount(0)
        requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv).apply {
            layoutManager = LinearLayoutManager(context)
            clearAllDecoration(this)
            clearDefaultAnim(this)
            setPadding(0, 0, 0, 0)
        }
        val emptyData = Collections.singletonList(EmptyStates.plainEmpty("暂无相关赛事～"))
        tournamentAdapter.setDataList(emptyData)
    }

    /**
     * 把“一级”赛事的前 9 个单独放到 "0" 分组，并从按首字母的分组中移除
     */
    private fun filterTopTournaments(map: HashMap<String, TreeSet<MatchBaseTournamentModel>>?): HashMap<String, TreeSet<MatchBaseTournamentModel>>? {
        val presenterData = MatchFilterMainActivity
        // Returns the map untouched when nothing is selected or the "一级" group is missing or
        // empty.
        if (presenterData.selectedTournaments.isNullOrEmpty()) return map
        val selectedTournaments = presenterData.selectedTournaments!!["一级"]
        if (selectedTournaments.isNullOrEmpty()) return map
        val hotTournaments = TreeSet<MatchBaseTournamentModel>()
        var index = 0
        // Keeps the first nine in the TreeSet's order, so twelve "一级" entries yield nine hot ones;
        // the rest are skipped while iteration runs to the end.
        selectedTournaments.iterator().forEach {
            if (index < 9) {
                hotTournaments.add(it)
                index++
            } else {
                return@forEach
            }
        }
        if (hotTournaments.isEmpty()) return map

        val needRemoveData = hotTournaments
        val iterator = needRemoveData.iterator()
        while (iterator.hasNext()) {
            val tournament: MatchBaseTournamentModel = iterator.next()
            // Each hot tournament is looked up in the group keyed by the first character of its
            // abbr; one with a null or empty abbr stays in its group and also appears in "0".
            val firstLetter = tournament.abbr?.getOrNull(0)?.toString()
            if (firstLetter != null) {
                if (map != null && map.containsKey(firstLetter)) {
                    val tournamentList: TreeSet<MatchBaseTournamentModel> = map[firstLetter] ?: continue
                    val iterator2 = tournamentList.iterator()
                    while (iterator2.hasNext()) {
                        val tournamentItem: MatchBaseTournamentModel = iterator2.next()
                        // Entries are matched by tournamentId, and the loop breaks right after
                        // removal so the now-stale iterator is never advanced.
                        if (tournamentItem.tournamentId == tournament.tournamentId) {
                            tournamentList.remove(tournamentItem)
                            break
                        }
                    }
                }
            }
        }
        // With a null map the hot set is discarded and null is returned.
        if (map == null) return map
        // The map is changed in place, so the shared tournamentMap entry for this tab keeps the
        // "0" group and the removals after return.
        map["0"] = hotTournaments
        // Groups emptied by the moves are removed through the iterator; for example, a "Z" group
        // whose only tournament moved to "0" disappears.
        val iterator3: MutableIterator<MutableMap.MutableEntry<String, TreeSet<MatchBaseTournamentModel>>> = map.entries.iterator()
        while (iterator3.hasNext()) {
            val entry = iterator3.next()
            val tournaments = entry.value
            if (tournaments == null || tournaments.isEmpty()) {
                iterator3.remove()
            }
        }
        return map
    }

    /**
     * 收集赛事列表
     */
    private fun collectTournamentItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        // An absent presenter or null items yield an empty list, which sends the caller to the
        // empty state.
        tournamentPresenter?.getDisplayItems()?.let { displayItems ->
            items.addAll(displayItems)
        }
        return items
    }

    private fun fetchFilterModels(): List<MatchFilterListModel>? {
        val model =MatchFilterMainActivity
        // Maps matchType to a config key: "basketball" uses "2", and "football" or anything else
        // uses "1".
        return when(model.matchType){
            "football"->{
                AppConfigManager.instanceLazy.getFilterList("1")
            }
            "basketball"->{
                AppConfigManager.instanceLazy.getFilterList("2")
            }
            else->{
                AppConfigManager.instanceLazy.getFilterList("1")
            }
        }
    }

    /**
     * 配置过滤线
     */
    private fun setupLineFilters(lineModels: List<MatchFilterListModel>?) {
        val adapterModels = ArrayList<MatchSoccerLineFilterPresenter>()
        // Returns before touching the adapter, so any earlier tab row stays as it was.
        if (lineModels.isNullOrEmpty()) return
        val initializeModel = lineModels.first()
        lineModels.forEach {
            val model =  MatchFilterMainActivity.currentFilter
            // Each tab presenter is told the selected tab (the stored filter, or else the first
            // model) and the total number of tabs.
            val presenter = MatchSoccerLineFilterPresenter(
                filterModel = it,
                callback = this,
                selectedTab = model?:initializeModel,
                type = lineModels.size
            )
            adapterModels.add(presenter)
        }
        val filterModel= MatchFilterMainActivity
        // Writes the current filter back, defaulting to the first model, so the shared state is
        // set on the first display.
        filterModel.updateCurrentFilter(filterModel.currentFilter?:initializeModel)
        val recyclerView = requireView().findViewById<ArenaRecyclerView>(R.id.soccerLineFilterRV)
        // The span count equals the number of tabs, so all tabs share a single row; for example,
        // four filters give four columns.
        recyclerView.layoutManager = GridLayoutManager(context, adapterModels.size)
        lineAdapter.setDataList(adapterModels)
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onFilterSelected2(model: MatchFilterListModel?) {
    }
}
