/*
 * Turns an odds-change response ("yiDong") and a list of status-condition groups into presenter
 * lists, filtered by a quick-filter tab and by saved settings. setData stores the raw data and
 * clears the caches. The next refresh pairs each listed match id with a model from the
 * SoccerMatchListManager, drops ids it cannot find, and caches sorted sets of item presenters once
 * per data set. Every refresh then rebuilds the four public selected lists from those caches, so
 * callers read them only after refresh. Tab clicks from genLineFilterItems go out through the
 * TraceLineFilterClickListener, and the save and all-selected checks store or compare the ids
 * found in the current data with TraceSettingManager.
 */
package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.matchcommon.cache.TraceSettingManager
import com.telrelio.modules.match.business.matchcommon.model.ConditionDetail
import com.telrelio.modules.match.business.matchcommon.model.ConditionModel
import com.telrelio.modules.match.business.matchcommon.vhs.TraceStatusItemPresenter
import com.telrelio.modules.match.business.matchcommon.vhs.TraceYiDongItemPresenter
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.TraceYiDongMatchInfo
import com.telrelio.modules.match.business.soccer.model.TraceYiDongResp
import torbetor.SoccerMatchListManager
import java.util.TreeSet

/**
 * 负责轨迹界面数据模型
 */
class TraceFilterController(
    private val lineFilterClick: TraceLineFilterClickListener
) {

    /**
     * Raw odds-change response from setData; refresh removes unmatched entries from its match_ids
     * lists in place.
     */
    var yiDongResp: TraceYiDongResp? = null
        private set
    private var selectedFilter: MatchFilterListModel? = null
    /**
     * Status-condition groups from setData; refresh prunes their match_ids lists in the same way.
     */
    var conditionList: ArrayList<ConditionModel>? = null
        private set
    /**
     * Filled by refresh in step with selectedItems, one info per selected presenter.
     */
    val selectedMatchInfos = ArrayList<TraceYiDongMatchInfo>()
    private val filterTabList = ArrayList<MatchFilterListModel>()
    val selectedItems = mutableListOf<Any>()
    /**
     * Cache of every matched odds-change presenter, kept in the presenter's natural order by the
     * TreeSet, which skips one comparing equal to an element already present.
     */
    private val yiDongItems = TreeSet<TraceYiDongItemPresenter>()
    private val conditionItems = TreeSet<TraceStatusItemPresenter>()
    /**
     * Status presenters grouped by tab type and built together with conditionItems; one presenter
     * can sit in several buckets.
     */
    private val typeItemsMap = HashMap<String, ArrayList<TraceStatusItemPresenter>>()
    /**
     * Parallel to selectedConditionDetails, holding the status presenters that passed the last
     * refresh.
     */
    val selectedStatusItems = mutableListOf<Any>()
    val selectedConditionDetails = ArrayList<ConditionDetail>()

    init {
        // A null config list leaves filterTabList empty, and then genLineFilterItems returns
        // nothing and no status buckets are ever built.
        AppConfigManager.getInstanceLazy().getFilterList("1")?.forEach { item ->
            filterTabList.add(item)
        }
    }

    /**
     * 判断比赛是否符合筛选条件
     * @param model 比赛数据模型
     * @param filter 筛选条件
     * @return 是否符合筛选条件
     */
    private fun matchesFilter(model: MatchSoccerModel, filter: MatchFilterListModel): Boolean {
        // A filter with no type, or a type not listed here, matches nothing; for "tournament", a
        // filter tournamentId of 12 keeps only matches whose tournamentId is 12.
        val type = filter.type ?: return false
        return when (type) {
            "all" -> true
            "tournament" -> filter.tournamentId == model.tournamentId
            "hot" -> model.tournament?.isHotFlag() == true
            "bd" -> model.isNorthMatch
            "jc" -> model.isColorMatch
            "zc" -> model.isZcMatch
            else -> false
        }
    }

    /**
     * 收集当前状态异动数据中所有条件项的id
     */
    private fun collectConditionMatchIds(): ArrayList<Int> {
        // Every non-null id of every item in every group, in order; a null or empty conditionList
        // gives an empty list.
        val ids = ArrayList<Int>()
        conditionList?.forEach { condition ->
            condition.list?.forEach { item ->
                item.id?.let { ids.add(it.toInt()) }
            }
        }
        return ids
    }

    /**
     * 收集当前赔率异动数据中所有升降设置项的id
     */
    private fun collectYiDongMatchIds(): ArrayList<Int> {
        // Up to two ids per response entry, the up setting's id before the down one.
        val ids = ArrayList<Int>()
        yiDongResp?.list?.forEach { item ->
            item.list?.up?.id?.let { ids.add(it.toInt()) }
            item.list?.down?.id?.let { ids.add(it.toInt()) }
        }
        return ids
    }

    /**
     * 生成快捷筛选项
     */
    fun genLineFilterItems(model: MatchFilterListModel?): List<TraceQuickLineFilterPresenter> {
        val items = ArrayList<TraceQuickLineFilterPresenter>()
        if (filterTabList.isEmpty()) {
            return items
        }
        // The first tab is the default; a tab whose name equals model's name replaces it, the last
        // such tab if several share the name.
        var selected = filterTabList.first()
        filterTabList.lastOrNull { it.name == model?.name }?.let { tab ->
            selected = tab
        }

        filterTabList.forEach {
            // Each click notifies the outside listener, then re-marks every presenter; items is
            // captured, so the lambda sees the full list although it is created while items is
            // still filling.
            val clickListener: (MatchFilterListModel) -> Unit = { item ->
                lineFilterClick.onTabSelected(item)
                items.forEach { presenter ->
                    presenter.updateSelectedTab(item)
                }
            }
            items.add(TraceQuickLineFilterPresenter(it, selected, clickListener))
        }
        return items
    }

    /**
     * 获取所有赔率异动数据列表中的所有比赛数量
     */
    fun getYiDongItemCount(): Int {
        // Counts every matched odds-change presenter before any setting or tab filtering; zero
        // until a refresh has built the cache.
        return yiDongItems.size
    }

    /**
     * 返回当前有效的筛选模型
     */
    fun getSelectedFilter(): MatchFilterListModel {
        // Without a recorded filter, a new "all" filter is returned on each call.
        return selectedFilter ?: MatchFilterListModel().apply { type = "all" }
    }

    /**
     * 刷新列表数据
     * @param manager 列表管理器
     * @param model 筛选模型
     */
    fun refresh(manager: SoccerMatchListManager?, model: MatchFilterListModel?) {
        // Without a manager nothing changes, neither selectedFilter nor the selected lists.
        manager ?: return
        val setting = TraceSettingManager.getInstanceLazy().getSetting()
        val filter = model ?: MatchFilterListModel().apply { type = "all" }
        selectedFilter = filter
        val matchMap = manager.matchModelsById

        // The cache is built only while empty, normally on the first refresh after setData, so
        // matches added to the manager later are not picked up until setData runs again.
        if (yiDongItems.isEmpty()) {
            yiDongResp?.list?.forEach { response ->
                response.list?.up?.let { up ->
                    if (up.match_ids is ArrayList<*>) {
                        val list = up.match_ids as ArrayList<TraceYiDongMatchInfo>
                        if (list.isNotEmpty()) {
                            // Walking from last index to first keeps the positions still to visit
                            // valid after a removal; with ids [a, b, c] and b unknown, c is read
                            // at 2, b removed at 1, a read at 0.
                            for (i in list.indices.reversed()) {
                                val info = list[i]
                                val matchModel = matchMap[info.matchId]
                                if (matchModel != null) {
                                    // The resolved model is stored on the info so readers of
                                    // selectedMatchInfos can use it.
                                    info.matchInfo = matchModel
                                    yiDongItems.add(
                                        TraceYiDongItemPresenter(up, info, matchModel)
                                    )
                                } else {
                                    // The entry leaves the response's own list, so it stays gone
                                    // for later rebuilds and for collectYiDongMatchIds's source
                                    // data.
                                    list.remove(info)
                                }
                            }
                        }
                    }
                }
                response.list?.down?.let { down ->
                    if (down.match_ids is ArrayList<*>) {
                        val list = down.match_ids as ArrayList<TraceYiDongMatchInfo>
                        if (list.isNotEmpty()) {
                            for (i in list.indices.reversed()) {
                                val info = list[i]
                                val matchModel = matchMap[info.matchId]
                                if (matchModel != null) {
                                    info.matchInfo = matchModel
                                    yiDongItems.add(
                                        TraceYiDongItemPresenter(down, info, matchModel)
                                    )
                                } else {
                                    list.remove(info)
                                }
                            }
                        }
                    }
                }
            }
        }

        selectedItems.clear()
        selectedMatchInfos.clear()
        // A null or empty saved list lets every setting id pass; otherwise only presenters whose
        // setting id is listed go on to the tab check.
        val yiDongFilterList = setting?.yiDongSettingList
        yiDongItems.forEach { item ->
            val modelItem = item.settingModel
            val matchModel = item.matchInfo
            if (yiDongFilterList != null && yiDongFilterList.isNotEmpty() && !yiDongFilterList.contains(
                    modelItem.id
                )
            ) {
                return@forEach
            }

            // With a "bd" filter, for example, only presenters whose match isNorthMatch are kept.
            if (matchesFilter(matchModel, filter)) {
                selectedItems.add(item)
                selectedMatchInfos.add(item.yiDongInfo)
            }
        }

        // Status presenters and the per-type buckets are built under one empty check, so the
        // buckets always reflect the current conditionItems.
        if (conditionItems.isEmpty()) {
            conditionList?.forEach { condition ->
                condition.list?.forEach { item ->
                    val list = item.match_ids as? ArrayList<ConditionDetail> ?: return@forEach
                    if (list.isNotEmpty()) {
                        for (i in list.indices.reversed()) {
                            val data = list[i]
                            val matchModel = matchMap[data.match_id]
                            if (matchModel != null) {
                                data.matchModel = matchModel
                                conditionItems.add(TraceStatusItemPresenter(item, data, matchModel))
                            } else {
                                list.remove(data)
                            }
                        }
                    }
                }
            }

            // The tab presenters are built only to read each tab's type; every condition item goes
            // into the bucket of each tab type it matches. The tournament bucket holds every item
            // and is narrowed to the requested tournament on each refresh.
            val types = genLineFilterItems(null)
            types.forEach { presenter ->
                val type = presenter.getItemData().type
                // A repeated tab type already has its bucket, so its items are added once.
                if (typeItemsMap[type] != null) return@forEach
                val bucket = typeItemsMap[type] ?: ArrayList<TraceStatusItemPresenter>().also {
                    typeItemsMap[type!!] = it
                }
                conditionItems.forEach { statusItem ->
                    val matchInfo = statusItem.matchInfo
                    val matches = when (type) {
                        "all" -> true
                        "tournament" -> true
                        "hot" -> matchInfo.tournament?.isHotFlag() == true
                        "bd" -> matchInfo.isNorthMatch
                        "jc" -> matchInfo.isColorMatch
                        "zc" -> matchInfo.isZcMatch
                        else -> false
                    }
                    if (matches) {
                        bucket.add(statusItem)
                    }
                }
            }
        }

        selectedStatusItems.clear()
        selectedConditionDetails.clear()
        // A filter type with no tab has no bucket, so a type such as "xyz" leaves both status
        // lists empty.
        val typeItems = typeItemsMap[filter.type]
        val statusFilterList = setting?.statusSettingList
        typeItems?.forEach { statusItem ->
            if (filter.type == "tournament" && filter.tournamentId != statusItem.matchInfo.tournamentId) {
                return@forEach
            }
            val condition = statusItem.conditionMatch
            // Same setting rule as for odds changes, keyed by the condition item's id.
            if (statusFilterList != null && statusFilterList.isNotEmpty() && !statusFilterList.contains(
                    condition.id
                )
            ) {
                return@forEach
            }
            selectedStatusItems.add(statusItem)
            selectedConditionDetails.add(statusItem.statusInfo)
        }
    }

    /**
     * 是否状态异动已经全部选中
     * @return 是否全部选中
     */
    fun isStatusAllSelected(): Boolean {
        val setting = TraceSettingManager.getInstanceLazy().getSetting()
        // No saved setting or an empty list counts as all selected; otherwise only sizes are
        // compared, so 3 saved ids against 3 condition items give true whichever ids they are.
        val statusList = setting?.statusSettingList ?: return true
        return if (statusList.isEmpty()) true
        else statusList.size == collectConditionMatchIds().size
    }

    /**
     * 是否赔率变化已经全部选中
     * @return 是否全部选中
     */
    fun isYiDongAllSelected(): Boolean {
        val setting = TraceSettingManager.getInstanceLazy().getSetting()
        // Same size-only check against the up and down ids, e.g. 2 entries that each have both
        // give 4 ids.
        val yiDongList = setting?.yiDongSettingList ?: return true
        return if (yiDongList.isEmpty()) true
        else yiDongList.size == collectYiDongMatchIds().size
    }

    /**
     * 设置数据源
     * @param resp 赔率异动
     * @param list 状态异动
     */
    fun setData(resp: TraceYiDongResp?, list: List<ConditionModel>?) {
        // The selected lists keep the old results until the next refresh.
        yiDongResp = resp
        conditionList = list as ArrayList<ConditionModel>?
        yiDongItems.clear()
        conditionItems.clear()
        typeItemsMap.clear()
    }

    /**
     * 保存状态异动设置
     */
    fun saveStatusSettings() {
        // Stores every condition id in the current data, which isStatusAllSelected then reports as
        // all selected while that data is unchanged.
        TraceSettingManager.getInstanceLazy()
            .saveStatusSettingList(collectConditionMatchIds())
    }

    /**
     * 保存赔率变化设置
     */
    fun saveYiDongSettings() {
        // Stores every up and down id in the current response, the state isYiDongAllSelected
        // reports as all selected.
        TraceSettingManager.getInstanceLazy()
            .saveYiDongSettingList(collectYiDongMatchIds())
    }

}
