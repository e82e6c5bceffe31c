/*
 * Turns a basketball list response into per-match item presenters and keeps the indexes that
 * filtering and the tournament pickers read. parseResponse splits each match record into a
 * MatchBasketModel and hands it to addMatch, which stores a presenter by matchId, inserts it into
 * the ordered sortedItems set and files its tournament under id, first letter of abbr and each
 * filter tab. updateScores and updateMatchIndexes later change the stored models in place, and
 * getFilteredItems or getCollectedItems build the display list from sortedItems. Matches that move
 * to the over state get a one-second ticker that drops them from pendingTimers and notifies
 * completionListener.
 */
package app.basket.list

import android.text.TextUtils
import app.filter.FilterViewCallback
import app.filter.MatchFilterPresenter
import com.telrelio.modules.businesscommon.input.NoteInputDialogModel
import com.telrelio.modules.match.business.basket.list.vhs.BasketListItemListener
import com.telrelio.modules.match.business.basket.list.vhs.MatchBasketListItemPresenter
import com.telrelio.modules.match.business.basket.model.BasketPartScoreModel
import com.telrelio.modules.match.business.basket.model.BasketScoreModel
import com.telrelio.modules.match.business.basket.model.BasketShowState
import com.telrelio.modules.match.business.basket.model.MatchBasketListResponse
import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.list.pages.following.vhs.CollectNotePresenter
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.match.sp.NoteSpManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import torbetor.ListEventListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * 模块化的篮球列表管理器，负责解析、标签化、过滤以及生命周期维护。
 */
class BasketMatchListManager(
    private val matchSoccerType: String,
    private val filterSource: MatchFilterPresenter?,
    private val viewCallback: FilterViewCallback,
    private val matchItemCallback: BasketListItemListener,
    private val completionListener: ListEventListener? = null
) {

    /**
     * Presenters keyed by matchId; this is the lookup used by score and index updates, so a match
     * missing here cannot be updated.
     */
    private val itemPresenters = HashMap<String, MatchBasketListItemPresenter>()
    /**
     * Filter tab name to the tournaments that tab shows, filled by addToFilterTabs.
     */
    private val mFilterTabMaps = HashMap<String, TreeSet<MatchBaseTournamentModel>>()
    /**
     * Filter tab name to a map from the first character of a tournament abbr to the tournaments
     * under that letter.
     */
    private val mAlphabetFilterTournamentsMap = hashMapOf<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>()
    private val tournamentById = HashMap<String, MatchBaseTournamentModel>()
    /**
     * Tournament id to every presenter added for it; entries are appended and never removed by
     * this class.
     */
    private val presentersByTournamentId = HashMap<String, ArrayList<MatchBasketListItemPresenter>>()
    /**
     * First character of abbr to tournaments, across all matches regardless of tab.
     */
    private val tournamentsByAbbr = HashMap<String, TreeSet<MatchBaseTournamentModel>>()
    /**
     * Display order comes from the presenters' own ordering; the TreeSet does not reorder when a
     * presenter's data changes, which is why resortItems rebuilds it.
     */
    private var sortedItems = TreeSet<MatchBasketListItemPresenter>()
    /**
     * Match ids to show as collected; kept free of duplicates by trackCollectedId and
     * updateCollect.
     */
    private val collectedMatchIds = arrayListOf<String>()
    /**
     * Running auto-remove tickers per presenter, removed by the ticker itself when it reaches its
     * limit.
     */
    private var pendingTimers = hashMapOf<MatchBasketListItemPresenter, Disposable>()


    /**
     * Always adds the presenter; when the basketball in-play setting is on, a note row for the
     * same match follows it, prefilled with the stored note and both team aliases.
     */
    private fun addNoteItem(presenter: MatchBasketListItemPresenter, list: ArrayList<Any>) {
        list.add(presenter)
        if (MatchSettingManager.getLazyInstance().basketSetting?.inPlay == true) {
            val matchId = presenter.itemData.matchId
            val model = NoteInputDialogModel()
            // A null tournament is treated as not reversed.
            model.needReverse = presenter.itemData.tournament?.needReverse() ?: false
            model.noteText =
                NoteSpManager.getInstance().getNote(presenter.itemData.sportId, matchId)
            model.matchId = matchId
            model.sport_id = presenter.itemData.sportId
            model.startName = presenter.itemData.homeInfo?.cnAlias
            model.endName = presenter.itemData.awayInfo?.cnAlias
            list.add(CollectNotePresenter(model))
        }
    }

    /**
     * 校验是否为空
     */
    private fun isIncomplete(model: MatchBasketModel): Boolean =
        model.startTime == null || TextUtils.isEmpty(model.matchId) || model.status == null || model.statusCode == null

    /**
     * 设置赔率亚值
     */
    private fun applyIndexValues(model: MatchBasketModel, indexModels: List<MatchListIndexModel>?) {
        // Only type_id "1" and "3" are read; if several entries share a type, the last one wins,
        // and if neither is present the model keeps its current values.
        var ycModel: MatchListIndexModel? = null
        var dsModel: MatchListIndexModel? = null
        indexModels?.forEach {
            if (it.type_id == "1") {
                ycModel = it
            }
            if (it.type_id == "3") {
                dsModel = it
            }
        }
        // Type "1" supplies the first and current area handicap line values.
        ycModel?.run {
            model.firstAreaLossFlat = ovalue0
            model.immediateAreaLossFlat = ovalue
        }
        // Type "3" supplies the first and current totals line values.
        dsModel?.run {
            model.first_ball_flat = ovalue0
            model.immediateBallFlat = ovalue
        }
    }

    /**
     * 创建Item
     */
    private fun createItemPresenter(model: MatchBasketModel): MatchBasketListItemPresenter =
        MatchBasketListItemPresenter(model, matchItemCallback)

    /**
     * 添加数据
     */
    private fun addMatch(
        model: MatchBasketModel,
        collectIds: List<String>?,
        retimeset: Boolean,
        isCollectTab: Boolean?
    ) {
        if (isIncomplete(model)) {
            return
        }
        val matchId = model.matchId!!
        // When retimeset is false the collect flag comes from collectIds, for example collectIds
        // ["7"] and matchId "7" gives 1; a null or empty list gives 0. When true every match is
        // marked collected and the presenter starts selected.
        if (!retimeset) {
            val isCollected = collectIds?.isNotEmpty() == true && collectIds.contains(matchId)
            model.isCollect = if (isCollected) 1 else 0
        } else {
            model.isCollect = 1
        }
        val presenter = createItemPresenter(model)
        presenter.isSelected = retimeset
        presenter.expanded = isCollectTab
        presenter.showState = model.checkState()
        // A repeated matchId replaces the earlier entry in this map and in sortedItems.
        itemPresenters[matchId]?.let { previous -> sortedItems.removeAll { it === previous } }
        itemPresenters[matchId] = presenter
        // The presenter is inserted once its data is set, since the TreeSet places it using that
        // data.
        sortedItems.add(presenter)
        indexByTournament(model, presenter)
        addToFilterTabs(model)
        trackCollectedId(model)
    }

    /**
     * Expects match_info as records joined by "!!", each with fields joined by "^"; a null
     * response leaves every index unchanged. Matches accumulate across calls because nothing here
     * is cleared first.
     */
    fun parseResponse(
        response: MatchBasketListResponse?,
        collectIds: List<String>?,
        indexMap: Map<String, List<MatchListIndexModel>>?,
        retimeset: Boolean,
        isCollect: Boolean? = false
    ) {
        val source = response ?: return

        source.match_info?.split("!!")?.forEach { info ->
            if (info.isEmpty()) return@forEach
            val fields = info.split("^")
            // Fields 0 to 58 are read unconditionally, so a record with fewer than 59 fields is
            // skipped instead of failing on an index; fields 59 to 61 are optional.
            if (fields.size < 59) return@forEach
            val model = MatchBasketModel().apply {
                homeInfo = CommonMatchTeamModel()
                awayInfo = CommonMatchTeamModel()
                allScore = BasketScoreModel()
                halfScore = BasketScoreModel()
                normalScore = BasketScoreModel()
                tournament = MatchBaseTournamentModel()
            }
            val period1 = BasketPartScoreModel()
            val period2 = BasketPartScoreModel()
            val period3 = BasketPartScoreModel()
            val period4 = BasketPartScoreModel()
            val period5 = BasketPartScoreModel()
            val partScores = arrayListOf<BasketPartScoreModel>()
            // Fields 0 to 9 hold ids, timing and status; status and statusCode become null when
            // not numeric, which makes the match incomplete.
            model.matchId = fields[0]
            model.tournamentId = fields[1]
            model.startTime = fields[2].toLongOrNull()
            model.sportId = fields[3]
            model.timeRemaining = fields[4]
            model.timeRunning = fields[5]
            model.timeUpdate = fields[6]
            model.status = fields[7].toIntOrNull()
            model.statusCode = fields[8].toIntOrNull()
            model.extra = fields[9]
            model.homeInfo?.teamId = fields[10]
            model.homeInfo?.cnAlias = fields[11]
            model.homeInfo?.enAlias = fields[12]
            model.awayInfo?.teamId = fields[13]
            model.awayInfo?.cnAlias = fields[14]
            model.awayInfo?.enAlias = fields[15]
            // Scores come in two groups of three for team1 and team2; a non-numeric value becomes
            // null.
            model.halfScore?.team1 = fields[16].toIntOrNull()
            model.normalScore?.team1 = fields[17].toIntOrNull()
            model.allScore?.team1 = fields[18].toIntOrNull()
            model.halfScore?.team2 = fields[19].toIntOrNull()
            model.normalScore?.team2 = fields[20].toIntOrNull()
            model.allScore?.team2 = fields[21].toIntOrNull()
            // Period scores pair field n for team1 with field n+5 for team2, for example Period1
            // uses fields 22 and 27, and the fifth entry is overtime from 26 and 31.
            period1.type = "Period1"
            period1.team1 = fields[22]
            period1.team2 = fields[27]
            partScores.add(period1)
            period2.type = "Period2"
            period2.team1 = fields[23]
            period2.team2 = fields[28]
            partScores.add(period2)
            period3.type = "Period3"
            period3.team1 = fields[24]
            period3.team2 = fields[29]
            partScores.add(period3)
            period4.type = "Period4"
            period4.team1 = fields[25]
            period4.team2 = fields[30]
            partScores.add(period4)
            period5.type = "ot"
            period5.team1 = fields[26]
            period5.team2 = fields[31]
            partScores.add(period5)
            model.partScores = partScores
            model.color_no = fields[32]
            model.is_color_match = fields[33]
            model.hasAnim = fields[34]
            model.isVideo = fields[35]
            model.articleNum = fields[36]
            // With retimeset the odds are read from fields 37 to 57 in three blocks of seven:
            // European, area handicap, then totals, each as a lock flag, three first values and
            // three current values.
            if (retimeset) {
                model.isOPECLocked = fields[37]
                model.firstEuropeanLossWin = fields[38]
                model.firstEuropeanLossFlat = fields[39]
                model.firstEuropeanLossNegative = fields[40]
                model.immediateEuropeanLossWin = fields[41]
                model.immediateEuropeanLossFlat = fields[42]
                model.immediateEuropeanLossNegative = fields[43]
                model.isAreaLocked = fields[44]
                model.firstAreaLossWin = fields[45]
                model.firstAreaLossFlat = fields[46]
                model.firstAreaLossNegative = fields[47]
                model.immediateAreaLossWin = fields[48]
                model.immediateAreaLossFlat = fields[49]
                model.immediateAreaLossNegative = fields[50]
                model.is_big_small_locked = fields[51]
                model.first_ball_big = fields[52]
                model.first_ball_flat = fields[53]
                model.first_ball_small = fields[54]
                model.immediateBallBig = fields[55]
                model.immediateBallFlat = fields[56]
                model.immediateBallSmall = fields[57]
            } else {
                // Without retimeset only the handicap and totals line values come from indexMap,
                // keyed by the match id in field 0.
                applyIndexValues(model, indexMap?.get(fields[0]))
            }
            if (fields.size > 59) model.homeTeamRank = fields[59]
            if (fields.size > 60) model.awayTeamRank = fields[60]
            if (fields.size > 61) model.informationCount = fields[61]
            val tournamentList = response.tournamentList
            // The loop does not stop at a match, so the last tournament with this id wins; with no
            // match the blank tournament built above stays in place.
            tournamentList.forEach { item ->
                if (item.tournamentId == fields[1]) {
                    model.tournament = item
                }
            }
            addMatch(model, collectIds, retimeset, isCollect)
        }
    }

    /**
     * Only matches already known by matchId are updated; unknown or incomplete entries are
     * ignored.
     */
    fun updateScores(updateInfo: List<MatchBasketModel>?) {
        if (updateInfo.isNullOrEmpty()) return
        updateInfo.forEach { parsed ->
            if (isIncomplete(parsed)) return@forEach
            val matchId = parsed.matchId!!
            val presenter = itemPresenters[matchId] ?: return@forEach
            updateItem(parsed, presenter)
        }
    }

    private fun updateItem(parsed: MatchBasketModel, presenter: MatchBasketListItemPresenter) {
        val newState = parsed.checkState()
        val currentState = presenter.itemData?.checkState()
        // Only a move into the over state from playing or not started schedules removal; other
        // transitions just refresh.
        val needRemove =
            (currentState == BasketShowState.SHOW_STATE_PLAYING && newState == BasketShowState.SHOW_STATE_OVER) || (currentState == BasketShowState.SHOW_STATE_NO_START && newState == BasketShowState.SHOW_STATE_OVER)
        if (needRemove) {
            pendingTimers[presenter] = scheduleAutoRemove(presenter)
        }
        // The incoming model replaces the stored one, so the collect flag and all odds values are
        // copied over from the stored model first and the update changes only the remaining
        // fields.
        parsed.isCollect = presenter.itemData?.isCollect ?: 0
        parsed.firstAreaLossWin = presenter.itemData.firstAreaLossWin
        parsed.firstAreaLossNegative = presenter.itemData.firstAreaLossNegative
        parsed.firstAreaLossFlat = presenter.itemData.firstAreaLossFlat
        parsed.firstEuropeanLossWin = presenter.itemData.firstEuropeanLossWin
        parsed.firstEuropeanLossNegative = presenter.itemData.firstEuropeanLossNegative
        parsed.firstEuropeanLossFlat = presenter.itemData.firstEuropeanLossFlat
        parsed.first_ball_big = presenter.itemData.first_ball_big
        parsed.first_ball_small = presenter.itemData.first_ball_small
        parsed.first_ball_flat = presenter.itemData.first_ball_flat
        parsed.immediateAreaLossFlat = presenter.itemData.immediateAreaLossFlat
        parsed.immediateAreaLossNegative = presenter.itemData.immediateAreaLossNegative
        parsed.immediateAreaLossWin = presenter.itemData.immediateAreaLossWin
        parsed.immediateEuropeanLossWin = presenter.itemData.immediateEuropeanLossWin
        parsed.immediateEuropeanLossFlat = presenter.itemData.immediateEuropeanLossFlat
        parsed.immediateEuropeanLossNegative = presenter.itemData.immediateEuropeanLossNegative
        parsed.immediateBallSmall = presenter.itemData.immediateBallSmall
        parsed.immediateBallFlat = presenter.itemData.immediateBallFlat
        parsed.immediateBallBig = presenter.itemData.immediateBallBig
        // Show state is set before itemData so the refresh sees both new values.
        presenter.showState = newState
        presenter.itemData = parsed
        presenter.refreshSelf()
    }

    /**
     * 比赛结束后开始计时，计数到30时移除计时并通知监听
     */
    private fun scheduleAutoRemove(item: MatchBasketListItemPresenter): Disposable {
        // The holder lets the subscriber reach its own Disposable, which exists only after
        // subscribe returns and is stored in element below.
        val disposable = Ref.ObjectRef<Disposable?>()
        val timer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (disposable.element?.isDisposed == false) {
                    // interval emits 0, 1, 2 and so on once a second, so the value 30 arrives on
                    // the 31st tick, about 31 seconds after scheduling; the ticker then removes
                    // its map entry, disposes itself and calls onItemTimeout on the main thread.
                    if (it == 30L) {
                        getPendingTimers().remove(item)
                        disposable.element?.dispose()
                        disposable.element = null
                        completionListener?.onItemTimeout()
                    }
                }
            }
        disposable.element = timer
        return timer
    }

    private fun addToFilterTabs(model: MatchBasketModel) {
        val tournament = model.tournament ?: return
        // Nothing is filed when the match has no tournament or there is no filter source or list
        // for this match type.
        val filters = filterSource?.getFilterList(matchSoccerType) ?: return
        val isJc = model.isColorMatch
        filters.forEach { filter ->
            val tabName = filter.name ?: ""
            // Every tab gets a set and a letter map even when this tournament does not qualify, so
            // empty tabs still appear in both maps.
            val set = mFilterTabMaps.getOrPut(tabName) { TreeSet() }
            val alphaMap = mAlphabetFilterTournamentsMap.getOrPut(tabName) { hashMapOf() }
            // "tournament" needs the exact id, "jc" the match's color flag, "hot" the tournament's
            // hot flag, and "all" accepts every tournament; other types add nothing.
            when (filter.type) {
                "tournament" -> if (tournament.tournamentId == filter.tournamentId) {
                    set.add(tournament)
                    indexByAbbreviation(tournament, alphaMap)
                }

                "jc" -> if (isJc) {
                    set.add(tournament)
                    indexByAbbreviation(tournament, alphaMap)
                }

                "hot" -> if (model.tournament?.isHotFlag() == true) {
                    set.add(tournament)
                    indexByAbbreviation(tournament, alphaMap)
                }

                "all" -> {
                    set.add(tournament)
                    indexByAbbreviation(tournament, alphaMap)
                }
            }
        }
    }

    private fun trackCollectedId(model: MatchBasketModel) {
        model.matchId ?: return
        // Only matches whose collectState is true are recorded, and a second add of the same id is
        // skipped.
        if (model.collectState() && !collectedMatchIds.contains(model.matchId!!)) {
            collectedMatchIds.add(model.matchId!!)
        }
    }

    private fun indexByTournament(model: MatchBasketModel, presenter: MatchBasketListItemPresenter) {
        val tournament = model.tournament
        val tournamentId = tournament?.tournamentId
        // An empty or null tournament id is not indexed by id, but the tournament can still be
        // indexed by its abbr letter below.
        if (!TextUtils.isEmpty(tournamentId)) {
            tournamentById[tournamentId!!] = tournament!!
            val presenters = presentersByTournamentId.getOrPut(tournamentId) { ArrayList() }
            presenters.add(presenter)
        }
        // Only the first character of abbr is the key, for example "NBA" files under "N"; an empty
        // or null abbr is not indexed.
        val abbr = tournament?.abbr?.getOrNull(0)?.toString()
        if (tournament != null && abbr != null) {
            val used = tournamentsByAbbr[abbr] ?: TreeSet<MatchBaseTournamentModel>().also {
                tournamentsByAbbr[abbr] = it
            }
            if (!used.contains(tournament)) {
                used.add(tournament)
            }
        }
    }

    private fun indexByAbbreviation(
        model: MatchBaseTournamentModel,
        abbrMap: HashMap<String, TreeSet<MatchBaseTournamentModel>>
    ) {
        // Same first-character key as indexByTournament, but into the tab-specific map passed in.
        val abbr = model.abbr?.getOrNull(0)?.toString() ?: return
        val set = abbrMap.getOrPut(abbr) { TreeSet() }
        if (!set.contains(model)) {
            set.add(model)
        }
    }

    /**
     * 1 adds the id once; any other value removes it. Item models are not touched here, only the
     * list read by getFilteredItems.
     */
    fun updateCollect(matchId: String, isCollected: Int) {
        if (isCollected == 1) {
            if (!collectedMatchIds.contains(matchId)) {
                collectedMatchIds.add(matchId)
            }
        } else {
            collectedMatchIds.remove(matchId)
        }
    }

    /**
     * Returns an empty list without a filter source. Otherwise walks sortedItems, keeps items the
     * filter accepts and, when showAll is on and some ids are collected, moves collected ones into
     * a separate set marked isCollect 1; every presenter is refreshed whether it matched or not.
     */
    fun getFilteredItems(filterModel: MatchFilterListModel?): List<Any> {
        val filter = filterSource ?: return emptyList()
        val queryParams = MatchSettingManager.getLazyInstance().basketSetting
        // A missing setting counts as showing all.
        val showAll = queryParams?.showAll ?: true
        val items = ArrayList<Any>(itemPresenters.size + 20)
        val collectedItems = TreeSet<MatchBasketListItemPresenter>()
        sortedItems.forEach {
            if (filter.matchesFilter(it.itemData)) {
                it.filterModel = filterModel
                if (showAll && collectedMatchIds.isNotEmpty()) {
                    it.itemData.matchId?.let { id ->
                        if (collectedMatchIds.contains(id)) {
                            it.itemData.isCollect = 1
                            collectedItems.add(it)
                        } else {
                            items.add(it)
                        }
                    }
                } else {
                    items.add(it)
                }
            }
            it.refreshSelf()
        }
        // For the "jc" type the kept items are sorted again through a fresh TreeSet before
        // returning.
        if (items.isNotEmpty() && filterModel?.type == "jc") {
            val sortedJcItems = TreeSet<MatchBasketListItemPresenter>()
            val result = ArrayList<Any>(items.size)
            items.forEach {
                sortedJcItems.add(it as MatchBasketListItemPresenter)
            }
            sortedJcItems.forEach {
                result.add(it)
            }
            if (showAll && collectedItems.isNotEmpty()) {
                // Collected items go in front of the rest, in their own order, in both branches.
                result.addAll(0, collectedItems.toList())
            }
            return result
        } else if (showAll && collectedItems.isNotEmpty()) {
            items.addAll(0, collectedItems.toList())
        }
        return items
    }

    /**
     * Treats every known match as collected and adds a note row after each when the in-play
     * setting is on.
     */
    fun getCollectedItems(): List<Any> {
        val items = ArrayList<Any>(sortedItems.size + 10)
        sortedItems.forEach {
            it.filterModel = null
            it.itemData.isCollect = 1
            addNoteItem(it, items)
        }
        return items
    }

    /**
     * For every tab and each abbr letter in it, every tournament under that letter in the global
     * letter index gets match_list set to its matches in sortedItems order. A tournament reached
     * from several tabs is rebuilt each time with the same result, so the cost grows with tabs
     * times tournaments times matches.
     */
    fun fillTournamentMatchLists() {
        mAlphabetFilterTournamentsMap.forEach { (_, abbrMap) ->
            abbrMap.forEach { (abbr, tournaments) ->
                val list = tournamentsByAbbr[abbr]
                list?.forEach { tournament ->
                    val games = ArrayList<CommonMatchModel>()
                    sortedItems.forEach { presenter ->
                        if (tournament.tournamentId == (presenter.itemData as MatchBasketModel).tournamentId) {
                            games.add(presenter.itemData as MatchBasketModel)
                        }
                    }
                    tournament.match_list = games
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy; the auto-remove ticker removes from it through this
     * getter.
     */
    fun getPendingTimers(): HashMap<MatchBasketListItemPresenter, Disposable> {
        return pendingTimers
    }

    /**
     * This and the following getters return the live maps, so callers' changes affect the
     * manager's state.
     */
    fun getAlphabetFilterTournaments(): HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>> {
        return mAlphabetFilterTournamentsMap
    }

    fun getFilterTabMap(): HashMap<String, TreeSet<MatchBaseTournamentModel>> {
        return mFilterTabMaps
    }

    fun getTournamentsByAbbr(): HashMap<String, TreeSet<MatchBaseTournamentModel>> {
        return tournamentsByAbbr
    }

    fun getTournamentById(): HashMap<String, MatchBaseTournamentModel> {
        return tournamentById
    }

    /**
     * Only entries whose key is a known matchId and whose list is non-empty change the model and
     * refresh the item.
     */
    fun updateMatchIndexes(map: Map<String, List<MatchListIndexModel>>) {
        if (map.isEmpty()) return
        map.forEach { entry ->
            val itemPresenter = itemPresenters[entry.key] ?: return@forEach
            val indexes = entry.value
            if (indexes.isNotEmpty()) {
                val itemData = itemPresenter.itemData
                applyIndexValues(itemData as MatchBasketModel, indexes)
                itemPresenter.refreshSelf()
            }
        }
    }

    /**
     * Reinserts every presenter into a new TreeSet so order reflects data changed since insertion;
     * presenters the ordering considers equal collapse into one.
     */
    fun resortItems() {
        val newSorted = TreeSet<MatchBasketListItemPresenter>()
        sortedItems.forEach { newSorted.add(it) }
        sortedItems = newSorted
    }
}
