/*
 * Decides which matches a list shows by combining a selected tab, per-tab league selections,
 * allowed handicap values and an optional set of condition results. buildTabs hands this presenter
 * to each tab item as its listener. Choices come back through selectTab, onFilterSelected,
 * setSelectedValues and setConditionMap, and each of these rewrites the shared state and then asks
 * the view, through FilterViewCallback, to refresh. matchesFilter then checks one match at a time
 * against every active rule and may attach a condition detail to it. setFilterData supplies the
 * per-tab handicap maps that later tab switches reload from, and initTabSelections must run before
 * any match can pass.
 */
package app.filter

import android.text.TextUtils
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.matchcommon.filter.quickfilter.MatchQuickLineFilterPresenter
import com.telrelio.modules.match.business.matchcommon.filter.quickfilter.OnFilterSelectListener
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.model.ConditionDetail
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import java.util.TreeMap
import java.util.TreeSet

/**
 * MatchFilter 业务层（presenter）。
 * 负责维护过滤条件（tab/盘口/条件数据/选中标签），计算每条比赛是否满足过滤条件。
 */
class MatchFilterPresenter(
    private val viewCallback: FilterViewCallback,
    private val matchSoccerType: String
) : MatchFilterSource, OnFilterSelectListener {
    // ---- Filter state ----
    // 存储每个 tab 的多选联赛列表（TreeSet<String>）
    private var tabSelections: HashMap<String, TreeSet<String>>? = null
    /**
     * Null until a tab is chosen; matchesFilter and buildTabs then fall back to the first tab of
     * the list.
     */
    var currentFilter: MatchFilterListModel? = null
    /**
     * Per tab name, handicap values mapped to the matches that carry them; only the keys are read
     * here, to refill rangeValues when the tab changes.
     */
    private var rangeMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? = null
    /**
     * Same shape as rangeMap, feeding ballValues.
     */
    private var ballMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? = null
    private var tournamentMap: Map<String, MatchBaseTournamentModel>? = null
    private var informationOnly = false
    private var articleOnly = false
    /**
     * Condition results keyed by condition id; matches are filtered by condition only while this
     * holds exactly one key.
     */
    private var conditionMap: HashMap<Int, List<ConditionDetail>> = HashMap()
    /**
     * Match ids gathered from every list in conditionMap, for quick membership tests.
     */
    private var conditionMatchIds: TreeSet<String> = TreeSet()

    private val footballTabs = ArrayList<MatchFilterListModel>()
    private val basketballTabs = ArrayList<MatchFilterListModel>()

    /**
     * Tabs are copied from the app config filter lists, key "1" into footballTabs and "2" into
     * basketballTabs; a missing list leaves that side empty.
     */
    init {
        // footballTabs/basketballTabs 从 AppConfigManager 的 filter 列表填充
        val cache1 = AppConfigManager.getInstanceLazy().getFilterList("1")
        if (cache1 != null) {
            for (model in cache1) {
                footballTabs.add(model)
            }
        }

        val cache2 = AppConfigManager.getInstanceLazy().getFilterList("2")
        if (cache2 != null) {
            for (model in cache2) {
                basketballTabs.add(model)
            }
        }
    }

    /**
     * Allowed handicap values for the selected tab; a football match passes only if its value is
     * in the set, so an empty set rejects every football match.
     */
    private var rangeValues = TreeSet<Float>()
    private var ballValues = TreeSet<Float>()

    // ---- public API ----
    fun setArticleOnly(articleOnly: Boolean) {
        this.articleOnly = articleOnly
    }

    @JvmName("setCurrentFilterFn")
    fun setCurrentFilter(filter: MatchFilterListModel?) {
        this.currentFilter = filter
    }

    /**
     * Stores both per-tab maps and refills both value sets from the entry named by name, or "全部"
     * when name is null; a missing entry leaves that set empty, and the view is not notified.
     */
    fun setFilterData(
        rangMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>,
        ballMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>,
        name: String?
    ) {
        rangeValues.clear()
        val n: String = name ?: "全部"
        this.rangeMap = rangMap
        val rangTabMap = rangMap[n]
        if (rangTabMap != null) {
            for (k in rangTabMap.keys) rangeValues.add(k)
        }
        ballValues.clear()
        this.ballMap = ballMap
        val ballTabMap = ballMap[n]
        if (ballTabMap != null) {
            for (k in ballTabMap.keys) ballValues.add(k)
        }
    }

    fun setTournamentMap(map: Map<String, MatchBaseTournamentModel>?) {
        this.tournamentMap = map
    }

    /**
     * Rules run in order and the first one that fails returns false: missing ids, the information
     * and article flags, the current tab's league selection, football handicap values, the single
     * condition, and last the tab type, the only step that can return true.
     */
    override fun matchesFilter(model: CommonMatchModel?): Boolean {
        if (model == null) return false
        if (model.tournament == null) return false
        val tournamentId = model.tournament?.tournamentId
        if (TextUtils.isEmpty(tournamentId)) return false
        val matchId = model.matchId
        if (matchId.isNullOrEmpty()) return false
        // Picks the first tab of the list for matchSoccerType when none is set yet.
        if (currentFilter == null) {
            // 初始化默认选中第一个（如果存在）
            currentFilter = getFilterList(matchSoccerType).firstOrNull()
        }
        if (informationOnly) {
            val informationCount = model.informationCount
            if (informationCount.isNullOrEmpty()) return false
        }
        if (articleOnly) {
            val articleNum = model.articleNum
            // A count of "0" is treated like an empty value, as having no articles.
            if (articleNum.isNullOrEmpty() || model.articleNum == "0") return false
        }

        // 当前 tab 有已选联赛时，只保留其中的联赛
        val map = tabSelections ?: return false
        val tabs = map[currentFilter!!.name]
        // An empty or absent selection means the tab accepts every league.
        if (!tabs.isNullOrEmpty()) {
            if (!tabs.contains(tournamentId)) return false
        }
        if (model.sportId == "1") {
            // 足球才需要
            val setting = MatchSettingManager.getLazyInstance().soccerSetting
            // showPanType 0 selects the opening values; any other value, or a missing setting,
            // selects the current ones.
            val isFirstPan = setting != null && setting.showPanType == 0

            // 盘口
            if (isFirstPan) {
                // 初盘过滤
                val first = model.firstAreaLossFlat?.toFloatOrNull() ?: 100.0f
                if (!rangeValues.contains(first)) {
                    return false
                }
                // Falls back to -100.0f, checked against ballValues by the same rule.
                val second = model.first_ball_flat?.toFloatOrNull() ?: -100.0f
                if (!ballValues.contains(second)) {
                    return false
                }
            } else {
                val first = model.immediateAreaLossFlat?.toFloatOrNull() ?: 100.0f
                if (!rangeValues.contains(first)) {
                    return false
                }
                val second = model.immediateBallFlat?.toFloatOrNull() ?: -100.0f
                if (!ballValues.contains(second)) {
                    return false
                }
            }
        }
        // Only a single condition key filters; with none or several, this step is skipped and any
        // condition attached earlier is removed.
        if (conditionMap.isNotEmpty() && conditionMap.keys.size == 1) {
            // 数据过滤
            if (!conditionMatchIds.contains(matchId)) {
                // The match itself is changed: its stale condition data is removed before it is
                // rejected.
                model.condition = null
                return false
            } else {
                val key = conditionMap.keys.first()
                val list = conditionMap[key]
                if (list != null) {
                    // Attaches the detail for this match id; if several share it, the last one in
                    // the list wins.
                    for (conditionDetail in list) {
                        if (conditionDetail.match_id == matchId) {
                            model.condition = conditionDetail
                        }
                    }
                }
            }
        } else {
            model.condition = null
        }
        // The tab type gives the final answer; an unknown or null type returns false even after
        // every earlier check passed.
        when (currentFilter?.type) {
            "hot" -> {
                val tournament = model.tournament
                if (tournament != null && tournament.isHotFlag()) return true
            }

            "bd" -> {
                if (model.isNorthMatch) return true
            }

            "jc" -> {
                if (model.isColorMatch) return true
            }

            "zc" -> {
                if (model.isZcMatch) return true
            }

            "tournament" -> {
                // Passes only matches of the league the tab itself is tied to.
                if (tournamentId == currentFilter?.tournamentId) return true
            }

            "all" -> return true
        }
        return false
    }

    /**
     * Switching tabs drops that tab's league selection and any conditions and reloads both
     * handicap sets from the stored maps before notifying, so earlier handicap choices are lost.
     */
    override fun onFilterSelected(item: MatchFilterListModel) {
        this.currentFilter = item
        clearTabSelection(currentFilter!!.name)
        loadRangeValues(currentFilter!!.name)
        loadBallValues(currentFilter!!.name)
        clearConditions()
        notifyFilterSelected()
        notifyDataChanged()
    }

    private fun notifyFilterSelected() {
        viewCallback.onFilterSelected2(currentFilter)
    }

    private fun notifyDataChanged() {
        viewCallback.onDataChanged()
    }

    /**
     * Any type other than "basketball" yields the football list; the live list is returned, not a
     * copy.
     */
    override fun getFilterList(type: String): ArrayList<MatchFilterListModel> {
        return when (type) {
            "football" -> footballTabs
            "basketball" -> basketballTabs
            else -> footballTabs
        }
    }

    // ---- Tab management ----
    /**
     * 构建 tab 列表以供 View 显示。若传入 checked 则按名称选中对应的 tab 并设为 currentFilter。
     */
    fun buildTabs(checked: MatchFilterListModel? = null): List<MatchQuickLineFilterPresenter> {
        // The chosen tab is the one whose name equals checked's (the last match wins), else
        // currentFilter, else the first tab; for example a checked name absent from the list keeps
        // currentFilter. It becomes currentFilter, while an unknown matchSoccerType returns an
        // empty list and leaves currentFilter untouched.
        val result = ArrayList<MatchQuickLineFilterPresenter>()
        if ("football" == matchSoccerType) {
            if (footballTabs.isEmpty()) return result
            val first = footballTabs.first()
            val selected: MatchFilterListModel? = if (checked == null) currentFilter else {
                // 查找并返回 checked 对应的 MatchFilterListModel
                var _tmp: MatchFilterListModel? = null
                for (i in footballTabs.indices) {
                    if (checked.name == footballTabs[i].name) {
                        _tmp = footballTabs[i]
                    }
                }
                if (_tmp == null) _tmp = currentFilter
                _tmp
            }
            for (i in footballTabs.indices) {
                result.add(
                    MatchQuickLineFilterPresenter(
                        footballTabs[i],
                        this,
                        selected ?: first,
                        footballTabs.size,
                        "1",
                        "football"
                    )
                )
            }
            currentFilter = selected ?: first
        } else if ("basketball" == matchSoccerType) {
            if (basketballTabs.isEmpty()) return result
            val first = basketballTabs.first()
            // Same selection rules as the football branch.
            val selected: MatchFilterListModel? = if (checked == null) currentFilter else {
                // 返回 checked 对应的 basketball tab 或 currentFilter
                var _tmp: MatchFilterListModel? = null
                for (i in basketballTabs.indices) {
                    if (checked.name == basketballTabs[i].name) {
                        _tmp = basketballTabs[i]
                    }
                }
                if (_tmp == null) _tmp = currentFilter
                _tmp
            }
            for (i in basketballTabs.indices) {
                result.add(
                    MatchQuickLineFilterPresenter(
                        basketballTabs[i],
                        this,
                        selected ?: first,
                        basketballTabs.size,
                        "2",
                        "basketball"
                    )
                )
            }
            currentFilter = selected ?: first
        }
        return result
    }

    /**
     * 返回条件Id
     */
    override fun getSingleConditionKey(): Int {
        // Returns -1 unless exactly one condition is active, the same case in which matchesFilter
        // filters by condition.
        if (conditionMap.isNotEmpty()) {
            return if (conditionMap.size == 1) {
                conditionMap.keys.firstOrNull() ?: -1
            } else {
                -1
            }
        } else {
            return -1
        }
    }

    fun isInformationOnly(): Boolean {
        return informationOnly
    }

    fun isArticleOnly(): Boolean {
        return articleOnly
    }

    @JvmName("getCurrentFilterFn")
    fun getCurrentFilter(): MatchFilterListModel? {
        return currentFilter
    }

    override fun getTabSelections(tabName: String): ArrayList<String> {
        // 根据 tabName 返回该 tab 对应的已选联赛 id 列表
        val selList = tabSelections?.get(tabName)
        // Returns a copy, so callers can change it without touching the stored selection; an
        // unknown tab yields an empty list.
        return if (selList.isNullOrEmpty()) ArrayList<String>() else ArrayList(
            selList
        )
    }

    override fun getRangeValues(type: String): TreeSet<Float> {
        // Any type other than "rang" gets ballValues; the live set is returned, so changing it
        // changes filtering directly.
        return if (type == "rang") rangeValues else ballValues
    }

    fun isTabSelectionEmpty(filter: MatchFilterListModel?): Boolean {
        // Returns true when the filter or its name is missing, or when initTabSelections has not
        // run.
        if (!filter?.name.isNullOrEmpty()) {
            val map = tabSelections
            if (map != null) {
                return map[filter!!.name].isNullOrEmpty()
            }
        }
        return true
    }

    fun hasConditionMatches(): Boolean {
        return conditionMatchIds.isNotEmpty()
    }

    private fun clearConditions() {
        this.conditionMatchIds.clear()
        this.conditionMap.clear()
    }

    /**
     * Clears the set in place and keeps the key, so the tab then accepts all leagues.
     */
    private fun clearTabSelection(tabName: String?) {
        if (tabName.isNullOrEmpty()) return
        val map = tabSelections ?: return
        if (map.isEmpty()) return
        val set = map[tabName] ?: return
        if (set.isEmpty()) return
        set.clear()
    }

    /**
     * If ballMap is null or empty, ballValues is kept as it is; if only this tab is missing from
     * it, ballValues ends up empty and every football match fails.
     */
    private fun loadBallValues(tabName: String?) {
        if (tabName.isNullOrEmpty()) return
        val map = ballMap
        if (map == null || map.isEmpty()) return
        ballValues.clear()
        val tabMap = map[tabName]
        if (tabMap != null) {
            for (k in tabMap.keys) ballValues.add(k)
        }
    }

    /**
     * Replaces the tab's selection with a fresh sorted set without duplicates; it does nothing
     * before initTabSelections or for an empty id list, so an empty list never clears an earlier
     * selection.
     */
    private fun cacheTabSelection(tabName: String?, selectedLeagueIds: List<String>?) {
        val map = tabSelections ?: return
        if (tabName.isNullOrEmpty() || selectedLeagueIds.isNullOrEmpty()) return
        val set = TreeSet<String>()
        for (id in selectedLeagueIds) set.add(id)
        map[tabName] = set
    }

    /**
     * Same rules as loadBallValues, applied to rangeMap and rangeValues.
     */
    private fun loadRangeValues(tabName: String?) {
        if (tabName.isNullOrEmpty()) return
        val map = rangeMap
        if (map == null || map.isEmpty()) return
        rangeValues.clear()
        val tabMap = map[tabName]
        if (tabMap != null) {
            for (k in tabMap.keys) rangeValues.add(k)
        }
    }

    /**
     * Keeps only non-empty lists and indexes their non-null match ids; then, as a tab switch does,
     * it drops the tab's league selection and reloads both handicap sets, discarding handicap
     * choices made before.
     */
    override fun setConditionMap(condition: HashMap<Int, List<ConditionDetail>>) {
        this.conditionMap.clear()
        conditionMatchIds.clear()
        for (key in condition.keys) {
            if (condition[key].isNullOrEmpty()) continue
            conditionMap[key] = condition[key]!!
            val list = condition[key]
            if (list != null) {
                for (conditionDetail in list) {
                    val matchId = conditionDetail.match_id ?: continue
                    conditionMatchIds.add(matchId)
                }
            }
        }
        clearTabSelection(currentFilter?.name)
        loadRangeValues(currentFilter?.name)
        loadBallValues(currentFilter?.name)
        notifyDataChanged()
    }

    /**
     * The last tab with a matching name becomes current; if none matches, currentFilter stays, but
     * the selection and handicap data still follow tabName.
     */
    override fun selectTab(tabName: String?, items: ArrayList<String>?, isAll: Boolean) {
        if (tabName.isNullOrEmpty()) return
        // 按 tabName 更新 currentFilter
        for (x in getFilterList(matchSoccerType)) {
            if (x.name == tabName) {
                setCurrentFilter(x)
            }
        }
        // isAll 时清空该 tab 的已选联赛，否则保存多选的联赛列表
        if (isAll) {
            clearTabSelection(tabName)
        } else {
            cacheTabSelection(tabName, items)
        }
        loadRangeValues(tabName)
        loadBallValues(tabName)
        clearConditions()
        notifyFilterSelected()
        notifyDataChanged()
    }

    /**
     * Replacing one set reloads the other from its map, so only one dimension stays narrowed; for
     * example choosing {0.5} for "rang" resets ballValues to every value of the current tab.
     */
    override fun setSelectedValues(type: String, selectedPan: TreeSet<Float>) {
        if (type == "rang") {
            rangeValues.clear()
            rangeValues.addAll(selectedPan)
            loadBallValues(currentFilter?.name)
        } else {
            ballValues.clear()
            ballValues.addAll(selectedPan)
            loadRangeValues(currentFilter?.name)
        }
        clearTabSelection(currentFilter?.name)
        clearConditions()
        notifyDataChanged()
    }

    /**
     * Same reset as a tab switch, but without notifying the view and without changing
     * currentFilter.
     */
    fun resetTab(tabName: String?) {
        clearTabSelection(tabName)
        loadRangeValues(tabName)
        loadBallValues(tabName)
        clearConditions()
    }

    /**
     * Only the first call creates the selection map and may seed one tab; later calls are ignored,
     * seed included.
     */
    fun initTabSelections(tabName: String? = null, selectedLeagueIds: List<String>? = null) {
        if (tabSelections == null) {
            tabSelections = HashMap()
            if (!selectedLeagueIds.isNullOrEmpty() && !tabName.isNullOrEmpty()) {
                cacheTabSelection(tabName, selectedLeagueIds)
            }
        }
    }

    fun setInformationOnly(informationOnly: Boolean) {
        this.informationOnly = informationOnly
    }
}
