/*
 * Hosts the tournament filter page and keeps its input in companion state that every instance
 * shares. Callers fill the current filter, the result receiver, both tournament maps, the save
 * flag and the match type through the setters, then call start. Readers see only getters, because
 * each property's setter is private. Several setters write the same field, so the last one called
 * wins, and values from an earlier launch stay for any field not set again.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.filter.MatchFilterSource
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import java.util.TreeSet

/**
 * 赛事筛选页，内容为 MatchFilterSoccerFragment
 * 列表页在 start 前通过 companion 的 set 方法传入数据（不经过 Intent），数据保留到下一次设置
 */
class MatchFilterMainActivity : SingleFragmentActivity() {

    /**
     * Companion state lives as long as the process, so the maps and the MatchFilterSource
     * reference are kept after the page closes, until they are replaced.
     */
    companion object {
        // 当前选中的快捷筛选项
        var currentFilter: MatchFilterListModel? = null
            private set

        // 选择结果回写的筛选器
        var filterPresenter: MatchFilterSource? = null
            private set

        // 筛选项名称 -> 首字母 -> 赛事
        var tournamentMap: Map<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>? = null
            private set

        // 筛选项名称 -> 赛事
        var selectedTournaments: HashMap<String, TreeSet<MatchBaseTournamentModel>>? = null
            private set

        // 确定时是否把筛选结果存入本地（即时列表）
        var shouldSaveSettings: Boolean = false
            private set

        /**
         * Backing field for matchType, changed only through setMatchType.
         */
        private var type: String? = null

        // football / basketball
        val matchType: String?
            get() = type

        /**
         * Has the same effect as setFilterListModel and setSelectedFilter.
         */
        fun updateCurrentFilter(filter: MatchFilterListModel?) {
            currentFilter = filter
        }

        fun setMatchType(matchType: String?) {
            type = matchType
        }

        // 即时列表；检查已由列表页在打开前做过，页面不再使用
        fun setFilterCheck(check: AlphabetFilterCheck?) {}

        /**
         * setTournamentList, setPanFilter and setTournaments all assign tournamentMap, keyed by
         * filter item name and then by initial.
         */
        fun setTournamentList(map: HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>?) {
            tournamentMap = map
        }

        /**
         * setFilterCallback, setController and setPresenter all assign filterPresenter.
         */
        fun setFilterCallback(callback: MatchFilterSource?) {
            filterPresenter = callback
        }

        /**
         * setTournamentMap, setPanMaps and setTabMap all assign selectedTournaments.
         */
        fun setTournamentMap(map: HashMap<String, TreeSet<MatchBaseTournamentModel>>?) {
            selectedTournaments = map
        }

        fun setFilterListModel(model: MatchFilterListModel?) {
            currentFilter = model
        }

        /**
         * setInstantMode, setArticleOnly and setAutoClose all write shouldSaveSettings.
         */
        fun setInstantMode(instant: Boolean) {
            shouldSaveSettings = instant
        }

        // 足球赛程；检查已由列表页在打开前做过，页面不再使用
        fun setAvailability(availability: FilterAvailability?) {}

        fun setPanFilter(map: HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>?) {
            tournamentMap = map
        }

        fun setController(controller: MatchFilterSource?) {
            filterPresenter = controller
        }

        fun setPanMaps(map: HashMap<String, TreeSet<MatchBaseTournamentModel>>?) {
            selectedTournaments = map
        }

        fun setArticleOnly(save: Boolean) {
            shouldSaveSettings = save
        }

        // 篮球赛程；检查已由列表页在打开前做过，页面不再使用
        fun setParams(params: FilterLaunchParams?) {}

        fun setTournaments(map: HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>?) {
            tournamentMap = map
        }

        fun setPresenter(presenter: MatchFilterSource?) {
            filterPresenter = presenter
        }

        fun setTabMap(map: HashMap<String, TreeSet<MatchBaseTournamentModel>>?) {
            selectedTournaments = map
        }

        fun setSelectedFilter(model: MatchFilterListModel?) {
            currentFilter = model
        }

        fun setAutoClose(save: Boolean) {
            shouldSaveSettings = save
        }

        /**
         * A null context returns without starting anything. The Intent has no extras, so all input
         * has to be in the companion fields first.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, MatchFilterMainActivity::class.java))
        }
    }

    /**
     * Every launch shows the soccer fragment; matchType is not checked here.
     */
    override fun createFragment(): Fragment {
        return MatchFilterSoccerFragment()
    }
}
