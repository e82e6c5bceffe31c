/*
 * Turns a MatchSoccerDetailDataResp into the flat row list for the soccer detail page. convert
 * reads the team ids, names and reverse flag once. It then builds the standings block through
 * buildSummaryItems and buildTableSection, and the head-to-head, recent and upcoming blocks
 * through the inherited TeamHistoryBuilder helpers. The blocks are joined in that fixed order. A
 * bottom padding row goes at the end, or a single empty-state row stands alone when nothing was
 * built.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import app.listmvp.Refreshable
import app.listmvp.TeamHistoryBuilder
import app.padding.BottomPaddingPresenter
import app.util.StringHelper

import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.GroupTitleData
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.RankItemData
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.RankStatsData
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.telrelio.modules.match.business.matchcommon.vhs.CommonMatchDataScoreRankPresenter
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailDataResp
import com.telrelio.modules.match.business.soccer.detail.model.SummaryTableModel
import com.telrelio.modules.match.business.soccer.detail.model.TeamSummaryTableModel

/**
 * 足球详情数据列表构建
 */
class SoccerDetailListBuilder(
    callback: Refreshable,
) : TeamHistoryBuilder<MatchSoccerDetailDataResp>(callback) {


    // region 积分排名
    private fun buildSummaryItems(
        info: MatchSoccerBaseInfo?,
        summary: SummaryTableModel?,
        homeTeamId: String?,
        homeTeamName: String?,
        guestTeamId: String?,
        guestTeamName: String?,
        isReverse: Boolean,
        tableRank: CommonMatchDataScoreRankModel?
    ): MutableList<Any> {
        // Rows are collected first so the group title can be added only when something sits under
        // it.
        val out = mutableListOf<Any>()
        // The rank presenter goes in before the two team sections.
        tableRank?.let {
            out.add(CommonMatchDataScoreRankPresenter(tableRank))
        }
        // 解析 积分排名 item
        summary?.let { c ->
            val homeSection = buildTableSection(info,c.homeTable, true, homeTeamId, homeTeamName, isReverse)
            val guestSection = buildTableSection(info,c.awayTable, false, guestTeamId, guestTeamName, isReverse)
            out.addAll(if (isReverse) listOf(guestSection, homeSection) else listOf(homeSection, guestSection))
        }
        // With both tableRank and summary null, out stays empty and no title is added.
        if (out.isNotEmpty()) {
            // Inserting at index 0 keeps the title above every row added before it.
            out.add(0, GroupTitleData("积分排名"))
        }

        return out
    }

    // 构建排名 item
    private fun buildTableSection(
        info: MatchSoccerBaseInfo?,
        rows: List<TeamSummaryTableModel>?,
        isHomeTeam: Boolean,
        filterTeamId: String?,
        filterTeamName: String?,
        isReverse: Boolean
    ): RankItemData {

        // The same item type serves both sides; only isHomeTeam, the name and the slots chosen
        // below differ.
        val resetRankItem = RankItemData()
        resetRankItem.setHomeTeam(isHomeTeam)
        resetRankItem.setTeamName(filterTeamName)
        // Each slot stays null until a row with its typeId is found. Null slots later show as "-"
        // in text and as 0 in the win, draw and loss counts.
        var points: String? = null
        var rowRank: String? = null

        var grossIn: String? = null
        var grossOut: String? = null


        var awayGrossIn: String? = null
        var awayGrossOut: String? = null

        var homeGrossIn: String? = null
        var homeGrossOut: String? = null


        var matchTotal: String? = null
        var winTotal: String? = null
        var drawTotal: String? = null
        var lossTotal: String? = null


        var homeMatchTotal: String? = null
        var homeWinValue: String? = null
        var homeDrawValue: String? = null
        var homeLoseValue: String? = null

        var awayMatchTotal: String? = null
        var awayWinValue: String? = null
        var awayDrawValue: String? = null
        var awayLoseValue: String? = null

        // A null or empty rows list leaves every slot null. Ids not matched by any branch are
        // ignored, and if two rows share an id the later row's value wins.
        rows?.forEach { model ->
            when (model.typeId) {
                // 进球 失球
                "28" -> grossIn = model.value
                "31" -> grossOut = model.value

                "30" -> awayGrossIn = model.value
                "33" -> awayGrossOut = model.value
                "29" -> homeGrossIn = model.value
                "32" -> homeGrossOut = model.value
                //胜 平 负
                "10" -> matchTotal = model.value
                // 总胜
                "16" -> winTotal = model.value
                // 总平
                "19" -> drawTotal = model.value
                // 总负
                "22" -> lossTotal = model.value

                "11" -> homeMatchTotal = model.value
                "17" -> homeWinValue = model.value
                "20" -> homeDrawValue = model.value
                "23" -> homeLoseValue = model.value

                "12" -> awayMatchTotal = model.value
                "18" -> awayWinValue = model.value
                "21" -> awayDrawValue = model.value
                "24" -> awayLoseValue = model.value

                "13" -> points = model.value
                "1" -> rowRank = model.value

                // 这些类型的值读取后未使用
                "2" -> model.value
                "3" -> model.value
                "14" -> model.value
                "15" -> model.value
            }
        }


        // 分数
        resetRankItem.setScoreText("积分${points ?: "-"}")
        // A missing value renders as a dash: rowRank null gives "排名-" and rowRank "5" gives "排名5".
        // The score line above follows the same rule.
        resetRankItem.setRankText("排名${rowRank ?: "-"}")

        // The overall block uses the all-match slots whichever side this team is on. For example,
        // matchTotal "20", grossIn "30" and grossOut null give the title "总(20)" and goals
        // "进30失-".
        val summaryData = RankStatsData()
        summaryData.setTitle("总(${matchTotal ?: "-"})")
        summaryData.setGoalsText("进${grossIn ?: "-"}失${grossOut ?: "-"}")
        // Counts pass through StringHelper.parseIntOr with 0 as the fallback argument, so a
        // missing value reaches the item as 0 rather than a dash.
        summaryData.setWinCount(
            StringHelper.parseIntOr(
                winTotal,
                0
            )
        )
        summaryData.setDrawCount(
            StringHelper.parseIntOr(
                drawTotal,
                0
            )
        )
        summaryData.setLossCount(
            StringHelper.parseIntOr(
                lossTotal,
                0
            )
        )
        resetRankItem.setTotalStats(summaryData)

        // The venue block reads the home-only slots for the home team and the away-only slots for
        // the guest. Each team therefore shows just its own venue record.
        val roleData = RankStatsData()
        if (isHomeTeam) {
            val homeNameSpannable =
                SpannableString("主场(${homeMatchTotal ?: "-"})")
            // The span runs from 0 to the full length, so the whole title, including the count in
            // brackets, takes the home color resource.
            homeNameSpannable.setSpan(
                ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_AB0000_80)),
                0,
                homeNameSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            roleData.setTitle(homeNameSpannable)
            roleData.setGoalsText("进${homeGrossIn ?: "-"}失${homeGrossOut ?: "-"}")
            roleData.setWinCount(
                StringHelper.parseIntOr(
                    homeWinValue,
                    0
                )
            )
            roleData.setDrawCount(
                StringHelper.parseIntOr(
                    homeDrawValue,
                    0
                )
            )
            roleData.setLossCount(
                StringHelper.parseIntOr(
                    homeLoseValue,
                    0
                )
            )
        } else {
            val guestNameSpannable =
                SpannableString("客场(${awayMatchTotal ?: "-"})")
            // As on the home branch, the whole title is tinted, here with the away color resource.
            guestNameSpannable.setSpan(
                ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_0037AB_80)),
                0,
                guestNameSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            roleData.setTitle(guestNameSpannable)
            roleData.setGoalsText("进${awayGrossIn ?: "-"}失${awayGrossOut ?: "-"}")
            roleData.setWinCount(
                StringHelper.parseIntOr(
                    awayWinValue,
                    0
                )
            )
            roleData.setDrawCount(
                StringHelper.parseIntOr(
                    awayDrawValue,
                    0
                )
            )
            roleData.setLossCount(
                StringHelper.parseIntOr(
                    awayLoseValue,
                    0
                )
            )
        }
        // Both stats blocks are attached before the item is returned, so callers always get a
        // fully filled item.
        resetRankItem.setVenueStats(roleData)
        return resetRankItem
    }

    /**
     * 转化json 为item
     */
    override fun convert(resp: MatchSoccerDetailDataResp?): List<Any> {
        // Every read goes through safe calls. A null resp or null base info gives null ids and
        // names, and needReverse falls back to false.
        val homeTeamId = resp?.mSoccerBaseInfo?.homeInfo?.teamId
        val homeTeamName = resp?.mSoccerBaseInfo?.homeInfo?.cnAlias
        val awayTeamId = resp?.mSoccerBaseInfo?.awayInfo?.teamId
        val awayTeamName = resp?.mSoccerBaseInfo?.awayInfo?.cnAlias
        // The same flag goes to every block so all sections agree on guest-first ordering.
        val needReverse = resp?.mSoccerBaseInfo?.tournament?.needReverse() ?: false
        val items = buildSummaryItems(
            resp?.mSoccerBaseInfo,
            resp?.tableInfo,
            homeTeamId,
            homeTeamName,
            awayTeamId,
            awayTeamName,
            needReverse,
            resp?.tableRank
        )
        val historyBattle = getHistoryItems(
            true,
            resp?.historyBattle,
            homeTeamId,
            homeTeamName,
            awayTeamId,
            awayTeamName,
            needReverse
        )
        // 近期战绩
        val hisMatch =
            getRecentItems(
                true,
                resp?.hisMatch,
                homeTeamId,
                homeTeamName,
                awayTeamId,
                awayTeamName,
                needReverse
            )

        // 未来赛事
        val futureMatch = getFutureItems(
            resp?.futureMatch,
            homeTeamId,
            homeTeamName,
            awayTeamId,
            awayTeamName,
            needReverse
        )

        // The order of the addAll calls sets the page order: standings, head-to-head, recent form,
        // upcoming.
        val allItems = mutableListOf<Any>()

        allItems.addAll(items)
        allItems.addAll(historyBattle)
        allItems.addAll(hisMatch)
        allItems.addAll(futureMatch)

        // Padding is added only after real content; three standings rows and nothing else give
        // four items. With no content at all, the list holds only the empty-state row.
        if (allItems.isNotEmpty()) {
            val padding = BottomPaddingPresenter()
            // 40dp converted to pixels for the current screen density.
            padding.bottomPadding = DpiUtil.dp2px(40f)
            allItems.add(padding)
        } else {
            allItems.add(EmptyStates.defaultEmpty())
        }

        return allItems
    }


}
