/*
 * Keeps the state behind a tournament filter list. bindTournaments groups tournaments by map key
 * under alphabet headers with child item presenters, and registers each item in an id map that
 * subclasses share. Selection is held in two places: each item's selected flag and a list of ids,
 * which updateSelection keeps in step. toggleAll, selectAll and refreshSelection (on a non-empty
 * map) finish by recounting matches through notifyCountChanged and calling onDataChanged2 on the
 * view. Clicks on single items arrive through onTournamentChanged.
 */
package app.match.tournament

import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.matchcommon.util.MatchFilterUtils
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import matchfilter.FilterAlphabetPresenter
import matchfilter.MatchSoccerTournamentFilterPresenter
import matchfilter.TournamentFilterListener
import java.util.TreeSet

/**
 * 赛事筛选列表基类
 * 负责赛事列表的分组、选择状态维护（全选/反选）、以及比赛数量统计
 */
open class TournamentListPresenter(private val parent: TournamentListView)   : TournamentListContract,
    TournamentFilterListener {

    // 当前显示的列表数据（包含分组标题和赛事项）
    private var displayItems: ArrayList<Any>? = null
    // 选中的赛事ID集合
    private val selectedIds = ArrayList<String>()
    // 赛事ID -> 赛事项的映射，便于快速查找
    private val tournamentMap = HashMap<String, MatchSoccerTournamentFilterPresenter>()

    // 获取当前显示的列表数据副本
    override fun getDisplayItems(): ArrayList<Any> {
        // Returns a fresh copy, so callers cannot change the stored list; before any bind the copy
        // is empty.
        val out = ArrayList<Any>()
        if (displayItems != null) out.addAll(displayItems ?: emptyList())
        return out
    }

    /**
     * 清空选择并刷新所有项的勾选状态
     */
    override fun clearSelection() {
        // Empties the id list, then unticks every registered item, so both places that hold
        // selection agree.
        getSelectedList().clear()
        for (p in tournamentMap.values) {
            p.setSelected(false)
        }
        parent.onDataChanged2()
    }

    /**
     * 返回当前选中的赛事ID列表
     */
    override fun getSelectedIds(): ArrayList<String> {
        return  getSelectedList()
    }

    override fun onTournamentChanged(
        item: MatchSoccerTournamentFilterPresenter,
        isSelected: Boolean
    ) {
        // Items without a tournament id are ignored, because the map and the id list are both
        // keyed by it; the id list is updated even when the id has no map entry.
        val id = item.getItemData()?.tournamentId ?: return
        tournamentMap[id]?.setSelected(isSelected)
        tournamentMap[id]?.refreshSelf()
        updateSelection(id, isSelected)
        notifyCountChanged()
    }

    /**
     * 反选所有赛事的勾选状态
     */
    override fun toggleAll() {
        // A selected item (checked == true) becomes unselected, and a null or false state counts
        // as unselected and becomes selected. For example, with A selected and B not, afterwards
        // only B's id is in the list.
        for (k in tournamentMap.keys) {
            val checked = getTournamentMap()[k]?.isSelected()
            if (checked == true) {
                getTournamentMap()[k]?.setSelected(false)
                updateSelection(k, false)
                getTournamentMap()[k]?.let {
                    it.setSelected(false)
                }
            } else {
                getTournamentMap()[k]?.setSelected(true)
                updateSelection(k, true)
                getTournamentMap()[k]?.let {
                    it.setSelected(true)
                }

            }
        }
        notifyCountChanged()
        parent.onDataChanged2()
    }

    /**
     * 设置全选或全不选
     */
    override fun selectAll(checked: Boolean) {
        // Sets every item and its id list entry to the same state, so selectAll(false) removes
        // every mapped id from the list.
        for (k in tournamentMap.keys) {
            getTournamentMap()[k]?.setSelected(checked)
            updateSelection(k, checked)
            getTournamentMap()[k]?.let {
                it.setSelected(checked)
            }
        }
        notifyCountChanged()
        parent.onDataChanged2()
    }

    /**
     * 以给定的ID列表刷新选中状态，并通知父界面更新比赛数量
     */
    protected open fun refreshSelection(ids: List<String>?) {
        // A null or empty ids list selects every tournament; otherwise only keys found in ids are
        // selected. For example, keys {a, b, c} with ids [b] leave only b ticked. An empty map
        // skips both the count and the view notification.
        if (tournamentMap.isNotEmpty()) {
            for (k in tournamentMap.keys) {
                val v =
                    if (ids.isNullOrEmpty()) true else ids.contains(k)
                getTournamentMap()[k]?.setSelected(v)
                getTournamentMap()[k]?.refreshSelf()
                // Reads the flag back from the item, so the id list mirrors what the item actually
                // holds.
                val selected = getTournamentMap()[k]?.isSelected()
                if (selected != null) {
                    updateSelection(k, selected)
                }
                getTournamentMap()[k]?.let {
                    it.setSelected(it.isSelected())
                }
            }
            notifyCountChanged()
            parent.onDataChanged2()
        }

    }

    /**
     * 获取内部选中集合
     */
    protected open fun getSelectedList(): ArrayList<String> {
        // All reads and writes of the id list go through this method, so a subclass override
        // redirects every selection operation.
        return selectedIds
    }

    /**
     * 获取赛事ID -> 赛事项的映射
     */
    protected fun getTournamentMap(): HashMap<String, MatchSoccerTournamentFilterPresenter> {
        return tournamentMap
    }

    /**
     * 绑定原始数据，按首字母分组，生成展示数据并应用选中状态
     */
    fun bindTournaments(tab: MatchFilterListModel, map: HashMap<String, TreeSet<MatchBaseTournamentModel>>?, ids: List<String>?) {
        // Both selection stores are cleared before rebuilding, so no ids from an earlier bind
        // survive.
        getTournamentMap().clear()
        getSelectedList().clear()
        val groups = map?.keys ?: emptySet()
        // Copying the keys into a TreeSet orders the headers by natural string order, for example
        // "A" before "B".
        val sorted = TreeSet(groups)
        displayItems = ArrayList()
        for (l in sorted) {
            // Only headers go into displayItems; each item reaches the list through its header's
            // own item list.
            val header =
                FilterAlphabetPresenter(l, l)
            displayItems?.add(header)
            val arr =
                ArrayList<MatchSoccerTournamentFilterPresenter>()
            header.items = arr
            // Filtering runs per group against the tab; a null result leaves the header with an
            // empty item list.
            val array = MatchFilterUtils.filterTournaments(tab, map?.get(l))
            array?.forEach { tournament ->
                val id = tournament.tournamentId ?: return@forEach
                val presenter =
                    MatchSoccerTournamentFilterPresenter(tournament, this)
                arr.add(presenter)
                getTournamentMap()[id] = presenter
            }
        }
        refreshSelection(ids)
    }

    /**
     * 统计已选赛事下的比赛数量并回调到父界面
     */
    protected open fun notifyCountChanged() {
        //已选
        val selectedTournament = TreeSet<MatchBaseTournamentModel?>()
        //全部赛事
        val allTournament = TreeSet<MatchBaseTournamentModel?>()

        // Collects the models of mapped tournaments whose key appears in the selected id list; the
        // TreeSet keeps models that compare equal only once.
        for (k in tournamentMap.keys) {
            //全部赛事
            allTournament.add(tournamentMap[k]?.itemData)
            for (id in getSelectedList()) {
                if (k == id) {
                    selectedTournament.add(tournamentMap[k]?.itemData)
                }
            }
        }

        //汇总已选赛事下的比赛条数

        var matchCount = 0
        // Sums match list sizes and skips null lists; for example, two selected tournaments with 3
        // and 5 matches give 8.
        for (t in selectedTournament) {
            val list :ArrayList<CommonMatchModel>? = t?.match_list
            if (list == null) continue
            matchCount += list.size
        }

        parent.showMatchCount(matchCount)
    }

    /**
     * 根据元素勾选状态更新选中集合
     */
    protected open fun updateSelection(id: String, checked: Boolean) {
        // Adds an id at most once, keeping the list free of duplicates; removing an absent id does
        // nothing.
        if (checked) {
            if (!getSelectedList().contains(id)) getSelectedList().add(id)
        } else {
            getSelectedList().remove(id)
        }
    }

    /**
     * Stores the given list itself, not a copy, so a caller that keeps adding to it changes what
     * getDisplayItems returns.
     */
    protected fun setDisplayItems(list: ArrayList<Any>?) {
        displayItems = list
    }
}
