/*
 * Turns a match feed into list rows for a soccer match screen and keeps lookup indexes over those
 * matches. parseResponse splits the feed string into MatchSoccerModel objects and hands each to
 * addModel, which wraps it in a MatchSoccerItemPresenter and records it in items, itemsById,
 * matchModelsById, the tournament letter index, the per-filter maps and the followed-id list.
 * After parsing, callers can run updateModels or applyIndexMap to push live data into existing
 * presenters, sortItems to re-sort them, linkTournamentMatches to attach match lists to tournament
 * models, and buildFilteredList or buildFollowingList to get display rows. A match that moves to
 * the finished state gets a timer in pendingTimers; the timer calls listener.onTimerFinished on
 * the Android main thread about thirty seconds later.
 */
package torbetor

import android.text.TextUtils
import com.telrelio.modules.businesscommon.input.NoteInputDialogModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.list.pages.following.vhs.CollectNotePresenter
import com.telrelio.modules.match.business.soccer.list.vhs.CollectClickListener
import com.telrelio.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.match.business.soccer.model.MatchTorbeTorResponse
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.SoccerCardModel
import com.telrelio.modules.match.business.soccer.model.SoccerScoreModel
import com.telrelio.modules.match.business.soccer.model.SoccerShowState
import com.telrelio.modules.match.sp.NoteSpManager
import app.filter.MatchFilterSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * matchSoccerType selects which filter list addToFilterTabs asks the repository for. A null
 * filterRepository makes buildFilteredList return an empty list and leaves every filter map empty.
 * listener only receives onTimerFinished, and itemFactory is passed to each new presenter.
 */
class SoccerMatchListManager(
    private val matchSoccerType: String,
    private val filterRepository: MatchFilterSource?,
    private val listener: ListEventListener? = null,
    private val itemFactory: CollectClickListener? = null
) {
    /**
     * Kept in the presenter's own Comparable order, so a presenter that compares equal to one
     * already present is not added. The field is a var because sortItems swaps in a rebuilt set.
     */
    private var items = TreeSet<MatchSoccerItemPresenter>()
    /**
     * One presenter per matchId. addModel replaces an earlier presenter with the same id, and
     * updateModels and applyIndexMap use this map to find their targets.
     */
    val itemsById = TreeMap<String, MatchSoccerItemPresenter>()
    /**
     * Filter name to the tournaments that have at least one match qualifying for that filter.
     */
    val filterTabTournaments = HashMap<String, TreeSet<MatchBaseTournamentModel>>()
    /**
     * First character of a tournament's abbr to the tournaments with that character, across all
     * matches.
     */
    val alphabetTournaments = HashMap<String, TreeSet<MatchBaseTournamentModel>>()
    /**
     * Filter name, then first abbr character, to the tournaments qualifying for that filter.
     */
    val alphabetFilterTournaments =
        HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>()
    /**
     * Filter name to the first Area line parsed as a Float, then to the models on that line. Keys
     * sort ascending, and a missing or unparsable line uses the key 100f.
     */
    val firstAreaPanMaps = HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>()
    val immediateAreaPanMaps = HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>()
    /**
     * The ball maps below are built with a reversed comparator in addToFilterTabs, so larger lines
     * come first and the -100f default key comes last.
     */
    val firstBallPanMaps = HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>()
    val immediateBallPanMaps = HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>()
    val matchModelsById = HashMap<String, MatchSoccerModel>()
    /**
     * Filter name to the matchIds that qualified for it, sorted as strings.
     */
    val conditionMatchIds = HashMap<String, TreeSet<String>>()
    /**
     * One timer per presenter, created in syncItemFromModel and removed when it fires or when
     * disposeNextTimer is called.
     */
    val pendingTimers = HashMap<MatchSoccerItemPresenter, Disposable>()
    /**
     * Followed matchIds. Every add path checks contains first, so an id appears at most once.
     */
    private val collectedIds = ArrayList<String>()

    /**
     * Disposes and removes a single timer, the first one HashMap iteration returns. Because that
     * order is unspecified, the caller cannot choose which match's timer stops. Does nothing when
     * no timer is pending.
     */
    fun disposeNextTimer() {
        if (pendingTimers.isEmpty()) {
            return
        }
        val itr = pendingTimers.entries.iterator()
        if (itr.hasNext()) {
            val next = itr.next()
            DisposableUtil.dispose(next.value)
            itr.remove()
        }
    }

    /**
     * Returns the presenters that pass repo.matchesFilter, each tagged with model and refreshed.
     * When followUp is on and some ids are followed, followed presenters are marked isCollect=1
     * and placed first. For example, if A, B and C all match and collectedIds is [B], the result
     * is [B, A, C].
     */
    fun buildFilteredList(model: MatchFilterListModel?): List<Any> {
        val repo = filterRepository ?: return emptyList()
        val followSetting = MatchSettingManager.lazyInstance.soccerSetting
        // A missing setting or a null flag counts as true, so followed matches go first by
        // default.
        val followUp = followSetting?.followUp ?: true
        val result = ArrayList<Any>(items.size + 10)
        val tempCollECT = TreeSet<MatchSoccerItemPresenter>()
        items.forEach { item: MatchSoccerItemPresenter ->
            if (repo.matchesFilter(item.itemData)) {
                item.filterModel = model
                // In this branch a presenter whose matchId is null is left out of both lists. When
                // nothing is followed, every matching presenter is kept regardless of its id.
                if (followUp && collectedIds.isNotEmpty()) {
                    val matchId = item.itemData.matchId
                    if (matchId != null) {
                        if (collectedIds.contains(matchId)) {
                            item.itemData.isCollect = 1
                            tempCollECT.add(item)
                        } else {
                            result.add(item)
                        }
                    }
                } else {
                    result.add(item)
                }

                // Runs for every matching presenter, so filterModel and isCollect changes show up
                // whether or not the presenter is followed.
                item.refreshSelf()
            }

        }
        // A null model gives a null type and takes the else branch, which keeps the insertion
        // order from items.
        if (result.isNotEmpty() && (model?.type == "jc" || model?.type == "bd" || model?.type == "zc")) {
            val tempItems = TreeSet<MatchSoccerItemPresenter>()
            val tempList = ArrayList<Any>(result.size)
            // The cast holds because result only ever receives presenters in the loop above.
            result.forEach { item -> tempItems.add(item as MatchSoccerItemPresenter) }
            tempItems.forEach { item -> tempList.add(item) }
            if (followUp && tempCollECT.isNotEmpty()) {
                // Followed presenters keep the order of their own TreeSet and are placed ahead of
                // the re-sorted rest.
                tempList.addAll(0, tempCollECT.toList())
            }
            return tempList
        } else {
            if (followUp && tempCollECT.isNotEmpty()) {
                result.addAll(0, tempCollECT.toList())
            }
            return result
        }
    }

    /**
     * Marks every presenter as followed, clears its filter and refreshes it. Each presenter is
     * followed by an optional note row, so the returned list mixes MatchSoccerItemPresenter and
     * CollectNotePresenter entries.
     */
    fun buildFollowingList(): List<Any> {
        val result = ArrayList<Any>(items.size + 10)
        items.forEach { item ->
            item.filterModel = null
            item.itemData.isCollect = 1
            item.refreshSelf()
            addItemWithNote(item, result)
        }
        return result
    }

    /**
     * The first pass rebuilds match_list from scratch for each tournament in alphabetTournaments
     * whose letter also appears under some filter. The second pass appends matches to the
     * filter-tab tournaments without duplicates. The cost grows with tournaments times items, and
     * it should run after parsing so that items and the indexes are filled.
     */
    fun linkTournamentMatches() {
        for (sortKey in alphabetFilterTournaments.keys) {
            val tournaments = alphabetFilterTournaments[sortKey] ?: continue
            for (mapKey in tournaments.keys) {
                // The lookup goes to the global letter index, not the filter's own letter bucket,
                // so the same tournaments can be rebuilt once for each filter that shares the
                // letter. Each rebuild gives the same list.
                val models = alphabetTournaments[mapKey] ?: continue
                models.forEach { model ->
                    val matchList = ArrayList<CommonMatchModel>()
                    items.forEach { item ->
                        val data = item.itemData
                        if (model.tournamentId == data.tournamentId) {
                            matchList.add(data)
                        }
                    }
                    // Assigning a new list drops whatever match_list held before.
                    model.match_list = matchList
                }
            }
        }
        for (pos in filterTabTournaments.keys) {
            val models = filterTabTournaments[pos] ?: continue
            models.forEach { model ->
                items.forEach { item ->
                    if (item.itemData.tournamentId == model.tournamentId) {
                        // This pass adds to any existing match_list instead of replacing it, and
                        // creates the list when it is null.
                        var list = model.match_list
                        if (list == null) {
                            list = ArrayList()
                            model.match_list = list
                        }
                        // A linear scan by matchId keeps the same match from being appended twice.
                        var contains = false
                        list.forEach { data ->
                            if (data.matchId == item.itemData.matchId) {
                                contains = true
                            }
                        }
                        if (!contains) {
                            list.add(item.itemData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys are matchIds. Ids with no presenter, and empty lists, are skipped. Otherwise the
     * presenter's current model has its index fields overwritten in place and the presenter is
     * refreshed.
     */
    fun applyIndexMap(map: Map<String, List<MatchListIndexModel>>) {
        if (map.isEmpty()) {
            return
        }
        for ((key, value) in map) {
            val item = itemsById[key] ?: continue
            if (value.isEmpty()) {
                continue
            }
            applyIndexModels(item.itemData, value)
            item.refreshSelf()
        }
    }

    /**
     * Each non-empty "!!" segment must split into at least 68 '^' fields, because parts[67] is
     * indexed and a shorter segment throws. Numeric fields that fail to parse become null, and a
     * null startTime, status or statusCode makes addModel discard the match. With showFullIndices
     * the index fields come from fields 37–57; otherwise they come from indexMap.
     */
    fun parseResponse(
        response: MatchTorbeTorResponse?,
        match_ids: List<String>?,
        indexMap: Map<String, List<MatchListIndexModel>>?,
        showFullIndices: Boolean,
        reverseOrder: Boolean? = false
    ) {
        if (response == null) {
            return
        }
        val matchInfo = response.match_info ?: return
        val segments = matchInfo.split("!!")
        for (segment in segments) {
            // Skips empty pieces, such as the one produced by a leading, trailing or doubled "!!".
            if (segment.isEmpty()) {
                continue
            }
            // Fields are '^'-separated; index 58 is not read
            val parts = segment.split("^")
            // The nested objects are created first so that the ?. assignments below actually store
            // values instead of silently doing nothing.
            val matchModel = MatchSoccerModel()
            matchModel.homeInfo = CommonMatchTeamModel()
            matchModel.awayInfo = CommonMatchTeamModel()
            matchModel.halfScore = SoccerScoreModel()
            matchModel.allScore = SoccerScoreModel()
            matchModel.normalScore = SoccerScoreModel()
            matchModel.yellowCard = SoccerCardModel()
            matchModel.redCard = SoccerCardModel()
            matchModel.cornerScore = SoccerScoreModel()
            matchModel.tournament = MatchBaseTournamentModel()
            matchModel.matchId = parts[0]
            matchModel.tournamentId = parts[1]
            // For example, "abc" gives a null startTime, and this match is later rejected by
            // isInvalidModel.
            matchModel.startTime = parts[2].toLongOrNull()
            matchModel.sportId = parts[3]
            matchModel.timePlayed = parts[4]
            matchModel.timeRunning = parts[5]
            matchModel.timeUpdate = parts[6]
            matchModel.status = parts[7].toIntOrNull()
            matchModel.statusCode = parts[8].toIntOrNull()
            matchModel.extra = parts[9]
            matchModel.homeInfo?.teamId = parts[10]
            matchModel.homeInfo?.cnAlias = parts[11]
            matchModel.homeInfo?.enAlias = parts[12]
            matchModel.awayInfo?.teamId = parts[13]
            matchModel.awayInfo?.cnAlias = parts[14]
            matchModel.awayInfo?.enAlias = parts[15]
            matchModel.halfScore?.team1 = parts[16].toIntOrNull()
            matchModel.normalScore?.team1 = parts[17].toIntOrNull()
            matchModel.allScore?.team1 = parts[18].toIntOrNull()
            matchModel.halfScore?.team2 = parts[19].toIntOrNull()
            matchModel.normalScore?.team2 = parts[20].toIntOrNull()
            matchModel.allScore?.team2 = parts[21].toIntOrNull()
            matchModel.cornerScore?.team1 = parts[22].toIntOrNull()
            matchModel.cornerScore?.team2 = parts[23].toIntOrNull()
            matchModel.yellowCard?.team1 = parts[24]
            matchModel.yellowCard?.team2 = parts[25]
            matchModel.redCard?.team1 = parts[26]
            matchModel.redCard?.team2 = parts[27]
            matchModel.homeEasyGoal = parts[28]
            matchModel.awayEasyGoal = parts[29]
            matchModel.color_no = parts[30]
            matchModel.is_color_match = parts[31]
            matchModel.is_north_match = parts[32]
            matchModel.is_zc_match = parts[33]
            matchModel.isAnim = parts[34]
            matchModel.isVideo = parts[35]
            matchModel.articleNum = parts[36]
            if (showFullIndices) {
                matchModel.isOPECLocked = parts[37]
                matchModel.firstEuropeanLossWin = parts[38]
                matchModel.firstEuropeanLossFlat = parts[39]
                matchModel.firstEuropeanLossNegative = parts[40]
                matchModel.immediateEuropeanLossWin = parts[41]
                matchModel.immediateEuropeanLossFlat = parts[42]
                matchModel.immediateEuropeanLossNegative = parts[43]
                matchModel.isAreaLocked = parts[44]
                matchModel.firstAreaLossWin = parts[45]
                matchModel.firstAreaLossFlat = parts[46]
                matchModel.firstAreaLossNegative = parts[47]
                matchModel.immediateAreaLossWin = parts[48]
                matchModel.immediateAreaLossFlat = parts[49]
                matchModel.immediateAreaLossNegative = parts[50]
                matchModel.is_big_small_locked = parts[51]
                matchModel.first_ball_big = parts[52]
                matchModel.first_ball_flat = parts[53]
                matchModel.first_ball_small = parts[54]
                matchModel.immediateBallBig = parts[55]
                matchModel.immediateBallFlat = parts[56]
                matchModel.immediateBallSmall = parts[57]
            } else {
                // indexMap is keyed by matchId. When it has no entry, applyIndexModels receives
                // null and the index fields stay unset.
                val matchIndexList = indexMap?.get(parts[0])
                applyIndexModels(matchModel, matchIndexList)
            }
            matchModel.homeTeamRank = parts[59]
            matchModel.awayTeamRank = parts[60]
            matchModel.isSingleMatch = parts[61]
            matchModel.northNo = parts[62]
            matchModel.soccerColorNo = parts[63]
            matchModel.informationCount = parts[64]
            matchModel.cnAreaPan = parts[65]
            matchModel.show_share = parts[66]
            matchModel.interruptedReason = parts[67]
            // The loop does not stop at a match, so the last tournament with this id wins. With no
            // match, the empty MatchBaseTournamentModel created above remains.
            val tournaments = response.tournamentList
            tournaments.forEach {
                if (it.tournamentId == parts[1]) {
                    matchModel.tournament = it
                }
            }
            addModel(matchModel, match_ids, showFullIndices, reverseOrder)
        }
    }

    /**
     * Only updates matches already in itemsById; unknown or invalid models are skipped, so this
     * never adds rows. The presenter's model is swapped, but matchModelsById and the filter and
     * line indexes keep the earlier model object.
     */
    fun updateModels(models: List<MatchSoccerModel>?) {
        if (models.isNullOrEmpty()) {
            return
        }
        models.forEach {
            if (isInvalidModel(it)) {
                return@forEach
            }
            // The !! cannot fail because isInvalidModel has already rejected a null or empty
            // matchId.
            val item = itemsById[it.matchId!!] ?: return@forEach
            syncItemFromModel(it, item)
        }
    }

    /**
     * A TreeSet does not re-position elements whose sort fields changed in place, so re-inserting
     * everything into a fresh set restores the order after updates.
     */
    fun sortItems() {
        val replacement = TreeSet<MatchSoccerItemPresenter>()
        items.forEach { item ->
            replacement.add(item)
        }
        items = replacement
    }

    /**
     * A collected value of 1 adds the id once; any other value removes it. Only collectedIds
     * changes here, and buildFilteredList later sets isCollect from it.
     */
    fun setFollowed(matchId: String, collected: Int) {
        if (collected == 1) {
            if (!collectedIds.contains(matchId)) {
                collectedIds.add(matchId)
            }
        } else {
            collectedIds.remove(matchId)
        }
    }

    /**
     * Starts a timeout when a match goes from playing or not started straight to over. The new
     * model inherits isCollect and all first and immediate index fields from the old one, so a
     * live update without index data keeps the earlier values shown.
     */
    private fun syncItemFromModel(newModel: MatchSoccerModel, item: MatchSoccerItemPresenter) {
        val newState = newModel.checkState()
        val oldState = item.itemData.checkState()
        val needsTimer = (oldState == SoccerShowState.SHOW_STATE_PLAYING &&
                newState == SoccerShowState.SHOW_STATE_OVER) ||
                (oldState == SoccerShowState.SHOW_STATE_NO_START &&
                        newState == SoccerShowState.SHOW_STATE_OVER)
        if (needsTimer) {
            pendingTimers[item] = scheduleTimeout(item)
        }
        val old = item.itemData
        newModel.isCollect = old.isCollect
        newModel.firstAreaLossFlat = old.firstAreaLossFlat
        newModel.firstAreaLossNegative = old.firstAreaLossNegative
        newModel.firstAreaLossWin = old.firstAreaLossWin
        newModel.firstEuropeanLossFlat = old.firstEuropeanLossFlat
        newModel.firstEuropeanLossNegative = old.firstEuropeanLossNegative
        newModel.firstEuropeanLossWin = old.firstEuropeanLossWin
        newModel.first_ball_big = old.first_ball_big
        newModel.first_ball_small = old.first_ball_small
        newModel.first_ball_flat = old.first_ball_flat
        newModel.immediateAreaLossFlat = old.immediateAreaLossFlat
        newModel.immediateAreaLossNegative = old.immediateAreaLossNegative
        newModel.immediateAreaLossWin = old.immediateAreaLossWin
        newModel.immediateEuropeanLossFlat = old.immediateEuropeanLossFlat
        newModel.immediateEuropeanLossNegative = old.immediateEuropeanLossNegative
        newModel.immediateEuropeanLossWin = old.immediateEuropeanLossWin
        newModel.immediateBallSmall = old.immediateBallSmall
        newModel.immediateBallFlat = old.immediateBallFlat
        newModel.immediateBallBig = old.immediateBallBig
        // showState and itemData are both set before the refresh, so the row is redrawn with the
        // new state and data together.
        item.showState = newState
        item.itemData = newModel
        item.refreshSelf()
    }

    // Ticks once a second; on tick 30 the timer is dropped and the listener notified
    private fun scheduleTimeout(item: MatchSoccerItemPresenter): Disposable {
        var disposable: Disposable? = null
        // The subscriber reads the captured var. That var is assigned when subscribe returns, well
        // before the first tick a second later.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val current = disposable
                if (current == null || current.isDisposed || it == null) {
                    return@subscribe
                }
                // interval counts from 0, so the value 30 arrives about 31 seconds after
                // subscribing.
                if (it != 30L) {
                    return@subscribe
                }
                // Removing the entry here keeps disposeNextTimer from picking a timer that has
                // already fired.
                pendingTimers.remove(item)
                disposable?.dispose()
                disposable = null
                listener?.onTimerFinished()
            }
        return disposable!!
    }

    /**
     * TreeSet.add returns false and keeps the existing element when the new presenter compares
     * equal to one already present.
     */
    private fun addItem(item: MatchSoccerItemPresenter) {
        items.add(item)
    }

    /**
     * For every filter of this type, creates that filter's seven containers even if the match does
     * not qualify. The filter type then decides whether the match counts: hot flag, jc, bd, zc,
     * all, or a matching tournamentId. A qualifying match adds its tournament, id, letter and line
     * buckets. A null-named filter shares one key with other null names.
     */
    private fun addToFilterTabs(model: MatchSoccerModel) {
        val tournament = model.tournament ?: return
        val filters = filterRepository?.getFilterList(matchSoccerType) ?: return
        for (filter in filters) {
            val key = filter.name ?: ""
            if (!filterTabTournaments.containsKey(key)) {
                filterTabTournaments[key] = TreeSet()
            }
            val bucket = filterTabTournaments[key]!!
            if (!alphabetFilterTournaments.containsKey(key)) {
                alphabetFilterTournaments[key] = HashMap()
            }
            val letterMap = alphabetFilterTournaments[key]!!
            if (!firstAreaPanMaps.containsKey(key)) {
                firstAreaPanMaps[key] = TreeMap()
            }
            val firstAreaMap = firstAreaPanMaps[key]!!
            if (!immediateAreaPanMaps.containsKey(key)) {
                immediateAreaPanMaps[key] = TreeMap()
            }
            val immediateAreaMap = immediateAreaPanMaps[key]!!
            if (!firstBallPanMaps.containsKey(key)) {
                firstBallPanMaps[key] = TreeMap<Float, TreeSet<MatchSoccerModel>> { o1, o2 -> o2.compareTo(o1) }
            }
            val firstBallMap = firstBallPanMaps[key]!!
            if (!immediateBallPanMaps.containsKey(key)) {
                immediateBallPanMaps[key] = TreeMap<Float, TreeSet<MatchSoccerModel>> { o1, o2 -> o2.compareTo(o1) }
            }
            val immediateBallMap = immediateBallPanMaps[key]!!
            if (!conditionMatchIds.containsKey(key)) {
                conditionMatchIds[key] = TreeSet()
            }
            val matchBucket = conditionMatchIds[key]!!
            // A null filter type skips to the next filter after its containers were created, and a
            // type not listed here adds nothing.
            when (filter.type ?: continue) {
                "hot" -> {
                    if (model.tournament?.isHotFlag() != true) {
                        continue
                    }
                    bucket.add(tournament)
                    // The !! relies on addModel having rejected a null or empty matchId before
                    // this runs.
                    matchBucket.add(model.matchId!!)
                    addTournamentToAlphabet(tournament, letterMap)
                    addAreaPan(model, firstAreaMap, immediateAreaMap)
                    addBallPan(model, firstBallMap, immediateBallMap)
                }

                "jc" -> {
                    if (!model.isColorMatch) {
                        continue
                    }
                    bucket.add(tournament)
                    matchBucket.add(model.matchId!!)
                    addTournamentToAlphabet(tournament, letterMap)
                    addAreaPan(model, firstAreaMap, immediateAreaMap)
                    addBallPan(model, firstBallMap, immediateBallMap)
                }

                "bd" -> {
                    if (!model.isNorthMatch) {
                        continue
                    }
                    bucket.add(tournament)
                    matchBucket.add(model.matchId!!)
                    addTournamentToAlphabet(tournament, letterMap)
                    addAreaPan(model, firstAreaMap, immediateAreaMap)
                    addBallPan(model, firstBallMap, immediateBallMap)
                }

                "zc" -> {
                    if (!model.isZcMatch) {
                        continue
                    }
                    bucket.add(tournament)
                    matchBucket.add(model.matchId!!)
                    addTournamentToAlphabet(tournament, letterMap)
                    addAreaPan(model, firstAreaMap, immediateAreaMap)
                    addBallPan(model, firstBallMap, immediateBallMap)
                }

                "all" -> {
                    bucket.add(tournament)
                    matchBucket.add(model.matchId!!)
                    addTournamentToAlphabet(tournament, letterMap)
                    addAreaPan(model, firstAreaMap, immediateAreaMap)
                    addBallPan(model, firstBallMap, immediateBallMap)
                }

                "tournament" -> {
                    // Unlike the other types, this case filters on the filter's own tournamentId.
                    // For example, a filter with tournamentId "t7" only collects matches whose
                    // tournament id is "t7".
                    if (tournament.tournamentId == filter.tournamentId) {
                        bucket.add(tournament)
                        matchBucket.add(model.matchId!!)
                        addTournamentToAlphabet(tournament, letterMap)
                        addAreaPan(model, firstAreaMap, immediateAreaMap)
                        addBallPan(model, firstBallMap, immediateBallMap)
                    }
                }
            }
        }
    }

    /**
     * Only adds an id, and only when collectState() is true. A match that stops being followed
     * stays listed until setFollowed removes it.
     */
    private fun addCollected(model: MatchSoccerModel) {
        val matchId = model.matchId ?: return
        if (model.collectState() && !collectedIds.contains(matchId)) {
            collectedIds.add(matchId)
        }
    }

    /**
     * The key is the flat ball line as a Float. For example, "2.5" gives 2.5f, while null or a
     * non-numeric text such as "2.5/3" gives -100f, which the descending maps place last. Each
     * bucket holds models in their own Comparable order.
     */
    private fun addBallPan(
        model: MatchSoccerModel,
        firstMap: TreeMap<Float, TreeSet<MatchSoccerModel>>,
        immediateMap: TreeMap<Float, TreeSet<MatchSoccerModel>>
    ) {
        val firstKey = model.first_ball_flat?.toFloatOrNull() ?: -100f
        var firstBucket = firstMap[firstKey]
        if (firstBucket == null) {
            firstBucket = TreeSet()
            firstMap[firstKey] = firstBucket
        }
        if (!firstBucket.contains(model)) {
            firstBucket.add(model)
        }

        val immediateKey = model.immediateBallFlat?.toFloatOrNull() ?: -100f
        var immediateBucket = immediateMap[immediateKey]
        if (immediateBucket == null) {
            immediateBucket = TreeSet()
            immediateMap[immediateKey] = immediateBucket
        }
        if (!immediateBucket.contains(model)) {
            immediateBucket.add(model)
        }
    }

    /**
     * Same bucketing for the Area lines, but the default key is 100f, and in the ascending maps
     * that key sorts after any smaller line.
     */
    private fun addAreaPan(
        model: MatchSoccerModel,
        firstMap: TreeMap<Float, TreeSet<MatchSoccerModel>>,
        immediateMap: TreeMap<Float, TreeSet<MatchSoccerModel>>
    ) {
        val firstKey = model.firstAreaLossFlat?.toFloatOrNull() ?: 100f
        var firstBucket = firstMap[firstKey]
        if (firstBucket == null) {
            firstBucket = TreeSet()
            firstMap[firstKey] = firstBucket
        }
        if (!firstBucket.contains(model)) {
            firstBucket.add(model)
        }

        val immediateKey = model.immediateAreaLossFlat?.toFloatOrNull() ?: 100f
        var immediateBucket = immediateMap[immediateKey]
        if (immediateBucket == null) {
            immediateBucket = TreeSet()
            immediateMap[immediateKey] = immediateBucket
        }
        if (!immediateBucket.contains(model)) {
            immediateBucket.add(model)
        }
    }

    /**
     * Tournaments with an empty id, or with a null or empty abbr, are left out. The key is the
     * first character as written, so "Premier" goes under "P", and "P" and "p" are separate
     * buckets.
     */
    private fun addToAlphabetIndex(model: MatchSoccerModel) {
        val tournament = model.tournament ?: return
        if (tournament.tournamentId.isNullOrEmpty()) {
            return
        }
        val letter = tournament.abbr?.getOrNull(0)?.toString() ?: return
        var bucket = alphabetTournaments[letter]
        if (bucket == null) {
            bucket = TreeSet()
            alphabetTournaments[letter] = bucket
        }
        if (!bucket.contains(tournament)) {
            bucket.add(tournament)
        }
    }

    /**
     * Same letter rule as addToAlphabetIndex but into the given filter's map, and without the
     * tournamentId check.
     */
    private fun addTournamentToAlphabet(
        model: MatchBaseTournamentModel,
        letterMap: HashMap<String, TreeSet<MatchBaseTournamentModel>>
    ) {
        val letter = model.abbr?.getOrNull(0)?.toString() ?: return
        var bucket = letterMap[letter]
        if (bucket == null) {
            bucket = TreeSet()
            letterMap[letter] = bucket
        }
        if (!bucket.contains(model)) {
            bucket.add(model)
        }
    }

    /**
     * The note row is added only when the soccer setting's displayNote is true. Its text is looked
     * up by sportId and matchId, and the home and away cnAlias are passed along for the note
     * dialog.
     */
    private fun addItemWithNote(item: MatchSoccerItemPresenter, list: ArrayList<Any>) {
        list.add(item)
        val soccerSetting = MatchSettingManager.lazyInstance.soccerSetting
        val displayNote = soccerSetting?.displayNote == true
        if (displayNote) {
            val matchId = item.itemData.matchId
            val noteModel = NoteInputDialogModel().apply {
                noteText =
                    NoteSpManager.instance.getNote(item.itemData.sportId, matchId)
                this.matchId = matchId
                sport_id = item.itemData.sportId
                startName = item.itemData.homeInfo?.cnAlias
                endName = item.itemData.awayInfo?.cnAlias
            }
            list.add(CollectNotePresenter(noteModel))
        }
    }

    /**
     * A null model counts as invalid, as does an empty matchId or a null startTime, status or
     * statusCode.
     */
    private fun isInvalidModel(model: MatchSoccerModel?): Boolean {
        return model?.let { item ->
            item.startTime == null || TextUtils.isEmpty(item.matchId) ||
                    item.status == null || item.statusCode == null
        } ?: true
    }

    /**
     * type_id "1" fills the Area fields, "2" the European fields and "3" the ball fields. For each
     * group, ovalue0 or initial_* go to the first values and ovalue or current_* go to the current
     * values. If a type appears more than once, the last entry wins. A type with no entry, or a
     * null list, leaves those fields unchanged.
     */
    private fun applyIndexModels(model: MatchSoccerModel, list: List<MatchListIndexModel>?) {
        var european: MatchListIndexModel? = null
        var asian: MatchListIndexModel? = null
        var bigSmall: MatchListIndexModel? = null
        for (item in list.orEmpty()) {
            if (item.type_id == "1") {
                asian = item
            }
            if (item.type_id == "2") {
                european = item
            }
            if (item.type_id == "3") {
                bigSmall = item
            }
        }
        if (asian != null) {
            model.firstAreaLossNegative = asian.initial_right
            model.immediateAreaLossWin = asian.current_left
            model.firstAreaLossWin = asian.initial_left
            model.immediateAreaLossFlat = asian.ovalue
            model.firstAreaLossFlat = asian.ovalue0
            model.immediateAreaLossNegative = asian.current_right
        }
        if (european != null) {
            model.firstEuropeanLossFlat = european.initial_middle
            model.immediateEuropeanLossFlat = european.current_middle
            model.firstEuropeanLossWin = european.initial_left
            model.immediateEuropeanLossWin = european.current_left
            model.firstEuropeanLossNegative = european.initial_right
            model.immediateEuropeanLossNegative = european.current_right
        }
        if (bigSmall != null) {
            model.immediateBallBig = bigSmall.current_left
            model.first_ball_small = bigSmall.initial_right
            model.immediateBallSmall = bigSmall.current_right
            model.first_ball_flat = bigSmall.ovalue0
            model.immediateBallFlat = bigSmall.ovalue
            model.first_ball_big = bigSmall.initial_left
        }
    }

    private fun createItem(model: MatchSoccerModel): MatchSoccerItemPresenter {
        return MatchSoccerItemPresenter(model, itemFactory)
    }

    /**
     * Rejects invalid models, builds the presenter, replaces any earlier presenter for the same id
     * and then fills every index. Entries an earlier model with this id left in the letter, filter
     * and line indexes are not removed here.
     */
    private fun addModel(
        model: MatchSoccerModel?,
        match_ids: List<String>?,
        showFullIndices: Boolean,
        reverseOrder: Boolean?
    ) {
        if (isInvalidModel(model)) {
            return
        }
        val matchModel = model!!
        val matchId = matchModel.matchId
        if (matchId.isNullOrEmpty()) {
            return
        }
        if (!showFullIndices) {
            // For example, with match_ids ["m1"] and matchId "m1" the result is 1, and with a null
            // or empty list it is 0. With full indices the model keeps whatever isCollect it
            // already had.
            matchModel.isCollect = if (!match_ids.isNullOrEmpty() && match_ids.contains(matchId)) 1 else 0
        }
        val item = createItem(matchModel)
        item.expanded = showFullIndices
        item.reverseOrder = reverseOrder
        item.showState = matchModel.checkState()
        // A repeated matchId replaces the earlier entry in both maps and in items.
        val previous = itemsById[matchId]
        if (previous != null) {
            // Matching by identity removes exactly the replaced presenter, not some other
            // presenter that merely compares equal to it.
            items.removeAll { it === previous }
        }
        itemsById[matchId] = item
        matchModelsById[matchId] = matchModel
        addToAlphabetIndex(matchModel)
        addItem(item)
        // Runs after the id checks above, because addToFilterTabs relies on a non-null matchId.
        addToFilterTabs(matchModel)
        addCollected(matchModel)
    }
}
