/*
 * Builds a head-to-head block inside one LinearLayout. It filters the presenter's match list, caps
 * it, and adds one MatchBattleItemView per kept match. Unless the app config's isAboutOdds is set,
 * it also adds summary views computed from the same list. Three presenter flags drive the
 * selection, in a fixed order: isHistoryLoaded narrows to baseInfo's exact home/away pairing,
 * isHistoryExpanded further narrows to baseInfo's tournament, and isHistoryVisible chooses a cap
 * of 10 instead of 20. Each summary is a list of code strings, one per kept match in the same
 * order, handed to MatchBattleCalculateView with type 0, 1 or 2.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.soccer.detail.model.NativeMatchModel
import com.telrelio.modules.match.business.soccer.detail.view.MatchBattleCalculateView
import com.telrelio.modules.match.business.soccer.detail.view.MatchBattleItemView
import com.telrelio.modules.match.business.soccer.detail.view.NewDataBattleEmptyView
import com.telrelio.modules.match.business.soccer.detail.view.PlaceHolderView

class MatchHistoryBattleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchHistoryBattlePresenter>(
    context,
    parent,
    R.layout.simple_nest_linear_layout_view_vh_layout
) {
    /**
     * Returns early on a null presenter or itemData without clearing the layout.
     */
    override fun onBind(data: MatchHistoryBattlePresenter?, position: Int) {
        if (data == null) return
        val itemData = data.itemData ?: return

        // 仅主客队相同的比赛
        val source = itemData.filter {
            // When isHistoryLoaded is false every match passes. When it is true, only matches
            // whose home and away ids both equal baseInfo's, in that orientation, are kept, so
            // reversed fixtures are dropped.
            !data.isHistoryLoaded || (it.homeTeamId == data.baseInfo?.homeInfo?.teamId && it.awayTeamId == data.baseInfo?.awayInfo?.teamId)
        }

        // 仅同赛事
        val sameTournament = source.filter {
            // This runs on the already filtered list, so with both flags set a match needs the
            // same pairing and the same tournament id.
            !data.isHistoryExpanded || data.baseInfo?.tournament?.tournamentId.equals(it.tournamentId)
        }

        // 10场 或者20场
        var result = mutableListOf<NativeMatchModel>()
        // If isHistoryVisible is true, at most the first 10 matches are kept; otherwise at most
        // 20. For example, 15 matches give 10 or all 15, and the supplied order is kept.
        if (data.isHistoryVisible) {
            if (sameTournament.size <= 10) result.addAll(sameTournament)
            else result.addAll(sameTournament.subList(0, 10))
        } else {
            if (sameTournament.size <= 20) result.addAll(sameTournament)
            else result.addAll(sameTournament.subList(0, 20))
        }

        // The layout is cleared on every bind because its children are added in code, and a reused
        // holder would otherwise stack old rows under new ones.
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.removeAllViews()
        if (result.isEmpty()) {
            val emptyView = NewDataBattleEmptyView(context)
            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!.addView(emptyView)
        } else {
            // Each row gets its index and an isLast flag that is true only for the final row: for
            // 3 matches the indexes are 0, 1, 2, with isLast on 2.
            for (index in 0..result.size - 1) {
                val battleItemView = MatchBattleItemView(
                    context,
                    data.baseInfo?.homeInfo?.teamId,
                    info = result[index],
                    index = index,
                    sportId = data.matchId,
                    isLast = result.size - 1 == index
                )
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!
                    .addView(battleItemView)
            }

            // 计算数据
            if (!AppConfigManager.getInstance().isAboutOdds) {

                // The 2.5dp spacer and all summary views are added only when isAboutOdds is false.
                val placeView = PlaceHolderView(context, DpiUtil.dp2px(2.5f), 0)
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!
                    .addView(placeView)

                // 胜负平
                val winOrLostOrDrawSource = result.map {
                    // Scores are read from the side of baseInfo's home team, swapped when that
                    // team played away, and a null score counts as 0. For example, a row with a
                    // different home id, homeScore 1 and awayScore 2 gives home 2 and away 1.
                    val (home, away) = if (data.baseInfo?.homeInfo?.teamId == it.homeTeamId) {
                        (it.homeScore ?: 0) to (it.awayScore ?: 0)
                    } else {
                        (it.awayScore ?: 0) to (it.homeScore ?: 0)
                    }

                    when {
                        // The code is "1" when that side scored more, "2" when it scored less, and
                        // "3" on equal scores, so the example above gives "1".
                        home > away -> "1"
                        home < away -> "2"
                        else -> "3"
                    }
                }
                containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!
                    .addView(
                        MatchBattleCalculateView(
                            context,
                            sportId = data.matchId,
                            type = 0,
                            list = winOrLostOrDrawSource
                        )
                    )

                // 让球(亚盘)
                val letBallSource = result.map {
                    // A null or empty asResult becomes "0", so the elvis fallback is reached only
                    // with non-empty text.
                    if (it.asResult.isNullOrEmpty()) {
                        "0"
                    } else {
                        it.asResult ?: "0"
                    }
                }
                // The type 1 view is added only when the codes, parsed as integers, sum above 0. A
                // list of all "0" adds nothing, while [0, 1, 2] sums to 3 and is shown.
                if (letBallSource.map { it.toInt() }.sum() > 0) {
                    containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!
                        .addView(
                            MatchBattleCalculateView(
                                context,
                                sportId = data.matchId,
                                type = 1,
                                list = letBallSource
                            )
                        )
                }
                // 走地(总进球)
                val walkSource = result.map {
                    // tlResult gets the same "0" defaulting as asResult, feeding the type 2 view.
                    if (it.tlResult.isNullOrEmpty()) {
                        "0"
                    } else {
                        it.tlResult ?: "0"
                    }
                }

                // As with type 1, the type 2 view is skipped when the parsed codes sum to 0 or
                // less.
                if (walkSource.map { it.toInt() }.sum() > 0) {
                    containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!
                        .addView(
                            MatchBattleCalculateView(
                                context,
                                sportId = data.matchId,
                                type = 2,
                                list = walkSource
                            )
                        )
                }
            }

            // A 10dp spacer closes every non-empty block, whether or not summaries were added; the
            // empty view gets none.
            val placeView = PlaceHolderView(context, DpiUtil.dp2px(10f), 0)
            containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)!!
                .addView(placeView)
        }
    }
}
