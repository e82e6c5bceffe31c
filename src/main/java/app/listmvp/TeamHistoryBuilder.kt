/*
 * Turns the head-to-head history, recent matches and upcoming fixtures of two teams into flat
 * lists of row objects for a match detail page. Subclasses call the three protected get*Items
 * methods. History and recent-form sections are DualListAdapter objects: the first list holds
 * every match, the second holds only the matches on one side, and one summary item sits at the top
 * of both. computeBattleStats tallies match counts, goals and win/draw/loss totals into a
 * SpacingConfig whose fields serve as counters, and the summary builders copy those counters into
 * count items. Each summary's toggle listener flips the visible list, moves the highlight between
 * the lists' last rows and calls callback.refresh().
 */
package app.listmvp

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import app.util.DateUtils
import app.util.StringHelper

import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.BattleCountItem
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.BattleRecordItem
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.FutureLineData
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.GroupTitleData
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.HistoryRowItem
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.MatchColumnHeader
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.MatchItemListener
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.MatchRecordItem
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.RecordListener
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.SectionHeaderItem
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.TeamHeaderItem
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.TotalCountItem
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTeamBattleModel
import com.telrelio.modules.match.business.matchcommon.model.TeamBattleHistoryModel
import com.telrelio.modules.match.business.matchcommon.model.TeamMatchModel
import com.telrelio.modules.match.business.matchcommon.model.TotalTeamMatchModel

import java.text.SimpleDateFormat

/**
 * Subclasses supply the DataConverter part. callback is used only by the summary toggle listeners,
 * to request a redraw after a side switch.
 */
abstract class TeamHistoryBuilder<T>(val callback: Refreshable) : DataConverter<T> {

    /**
     * A single formatter shared by buildMatchList and fillHistoryRows, giving row dates as
     * two-digit year, month and day separated by slashes.
     */
    private val dateFormat = SimpleDateFormat("yy/MM/dd")

    /**
     * Builds the head-to-head summary item. firstCount gets all totals of the team named by
     * teamId. secondCount gets its home-side totals when rev is true and its away-side totals
     * otherwise.
     */
    private fun buildRecordSummary(
        rev: Boolean,
        data: List<TeamBattleHistoryModel>?,
        teamId: String?,
        cnAlias: String?,
        awayId: String?,
        awayCnAlias: String?,
        reversed: Boolean,
        listData: DualListAdapter,
        showGoals: Boolean
    ): BattleRecordItem {
        // The listener captures this builder's callback. On a side switch it updates both the item
        // and its DualListAdapter, so the two agree on which list is visible.
        val headerData = BattleRecordItem(object : RecordListener {
            override fun onToggle(isHome: Boolean, data: BattleRecordItem) {
                data.showFirst = isHome
                data.dualList?.showFirst = isHome
                val headerData2 = data.dualList?.secondList?.lastOrNull() as? HistoryRowItem
                val headerData1 = data.dualList?.firstList?.lastOrNull() as? HistoryRowItem
                // The other list's row is cleared before the chosen one is set. If both lists end
                // with the same shared HistoryRowItem, that row therefore stays highlighted. A
                // list that ends in a placeholder gives null from the cast and is skipped.
                if (isHome) {
                    headerData2?.highlight = false
                    headerData1?.highlight = true
                } else {
                    headerData1?.highlight = false
                    headerData2?.highlight = true
                }
                callback.refresh()
            }
        }, listData)
        // rev marks whether the target team is read as home, and it also picks which side's
        // counters feed secondCount below.
        headerData.isHome = rev
        headerData.reversed = reversed
        headerData.homeName = cnAlias
        headerData.awayName = awayCnAlias
        // Worked example: one match with the target at home and a score of 2 : 1. It gives an
        // overall count of 1, 2 goals for, 1 against and one win, and the same numbers on the
        // home-side counters.
        val data1 = computeBattleStats(data, teamId, rev)
        // Both branches pass the same overall counters and differ only in the goals flag, so
        // firstCount shows goals text exactly when showGoals is true.
        if (showGoals) {
            headerData.firstCount = buildCountSummary(
                true,
                data1.topPadding,
                data1.bottomPadding,
                data1.leftPadding,
                data1.iconSize,
                data1.textSize,
                data1.strokeWidth,
                data1.elevation,
                data1.maxLines
            )
        } else {
            headerData.firstCount = buildCountSummary(
                false,
                data1.topPadding,
                data1.bottomPadding,
                data1.leftPadding,
                data1.iconSize,
                data1.textSize,
                data1.strokeWidth,
                data1.elevation,
                data1.maxLines
            )
        }
        // Arguments follow buildCountSummary's order: count, goals for, goals against, judged,
        // hit, win, draw, loss. The true branch reads the home-side counters and the false branch
        // the away-side ones.
        if (rev) {
            headerData.secondCount = buildCountSummary(
                showGoals,
                data1.rightPadding,
                data1.startMargin,
                data1.endMargin,
                data1.hintSize,
                data1.lineSpacing,
                data1.minLines,
                data1.columnCount,
                data1.rowCount
            )
        } else {
            headerData.secondCount = buildCountSummary(
                showGoals,
                data1.topMargin,
                data1.bottomMargin,
                data1.cornerRadius,
                data1.dividerHeight,
                data1.scrollOffset,
                data1.spanCount,
                data1.gapSize,
                data1.itemSpacing
            )
        }
        return headerData
    }

    /**
     * Packs one set of totals into a BattleCountItem. With count 3, goalsFor 5 and goalsAgainst 2,
     * the title is (交锋3场). The detail reads 进5失2 when showGoals is set and is an empty builder
     * otherwise.
     */
    private fun buildCountSummary(
        showGoals: Boolean,
        count: Int,
        goalsFor: Int,
        goalsAgainst: Int,
        judged: Int,
        hit: Int,
        win: Int,
        draw: Int,
        loss: Int
    ): BattleCountItem {
        val detailCount = BattleCountItem()
        detailCount.title = "(交锋${count}场)"
        val text = SpannableStringBuilder()
        if (showGoals) {
            text.append("进${goalsFor}失$goalsAgainst")
        }
        detailCount.detail = text
        detailCount.winCount = win
        detailCount.drawCount = draw
        detailCount.lossCount = loss
        return detailCount
    }

    /**
     * Same shape as buildCountSummary but for recent-form items, with the total titled 共N场; for
     * example, count 5 gives 共5场.
     */
    private fun buildTotalSummary(
        showGoals: Boolean,
        count: Int,
        sorce1: Int,
        sorce2: Int,
        judged: Int,
        hit: Int,
        win: Int,
        draw: Int,
        loss: Int
    ): TotalCountItem {
        val itemSet = TotalCountItem()
        itemSet.title = "共${count}场"
        val sb = SpannableStringBuilder()
        if (showGoals) {
            sb.append("进${sorce1}失$sorce2")
        }
        itemSet.detail = sb
        itemSet.winCount = win
        itemSet.drawCount = draw
        itemSet.lossCount = loss
        return itemSet
    }

    /**
     * Builds one team's recent-form summary. firstCount holds all of its totals, and secondCount
     * holds its home-side totals when rev is true or its away-side totals otherwise. The listener
     * toggles lists and highlights exactly as in buildRecordSummary.
     */
    private fun buildMatchRecord(
        rev: Boolean,
        data: List<TeamMatchModel>?,
        key: String?,
        insideKey: String?,
        reversed: Boolean,
        listData: DualListAdapter,
        showGoals: Boolean
    ): MatchRecordItem {
        val headerData = MatchRecordItem(object : MatchItemListener {
            override fun onToggle(isHome: Boolean, data: MatchRecordItem) {
                data.showFirst = isHome
                data.dualList?.showFirst = isHome
                val headerData2 = data.dualList?.secondList?.lastOrNull() as? HistoryRowItem
                val headerData1 = data.dualList?.firstList?.lastOrNull() as? HistoryRowItem
                if (isHome) {
                    headerData2?.highlight = false
                    headerData1?.highlight = true
                } else {
                    headerData1?.highlight = false
                    headerData2?.highlight = true
                }
                callback.refresh()
            }
        }, listData)
        // key is the team whose results are tallied; insideKey is used only as the displayed team
        // name.
        headerData.isHome = rev
        headerData.teamName = insideKey
        val data1 = computeBattleStats(data, key, rev)

        headerData.firstCount = buildTotalSummary(
            showGoals,
            data1.topPadding,
            data1.bottomPadding,
            data1.leftPadding,
            data1.iconSize,
            data1.textSize,
            data1.strokeWidth,
            data1.elevation,
            data1.maxLines
        )
        if (rev) {
            headerData.secondCount = buildTotalSummary(
                showGoals,
                data1.rightPadding,
                data1.startMargin,
                data1.endMargin,
                data1.hintSize,
                data1.lineSpacing,
                data1.minLines,
                data1.columnCount,
                data1.rowCount
            )
        } else {
            headerData.secondCount = buildTotalSummary(
                showGoals,
                data1.topMargin,
                data1.bottomMargin,
                data1.cornerRadius,
                data1.dividerHeight,
                data1.scrollOffset,
                data1.spanCount,
                data1.gapSize,
                data1.itemSpacing
            )
        }
        return headerData
    }

    // Tallies overall, home-side and away-side results of the given team.
    private fun computeBattleStats(
        list: List<MatchBaseTeamBattleModel>?,
        targetId: String?,
        isHome: Boolean
    ): SpacingConfig {
        // Counter fields: topPadding counts every model. bottomPadding and leftPadding sum goals
        // for and against. iconSize and textSize count non-null and true isWinning results.
        // strokeWidth, elevation and maxLines count wins, draws and losses. The home-side
        // counters, in that same order, are rightPadding, startMargin, endMargin, hintSize,
        // lineSpacing, minLines, columnCount and rowCount. The away-side counters are topMargin,
        // bottomMargin, cornerRadius, dividerHeight, scrollOffset, spanCount, gapSize and
        // itemSpacing.
        val config = SpacingConfig(isHome)
        // A null list leaves every counter at zero. The overall count also rises for models where
        // the target is on neither side or targetId is null.
        list?.forEach { model ->
            config.topPadding++
            val home = StringHelper.parseIntOr(model.normalScore?.team1, 0)
            val away = StringHelper.parseIntOr(model.normalScore?.team2, 0)
            val scored = StringHelper.parseInt(model.normalScore?.team1) != null &&
                StringHelper.parseInt(model.normalScore?.team2) != null
            when {
                // A team matching the home id takes this branch first, so the away branch is
                // reached only when it is not the home team.
                targetId != null && targetId == model.homeInfo?.teamId -> {
                    // A non-null result counts as judged and a true result as hit, both overall
                    // and on the home side.
                    val res = MatchBaseTeamBattleModel.isWinning(true, model)
                    if (res != null) {
                        config.iconSize++
                    }

                    if (res == true) {
                        config.textSize++
                    }
                    config.rightPadding++
                    config.bottomPadding += home
                    config.leftPadding += away

                    config.startMargin += home
                    config.endMargin += away

                    if (res != null) {
                        config.hintSize++
                    }

                    if (res == true) {
                        config.lineSpacing++
                    }

                    // Win, draw and loss come from the parsed scores, not from res; for example,
                    // home 2 and away 1 is a win for a home target.
                    if (scored) when {
                        home > away -> {
                            config.strokeWidth++
                            config.minLines++
                        }

                        home < away -> {
                            config.maxLines++
                            config.rowCount++
                        }

                        else -> {
                            config.elevation++
                            config.columnCount++
                        }
                    }
                }

                // Mirrors the home branch with goals swapped: the away score counts as goals for
                // and the home score as goals against.
                targetId != null && targetId == model.awayInfo?.teamId -> {
                    val res = MatchBaseTeamBattleModel.isWinning(false, model)
                    if (res != null) {
                        config.iconSize++
                    }
                    if (res == true) {
                        config.textSize++
                    }
                    config.topMargin++
                    config.bottomPadding += away
                    config.leftPadding += home

                    config.bottomMargin += away
                    config.cornerRadius += home
                    if (res != null) {
                        config.dividerHeight++
                    }
                    if (res == true) {
                        config.scrollOffset++
                    }
                    // With the target away, home > away is its loss and home < away its win; for
                    // example, 0 : 3 adds to strokeWidth and spanCount.
                    if (scored) when {
                        home > away -> {
                            config.maxLines++
                            config.itemSpacing++
                        }

                        home < away -> {
                            config.strokeWidth++
                            config.spanCount++
                        }

                        else -> {
                            config.elevation++
                            config.gapSize++
                        }
                    }
                }
            }
        }

        return config
    }

    /**
     * textColor is a color resource id, turned into a color int by ColorUtils. The span covers the
     * whole text.
     */
    private fun colorText(text: String, textColor: Int): CharSequence {
        val span = SpannableString(text)
        span.setSpan(
            ForegroundColorSpan(ColorUtils.getColorInt(textColor)),
            0,
            span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    /**
     * Builds the head-to-head block. firstList holds every match, and secondList holds only
     * matches where homeId's team sits on the side chosen by isHomeFirst; one shared summary item
     * tops both. Returns null for a null or empty list, so the caller can drop the group title.
     */
    private fun buildBattleSection(
        isHomeFirst: Boolean, list: List<TeamBattleHistoryModel>?, homeId: String?, homeCnAlias: String?,
        awayId: String?, awayCnAlias: String?, reversed: Boolean, showGoals: Boolean
    ): DualListAdapter? {
        if (list.isNullOrEmpty()) return null
        val firstList = ArrayList<Any>()
        val secondList = ArrayList<Any>()
        // The same header instance opens both lists, so a secondList of size 1 means no rows
        // matched.
        val section = SectionHeaderItem(reversed)
        firstList.add(section)
        secondList.add(section)
        fillHistoryRows(
            isHome = isHomeFirst,
            data = list,
            reversed = reversed,
            teamId = homeId,
            firstList = firstList,
            secondList = secondList
        )
        val dualList = DualListAdapter()
        dualList.firstList = firstList
        dualList.secondList = secondList
        // The summary needs the finished DualListAdapter so that its toggle listener can later
        // switch and re-highlight the lists.
        val battleRecordItem = buildRecordSummary(
            isHomeFirst,
            list,
            homeId,
            homeCnAlias,
            awayId,
            awayCnAlias,
            reversed,
            dualList,
            showGoals

        )
        // This is checked before the summary is inserted at index 0; afterwards an empty side
        // would have size 2 and get no placeholder.
        if (secondList.size == 1 && secondList.firstOrNull() is SectionHeaderItem) {
            secondList.add( EmptyMatchPresenter())
        }

        // The final order in each list is summary, section header, then the rows or the
        // placeholder.
        firstList.add(0, battleRecordItem)
        secondList.add(0, battleRecordItem)

        return dualList
    }

    /**
     * Builds one team's upcoming block: a team header, a column header, then one FutureLineData
     * per match in input order, with the last one highlighted. A null or empty list yields
     * nothing, not even the headers.
     */
    private fun buildMatchList(
        rev: Boolean,
        matches: List<TeamMatchModel>?,
        teamId: String?,
        cnAlias: String?,
        reversed: Boolean
    ): List<Any> {
        if (matches.isNullOrEmpty()) return emptyList()
        val result = ArrayList<Any>()
        val title = TeamHeaderItem(rev, cnAlias)
        result.add(title)
        result.add(
            MatchColumnHeader(reversed)
        )

        matches.forEach { match ->
            val row = FutureLineData()
            result.add(row)
            val startTime = match.genStartTime()
            // A missing start time leaves date null.
            row.date = startTime?.let {
                dateFormat.format(it)
            }
            row.tournament = match.tournament?.cnAlias
            val homeId = match.homeInfo?.teamId
            val homeName = match.homeInfo?.cnAlias ?: ""
            row.homeName = SpannableStringBuilder(homeName).apply {
                // Only the name of the team this block belongs to is bolded; a null teamId bolds
                // neither side.
                if (teamId != null && teamId == homeId) {
                    setSpan(
                        StyleSpan(Typeface.BOLD), 0, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            val awayId = match.awayInfo?.teamId
            val awayName = match.awayInfo?.cnAlias ?: ""
            row.awayName = SpannableStringBuilder(awayName).apply {
                if (teamId != null && teamId == awayId) {
                    setSpan(
                        StyleSpan(Typeface.BOLD), 0, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // daysLeft is the day count from the start time to now with 天 appended, so 3 gives 3天.
            // It is - when countDaysBetween returns null.
            val dayDiff = DateUtils.countDaysBetween(startTime, DateUtils.now())
            row.daysLeft = dayDiff?.let { "${it}天" } ?: "-"
        }
        (result.lastOrNull() as? FutureLineData)?.highlighted = true
        return result
    }

    /**
     * Recent-form counterpart of buildBattleSection for one team. All of its matches go in
     * firstList. secondList gets only its home matches when rev is true, or its non-home matches
     * when rev is false. A MatchRecordItem summary tops both lists.
     */
    private fun buildMatchSection(
        rev: Boolean,
        data: List<TeamMatchModel>?,
        teamId: String?,
        cnAlias: String?,
        reversed: Boolean,
        showGoals: Boolean
    ): DualListAdapter? {
        if (data.isNullOrEmpty()) return null
        val firstList = ArrayList<Any>()
        val secondList = ArrayList<Any>()
        val section = SectionHeaderItem(reversed)
        firstList.add(section)
        secondList.add(section)

        fillHistoryRows(
            isHome = rev,
            data = data,
            reversed = reversed,
            teamId = teamId,
            firstList = firstList,
            secondList = secondList
        )

        val list = DualListAdapter()
        list.firstList = firstList
        list.secondList = secondList
        // Runs while an empty side still holds just its header, and adds a placeholder row to that
        // side before the summary is inserted.
        if (secondList.size == 1 && secondList.firstOrNull() is SectionHeaderItem) {
            secondList.add( EmptyMatchPresenter())
        }
        val battleRecordItem = buildMatchRecord(
            rev,
            data,
            teamId,
            cnAlias,
            reversed,
            list,
            showGoals
        )
        firstList.add(0, battleRecordItem)
        secondList.add(0, battleRecordItem)

        return list
    }

    /**
     * Adds one HistoryRowItem per match. Every row goes to firstList. A row goes to secondList
     * only when "teamId is the home team" equals isHome. A team on neither side counts as not
     * home, so with isHome false those rows land in secondList too.
     */
    private fun fillHistoryRows(
        isHome: Boolean,
        data: List<MatchBaseTeamBattleModel>, reversed: Boolean, teamId: String?,
        firstList: ArrayList<Any>, secondList: ArrayList<Any>
    ) {
        data.forEach { match ->
            val row = HistoryRowItem(reversed)

            val startTime = match.genStartTime()
            row.date = startTime?.let {
                dateFormat.format(it)
            }

            row.tournament = match.tournament?.cnAlias
            val homeInfo = match.homeInfo
            val awayInfo = match.awayInfo
            row.homeName = homeInfo?.cnAlias
            row.awayName = awayInfo?.cnAlias

            val score1 = StringHelper.parseInt(match.normalScore?.team1)
            val score2 = StringHelper.parseInt(match.normalScore?.team2)
            // The outcome is read from teamId's side. When teamId is not the home team, the result
            // is inverted, including when it matches neither team.
            val homeIsSelf = teamId != null && teamId == homeInfo?.teamId

            var scoreText: String? = null
            var outcomeText: CharSequence? = null
            if (score1 != null && score2 != null) {
                // reversed swaps only the displayed order, so scores 2 and 1 show as 1 : 2. The
                // outcome below still uses the unswapped values.
                scoreText = if (reversed) "$score2 : $score1" else "$score1 : $score2"
                when {
                    score1 > score2 -> {
                        // A home win gives 胜 with c_AB0000 for a home target and 负 with c_0037AB
                        // otherwise. The next case inverts this, and equal scores give 平.
                        outcomeText = if (homeIsSelf) colorText(
                            "胜",
                            R.color.c_AB0000
                        ) else colorText("负", R.color.c_0037AB)
                    }

                    score1 < score2 -> {
                        outcomeText = if (homeIsSelf) colorText(
                            "负",
                            R.color.c_0037AB
                        ) else colorText("胜", R.color.c_AB0000)
                    }

                    else -> outcomeText = colorText("平", R.color.c_8D8D8D)
                }
            }
            // Both scores must parse to get a score or outcome; otherwise score stays null and the
            // result shows -.
            row.score = scoreText
            row.result = outcomeText ?: "-"
            // detail falls back to - when buildResultSpan returns null.
            row.detail = MatchBaseTeamBattleModel.buildResultSpan(homeIsSelf, match) ?: "-"

            firstList.add(row)
            // secondList holds the same row objects as firstList, so a highlight on a shared row
            // shows in both. After the loop only firstList's last row is highlighted, and the
            // toggle listener moves the highlight later.
            if (isHome == homeIsSelf) {
                secondList.add(row)
            }
        }
        (firstList.lastOrNull() as? HistoryRowItem)?.highlight = true
    }

    /**
     * Head-to-head group: a title followed by one DualListAdapter, or an empty list when there is
     * no history. isHomeFirst is fixed to true, so the second list shows matches where homeId's
     * team was home.
     */
    protected fun getHistoryItems(
        showGoals: Boolean,
        data: List<TeamBattleHistoryModel>?,
        homeId: String?,
        homeCnAlias: String?,
        awayId: String?,
        awayCnAlias: String?,
        reversed: Boolean
    ): List<Any> {
        val section = buildBattleSection(
            true,
            data,
            homeId,
            homeCnAlias,
            awayId,
            awayCnAlias,
            reversed,
            showGoals
        )
        val result = ArrayList<Any>()
        if (section != null) {
            result.add(GroupTitleData("交锋往绩"))
            result.add(section)
        }
        return result
    }

    /**
     * Upcoming-match group for both teams. reversed puts the away team's block before the home
     * team's.
     */
    protected fun getFutureItems(
        data: TotalTeamMatchModel?,
        homeId: String?,
        homeCnAlias: String?,
        awayId: String?,
        awayCnAlias: String?,
        reversed: Boolean
    ): List<Any> {
        val homeList = buildMatchList(true, data?.homeMatch, homeId, homeCnAlias, reversed)
        val awayList = buildMatchList(false, data?.awayMatch, awayId, awayCnAlias, reversed)
        val totalSize = homeList.size + awayList.size
        val result = ArrayList<Any>(totalSize)
        // A single title covers both blocks and appears only when at least one of them has rows.
        if (totalSize > 0) {
            result.add(GroupTitleData("未来赛事"))
            if (reversed) {
                result.addAll(awayList)
                result.addAll(homeList)
            } else {
                result.addAll(homeList)
                result.addAll(awayList)
            }
        }

        return result
    }

    /**
     * Recent-form group. Each team's section is built separately, and either one is null when that
     * team has no matches.
     */
    protected fun getRecentItems(
        showGoals: Boolean,
        data: TotalTeamMatchModel?,
        homeId: String?,
        homeCnAlias: String?,
        awayId: String?,
        awayCnAlias: String?,
        reversed: Boolean
    ): List<Any> {
        val homeSection = buildMatchSection(
            true,
            data?.homeMatch,
            homeId,
            homeCnAlias,
            reversed,
            showGoals
        )
        val awaySection = buildMatchSection(
            false,
            data?.awayMatch,
            awayId,
            awayCnAlias,
            reversed,
            showGoals
        )
        val result = ArrayList<Any>()
        // The title appears once if either section exists; when both are null, the result is
        // empty.
        if (homeSection != null || awaySection != null) {
            result.add(GroupTitleData("近期状态"))
        }

        // reversed puts the away team's section first, the same order getFutureItems uses.
        if (reversed) {
            if (awaySection != null) result.add(awaySection)
            if (homeSection != null) result.add(homeSection)
        } else {
            if (homeSection != null) result.add(homeSection)
            if (awaySection != null) result.add(awaySection)
        }
        return result

    }

}
