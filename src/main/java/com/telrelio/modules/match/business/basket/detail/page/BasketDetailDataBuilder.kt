/*
 * Turns a basketball match detail response into the flat list of row models that the list screen
 * renders. convert reads the team ids, aliases and the reverse flag from the base info once and
 * passes the same values to every section builder, so all sections agree on which side comes
 * first. The standings section is built here: buildSummaryItems calls buildTeamTable once per
 * side. The history, recent and future sections come from inherited TeamHistoryBuilder methods,
 * and their output is appended in that order. The final check on the collected list decides
 * whether bottom padding or an empty state closes it.
 */
package com.telrelio.modules.match.business.basket.detail.page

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
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailDataResp
import com.telrelio.modules.match.business.basket.detail.model.SummaryTableModel
import com.telrelio.modules.match.business.basket.detail.model.TeamSummaryTableModel
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.GroupTitleData
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.RankItemData
import com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs.RankStatsData
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.telrelio.modules.match.business.matchcommon.vhs.CommonMatchDataScoreRankPresenter

/**
 * 篮球详情数据转换器
 *
 * 按以下顺序组装 ViewHolder item：
 *   1. 积分排名（分组标题、赛事积分、主客队积分统计）
 *   2. 球队历史交锋 (来自 TeamHistoryBuilder)
 *   3. 双方近期战绩
 *   4. 未来赛程
 *   有数据时末尾追加底部留白，否则显示空状态
 */
class BasketDetailDataBuilder(
    callback: Refreshable
) : TeamHistoryBuilder<MatchBasketDetailDataResp>(callback) {

    /**
     * Every read uses safe calls, so a null response, base info or team yields null ids and names
     * instead of failing. These nulls are handed to each section builder as they are, together
     * with null section data.
     */
    override fun convert(response: MatchBasketDetailDataResp?): List<Any> {
        val baseInfo = response?.mBasketBaseInfo
        val homeTeam = baseInfo?.homeInfo
        val homeTeamId = homeTeam?.teamId
        val homeTeamName = homeTeam?.cnAlias
        val awayTeam = baseInfo?.awayInfo
        val awayTeamId = awayTeam?.teamId
        val awayTeamName = awayTeam?.cnAlias
        // Defaults to false when the base info or tournament is absent, so home-first order is the
        // fallback for every section.
        val needReverse = baseInfo?.tournament?.needReverse() ?: false
        val items = ArrayList<Any>()

        // ── 1. 积分排名 ──────────────────────────────────────────
        items.addAll(
            buildSummaryItems(
                response?.mBasketBaseInfo,
                response?.tableInfo,
                homeTeamId, homeTeamName, awayTeamId, awayTeamName,
                needReverse,
                response?.tableRank
            )
        )

        // ── 2. 球队历史交锋（来自 TeamHistoryBuilder）────────────
        items.addAll(
            getHistoryItems(
                false,
                response?.historyBattle,
                homeTeamId, homeTeamName, awayTeamId, awayTeamName,
                needReverse
            )
        )

        // ── 3. 双方近期战绩 ──────────────────────────────────────
        items.addAll(
            getRecentItems(
                false,
                response?.hisMatch,
                homeTeamId, homeTeamName, awayTeamId, awayTeamName,
                needReverse
            )
        )

        // ── 4. 未来赛程 ──────────────────────────────────────────
        items.addAll(
            getFutureItems(
                response?.futureMatch,
                homeTeamId, homeTeamName, awayTeamId, awayTeamName,
                needReverse
            )
        )

        // Runs after all four sections have been added. The 40dp padding row is appended only when
        // some section produced rows; otherwise the single empty-state row is added. Either way
        // the returned list holds at least one item.
        if (items.isNotEmpty()) {
            items.add(BottomPaddingPresenter().apply { bottomPadding = DpiUtil.dp2px(40f) })
        } else {
            items.add(EmptyStates.defaultEmpty())
        }

        return items
    }

    // ─────────────────────────────────────────────────────────────
    // 积分排名区
    // ─────────────────────────────────────────────────────────────

    private fun buildSummaryItems(
        baseInfo: MatchBasketBaseInfo?,
        tableInfo: SummaryTableModel?,
        homeTeamId: String?,
        homeTeamName: String?,
        awayTeamId: String?,
        awayTeamName: String?,
        needReverse: Boolean,
        tableRank: CommonMatchDataScoreRankModel?
    ): List<Any> {
        // Gathers the standings section: the league table row when tableRank is present, then one
        // row per side when tableInfo is present.
        val summaryItems = ArrayList<Any>()

        // 赛事积分
        tableRank?.let { summaryItems.add(CommonMatchDataScoreRankPresenter(it)) }

        // Both sides are built whenever tableInfo exists, even if homeTable or awayTable inside it
        // is null. buildTeamTable then fills that side with dash placeholders instead of dropping
        // the row.
        tableInfo?.let { info ->
            val homeItem = buildTeamTable(baseInfo, info.homeTable, true, homeTeamId, homeTeamName, needReverse)
            val awayItem = buildTeamTable(baseInfo, info.awayTable, false, awayTeamId, awayTeamName, needReverse)

            // 主客队顺序需反转时，先显示客队
            if (needReverse) {
                summaryItems.add(awayItem)
                summaryItems.add(homeItem)
            } else {
                summaryItems.add(homeItem)
                summaryItems.add(awayItem)
            }
        }

        // The title goes in at index 0 only once the content is known. A response with neither
        // tableRank nor tableInfo therefore adds no header. With both present, the order becomes
        // title, league table, then the two team rows.
        if (summaryItems.isNotEmpty()) {
            summaryItems.add(0, GroupTitleData("积分排名"))
        }

        return summaryItems
    }

    // ─────────────────────────────────────────────────────────────
    // 积分统计
    // ─────────────────────────────────────────────────────────────

    private fun buildTeamTable(
        baseInfo: MatchBasketBaseInfo?,
        tableModel: TeamSummaryTableModel?,
        isHome: Boolean,
        teamId: String?,
        teamName: String?,
        needReverse: Boolean
    ): RankItemData {
        // parseIntOr and parseFloatOr below are given 0 and 0f as fallbacks for the win, loss and
        // percentage fields.
        val instance = StringHelper
        val data = RankItemData()
        data.isHome = isHome
        data.teamName = teamName

        // All statistics stay nullable. A null tableModel leaves every one of them null, so the
        // row is still produced, with "-" in the rank and title texts.
        val positionTotal = tableModel?.positionTotal
        val matchesTotal = tableModel?.matchesTotal
        val winTotal = tableModel?.winTotal
        val lossTotal = tableModel?.lossTotal
        val winPctTotal = tableModel?.winPctTotal

        val matchesHome = tableModel?.matchesHome
        val winHome = tableModel?.winHome
        val lossHome = tableModel?.lossHome
        val winPctHome = tableModel?.winPctHome

        val matchesGuest = tableModel?.matchesGuest
        val winAway = tableModel?.winAway
        val lossAway = tableModel?.lossAway
        val winPctAway = tableModel?.winPctAway

        // Set to null explicitly, because this builder never fills a subtitle.
        data.subtitle = null

        // 排名
        data.rankText = "排名${positionTotal ?: "-"}"

        // 总
        data.totalStats = RankStatsData().apply {
            // Example: a matchesTotal of 82 gives the title 总(82), and null gives 总(-).
            title = "总(${matchesTotal ?: "-"})"
            winRate = "胜率" + NumberFormatUtils.formatPercent(instance.parseFloatOr(winPctTotal, 0f))
            wins = instance.parseIntOr(winTotal, 0)
            losses = instance.parseIntOr(lossTotal, 0)
        }

        // 主/客
        data.venueStats = RankStatsData().apply {
            // Each side shows only its own venue split. The home row gets the home counts and one
            // colour span, and the away row gets the guest counts and a different colour.
            if (isHome) {
                val homeTitle = SpannableString("主场(${matchesHome ?: "-"})").apply {
                    // The span covers the whole title, from 0 to length. SPAN_EXCLUSIVE_EXCLUSIVE
                    // keeps it from spreading to text later inserted at either edge.
                    setSpan(
                        ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_AB0000_80)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                title = homeTitle
                winRate = "胜率" + NumberFormatUtils.formatPercent(instance.parseFloatOr(winPctHome, 0f))
                wins = instance.parseIntOr(winHome, 0)
                losses = instance.parseIntOr(lossHome, 0)
            } else {
                val guestTitle = SpannableString("客场(${matchesGuest ?: "-"})").apply {
                    setSpan(
                        ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_0037AB_80)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                title = guestTitle
                winRate = "胜率" + NumberFormatUtils.formatPercent(instance.parseFloatOr(winPctAway, 0f))
                wins = instance.parseIntOr(winAway, 0)
                losses = instance.parseIntOr(lossAway, 0)
            }
        }

        // Which side this row belongs to travels in isHome. The order in which the two rows appear
        // is decided by the caller from needReverse.
        return data
    }
}
