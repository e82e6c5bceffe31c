/*
 * Binds one row of a league standings table from the presenter's type and teamRank. The type picks
 * both the row label and the rankRoot background, which alternates between transparent and the
 * c_F7F7F8 colour. Eight TextViews show teamRank statistics, each falling back to "-" when its
 * field is null. Views are recycled, so every path sets the title, the background and all eight
 * cells, and no value from an earlier binding stays on screen.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class LeagueRankValueItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueRankValueItemPresenter>(
        context,
        parent,
        layoutId = R.layout.league_rank_value_item_vh_layout
    ) {
    @SuppressLint("SetTextI18n")
    override fun onBind(data: LeagueRankValueItemPresenter?, position: Int) {
        // When data or teamRank is null, the title is cleared, the background is transparent
        // and every statistic shows "-".
        data?.teamRank?.let {
            // The when returns the title text and, as it runs, sets the rankRoot background:
            // "total" and "away" get transparent, "home" and any other type get c_F7F7F8. An
            // unknown type therefore takes the last label and the coloured background.
            containerView.findViewById<TextView>(R.id.leagueRankTitle).text = when (data.type) {
                "total" -> {
                    containerView.findViewById<LinearLayout>(R.id.rankRoot).setBackgroundColor(
                        Color.TRANSPARENT
                    )
                    "总"
                }

                "home" -> {
                    containerView.findViewById<LinearLayout>(R.id.rankRoot)
                        .setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                    "主"
                }

                "away" -> {
                    containerView.findViewById<LinearLayout>(R.id.rankRoot).setBackgroundColor(
                        Color.TRANSPARENT
                    )
                    "客"
                }

                else -> {
                    containerView.findViewById<LinearLayout>(R.id.rankRoot)
                        .setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                    "近6"
                }
            }
            // The Elvis fallback only catches null, so an empty string from teamRank shows as a
            // blank cell, not "-".
            containerView.findViewById<TextView>(R.id.leagueRankMatchNum).text = it.matches_count ?: "-"
            containerView.findViewById<TextView>(R.id.leagueRankWin).text = it.win_count ?: "-"
            containerView.findViewById<TextView>(R.id.leagueRankDraw).text = it.draw_count ?: "-"
            containerView.findViewById<TextView>(R.id.leagueRankLoss).text = it.loss_count ?: "-"
            containerView.findViewById<TextView>(R.id.leagueRankWinLoss).text = it.goals ?: "-"
            containerView.findViewById<TextView>(R.id.leagueRankPoints).text = it.points ?: "-"
            containerView.findViewById<TextView>(R.id.leagueRankPosition).text = it.position ?: "-"
            // isNullOrEmpty decides whether the percent sign is added: a win_rate of "55" shows
            // "55%", while null or "" shows "-" instead of a bare "%".
            containerView.findViewById<TextView>(R.id.leagueRankRatio).text =
                if (it.win_rate.isNullOrEmpty()) "-" else "${it.win_rate}%"
        } ?: run {
            containerView.findViewById<TextView>(R.id.leagueRankTitle).text = ""
            containerView.findViewById<LinearLayout>(R.id.rankRoot).setBackgroundColor(Color.TRANSPARENT)
            listOf(
                R.id.leagueRankMatchNum, R.id.leagueRankWin, R.id.leagueRankDraw, R.id.leagueRankLoss,
                R.id.leagueRankWinLoss, R.id.leagueRankPoints, R.id.leagueRankPosition, R.id.leagueRankRatio
            ).forEach { id -> containerView.findViewById<TextView>(id).text = "-" }
        }
    }
}
