/*
 * Fills the strength comparison card. It picks which match model goes on each side, clears the
 * container, then appends a team header and five StrengthDataItemView rows: win rate, current
 * streak, last ten games, home record and away record. Values are built as display strings here,
 * with "-" standing in where a side or a streak is missing. Every container lookup uses !!, so
 * strengthRankContainer must exist in the layout.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.StrengthDataItemView
import com.telrelio.modules.match.business.soccer.detail.view.StrengthTeamItemView
import java.util.Locale

class StrengthRankVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<StrengthRankPresenter>(context, parent, R.layout.strength_rank_vh_layout) {
    override fun onBind(data: StrengthRankPresenter?, position: Int) {
        // A null presenter or null itemData returns before the container is cleared, so the rows
        // from the last bind stay visible.
        if (data == null) return
        val rankModel = data.itemData ?: return
        // Clearing is needed because the holder is reused and each bind appends six new views.
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.removeAllViews()
        // When ranked is true, awayInfo takes away_match and homeInfo takes home_match; when false
        // the two are swapped.
        val awayInfo = if (data.ranked)rankModel.away_match else rankModel.home_match
        val homeInfo = if (data.ranked)rankModel.home_match else rankModel.away_match
        // A missing side shows "-" as its rank instead of position_total.
        val awayRank = if (awayInfo != null) awayInfo.position_total else "-"
        val homeRank = if (homeInfo != null) homeInfo.position_total else "-"
        val strengthTeamItemView = StrengthTeamItemView(context)
        // awayInfo fills the view's home* parameters and homeInfo fills its away* parameters.
        strengthTeamItemView.setViewData(
            homeLogo = awayInfo?.logo_url,
            homeName = awayInfo?.team_cn_alias,
            homeRank = awayRank,
            awayLogo = homeInfo?.logo_url,
            awayName = homeInfo?.team_cn_alias,
            awayRank = homeRank,
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(strengthTeamItemView)
        // Win rate is only computed when both counts are known and at least one match was played
        val awayWin = awayInfo?.total_win
        val awayMatches = awayInfo?.total_matches
        // For example, 30 wins in 40 matches gives 30 / 40 = 0.75, which is formatted below as
        // "75.0%". Zero or missing matches give 0f, shown as "0.0%".
        val awayRate = if (awayWin != null && awayMatches != null && awayMatches > 0) awayWin.toFloat() / awayMatches else 0f
        val homeWin = homeInfo?.total_win
        val homeMatches = homeInfo?.total_matches
        val homeRate = if (homeWin != null && homeMatches != null && homeMatches > 0) homeWin.toFloat() / homeMatches else 0f
        val itemRateView = StrengthDataItemView(context)
        // The rate is multiplied by 100 and printed with one decimal and a literal percent sign.
        // The sub-unit shows the raw win and loss counts in brackets.
        itemRateView.setViewData(
            label = "胜率",
            leftUnit = String.format(Locale.CHINA, "%.1f%%", awayRate * 100),
            leftSubUnit = "（${awayInfo?.total_win}胜${awayInfo?.total_loss}负）",
            rightUnit = String.format(Locale.CHINA, "%.1f%%", homeRate * 100),
            rightSubUnit = "（${homeInfo?.total_win}胜${homeInfo?.total_loss}负）",
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(itemRateView)
        // A win streak takes precedence: the loss streak is shown only when hit_win_num is null,
        // and "-" when both are null.
        val leftContinues = when {
            awayInfo?.hit_win_num != null -> "${awayInfo.hit_win_num}连胜"
            awayInfo?.hit_loss_num != null -> "${awayInfo.hit_loss_num}连败"
            else -> "-"
        }
        val rightContinues = when {
            homeInfo?.hit_win_num != null -> "${homeInfo.hit_win_num}连胜"
            homeInfo?.hit_loss_num != null -> "${homeInfo.hit_loss_num}连败"
            else -> "-"
        }
        val strengthContinuesItemView = StrengthDataItemView(context)
        strengthContinuesItemView.setViewData(
            label = "连续战绩",
            leftUnit = leftContinues,
            leftSubUnit = "",
            rightUnit = rightContinues,
            rightSubUnit = "",
        )
        // The streak and home-record rows get the c_F7F7F8 background while the rows around them
        // keep the default, so shading alternates down the card.
        strengthContinuesItemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(strengthContinuesItemView)
        // The last-ten row joins recent_ten_win and recent_ten_loss as "N胜M负", with no percentage
        // and an empty sub-unit.
        val streakItemView = StrengthDataItemView(context)
        streakItemView.setViewData(
            label = "近10场战绩",
            leftUnit = "${awayInfo?.recent_ten_win}胜${awayInfo?.recent_ten_loss}负",
            leftSubUnit = "",
            rightUnit = "${homeInfo?.recent_ten_win}胜${homeInfo?.recent_ten_loss}负",
            rightSubUnit = "",
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(streakItemView)
        // Home and away record rows follow the same "N胜M负" pattern, using the home_* and away_*
        // counts of each side.
        val homeRecordItemView = StrengthDataItemView(context)
        homeRecordItemView.setViewData(
            label = "主场战绩",
            leftUnit = "${awayInfo?.home_win}胜${awayInfo?.home_loss}负",
            leftSubUnit = "",
            rightUnit = "${homeInfo?.home_win}胜${homeInfo?.home_loss}负",
            rightSubUnit = "",
        )
        homeRecordItemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(homeRecordItemView)
        val awayRecordItemView = StrengthDataItemView(context)
        awayRecordItemView.setViewData(
            label = "客场战绩",
            leftUnit = "${awayInfo?.away_win}胜${awayInfo?.away_loss}负",
            leftSubUnit = "",
            rightUnit = "${homeInfo?.away_win}胜${homeInfo?.away_loss}负",
            rightSubUnit = "",
        )
        containerView?.findViewById<LinearLayout>(R.id.strengthRankContainer)!!.addView(awayRecordItemView)
    }
}
