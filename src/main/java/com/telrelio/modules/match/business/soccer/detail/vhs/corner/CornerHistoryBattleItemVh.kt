/*
 * Renders one past head-to-head match in the corner section from a CornerHistoryBattlePresenter,
 * whose itemData carries the match and whose teamId and position steer the coloring. It writes the
 * date, tournament, team names and corner score, then a result text built from the handicap and a
 * big, small or draw label from ConfigDecryptor.secretKey. The corner score is compared through
 * compareInt to color the team names relative to teamId. Rows alternate their background by
 * position, and a click opens that match's detail and records a tracking event.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.MatchDetailTracker
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import app.match.navigation.MatchNavigator
import app.util.DateUtils

/**
 * 双队历史角球Viewholder
 */
class CornerHistoryBattleItemVh(val context: Context, parent: ViewGroup) : BaseVh<CornerHistoryBattlePresenter?>(
    context, parent, R.layout.corner_history_battle_item_vh_layout
) {

    /**
     * Team name colors: common for a tie or for the side that is not highlighted, red for the side
     * where the tracked team won the corner count, blue where it lost.
     */
    private var commonColor = ColorUtils.getColorInt(R.color.c_4E5162)
    private var redColor = ColorUtils.getColorInt(R.color.c_EF5555)
    private var blueColor = ColorUtils.getColorInt(R.color.c_07B588)

    /**
     * Compares two nullable ints and yields 0 when either is null, so a missing or non-numeric
     * corner count is treated like a tie and both names get commonColor.
     */
    private infix fun Int?.compareInt(other: Int?): Int {
        return if (this != null && other != null) {
            this.compareTo(other)
        } else {
            0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(data: CornerHistoryBattlePresenter?, position: Int) {
        data ?: return

        // 处理数据模型
        data.itemData?.let { itemData ->
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleDate)!!.text = DateUtils.formatShortDateFromString(itemData.matchTime)
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleTournament)!!.text = itemData.tournamentName
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.text = itemData.homeTeamName
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleCorner)!!.text = itemData.homeCornerGoal + ":" + itemData.awayCornerGoal
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.text = itemData.awayTeamName

            val sb = StringBuffer()
            // The result text starts with the handicap, or "-" when it is null or empty; for
            // example, handicap "9.5" with realResult "1" gives "9.5 " followed by the big label.
            sb.append(if (itemData.handicap.isNullOrEmpty()) "-" else itemData.handicap)
            when (itemData.realResult) {
                "1" -> { // 大
                    containerView?.findViewById<TextView>(R.id.cornerHistoryBattleResult)!!.setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
                    sb.append(" " + ConfigDecryptor.secretKey?.big)
                }
                "2" -> { // 小
                    containerView?.findViewById<TextView>(R.id.cornerHistoryBattleResult)!!.setTextColor(ColorUtils.getColorInt(R.color.c_07B588))
                    sb.append(" " + ConfigDecryptor.secretKey?.small)
                }
                "3" -> { // 平
                    containerView?.findViewById<TextView>(R.id.cornerHistoryBattleResult)!!.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                    sb.append(" " + ConfigDecryptor.secretKey?.draw)
                }
                else -> {
                    // Any other realResult, including null, leaves only the handicap part, shown
                    // in grey.
                    containerView?.findViewById<TextView>(R.id.cornerHistoryBattleResult)!!.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                    sb.append("")
                }
            }
            containerView?.findViewById<TextView>(R.id.cornerHistoryBattleResult)!!.text = sb.toString()

            // A result of 0 means equal or unparsed counts and -1 means the away side had more
            // corners; the else branch takes every other result, which means the home side had
            // more.
            when (itemData.homeCornerGoal?.toIntOrNull() compareInt itemData.awayCornerGoal?.toIntOrNull()) {
                0 -> {//平局
                    containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(commonColor)
                    containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(commonColor)
                }
                -1 -> { //客赢
                    // The tracked team's own side is the one colored. For example, home 4 and away
                    // 6 with homeTeamId equal to teamId paints the home name blue. When teamId
                    // matches neither team, the away name is the one colored.
                    if (itemData.homeTeamId == data.teamId) {// 客赢且是主队 蓝
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(blueColor)
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(commonColor)
                    } else { // 客赢且是客队 红
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(commonColor)
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(redColor)
                    }
                }
                else -> { // 主赢
                    if (itemData.homeTeamId == data.teamId) {//主赢且是主队 红
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(redColor)
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(commonColor)
                    } else { // 主赢且是客队 蓝
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleHomeTeam)!!.setTextColor(commonColor)
                        containerView?.findViewById<TextView>(R.id.cornerHistoryBattleAwayTeam)!!.setTextColor(blueColor)
                    }
                }
            }

            // 处理背景色
            if (data.position % 2 == 0) {
                // Stripes by the presenter's position rather than the adapter position: even rows
                // are transparent and odd rows get the light fill.
                itemView.setBackgroundColor(Color.TRANSPARENT)
            } else {
                itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F9FAFC))
            }

            itemView.setIntervalClickListener {
                // Opens the detail page of this past match by its matchId and logs the same source
                // string with MatchDetailTracker.
                MatchNavigator.openMatchDetail(context, "1", itemData.matchId, source = "比赛详情-双方历史交锋")
                MatchDetailTracker.trackMatchDetail("比赛详情-双方历史交锋", itemData.matchId)
            }
        }
    }
}
