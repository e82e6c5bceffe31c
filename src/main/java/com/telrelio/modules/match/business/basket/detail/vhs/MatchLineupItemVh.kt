/*
 * Binds one lineup row that shows a home player on one side and an away player on the other,
 * running the same steps for each side against its own view ids. A missing side is set INVISIBLE
 * rather than GONE, so the row keeps its two-column spacing. Points, assists and rebounds appear
 * only when their strings are non-empty, and a side's whole score block is hidden when none of
 * them is. The row background alternates with the presenter's index.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchLineupItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupItemPresenter>(context, parent, R.layout.match_lineup_item_vh_layout) {
    /**
     * When data is null, neither side is touched and the views keep what an earlier bind left in
     * them; only the background is reset, as if the index were 0.
     */
    override fun onBind(data: LineupItemPresenter?, position: Int) {
        data?.run {
            home?.run {
                containerView.findViewById<ConstraintLayout>(R.id.homeLineupRoot).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.homeShortNum).text = shirtNumber
                containerView.findViewById<TextView>(R.id.homePlayerName).text = playerName

                val pointAvg = seasonAvgStatics?.points
                // The text is set only for a non-empty value; an empty value leaves the old text
                // in place, but the next step hides the view, so that text is not shown.
                if (pointAvg.isNullOrEmpty().not()) {
                    containerView.findViewById<TextView>(R.id.homeFieldAvg).text = "场均${seasonAvgStatics?.points}分"
                }
                containerView.findViewById<TextView>(R.id.homeFieldAvg).visibility = if (pointAvg.isNullOrEmpty().not()) View.VISIBLE else View.GONE

                // Assists come before rebounds: "5" and "7" give "5助攻 7篮板", while assists alone
                // give "5助攻 " with its trailing space, and neither gives an empty builder.
                val builder = StringBuilder()
                if (seasonAvgStatics?.assists.isNullOrEmpty().not()) builder.append("${seasonAvgStatics?.assists}助攻 ")
                if (seasonAvgStatics?.rebounds.isNullOrEmpty().not()) builder.append("${seasonAvgStatics?.rebounds}篮板")
                containerView.findViewById<TextView>(R.id.homeAssistsOrRebounds).text = builder
                // This reads the visibility set two steps above, so that step must run first; the
                // block is hidden only when there is no average and no assists or rebounds.
                containerView.findViewById<LinearLayout>(R.id.homeScoreRoot).visibility = if (containerView.findViewById<TextView>(R.id.homeFieldAvg).visibility == View.GONE && builder.isEmpty()) View.GONE else View.VISIBLE
            } ?: run {
                // INVISIBLE keeps this half's space, so the away half stays in its column.
                containerView.findViewById<ConstraintLayout>(R.id.homeLineupRoot).visibility = View.INVISIBLE
            }
            // Mirrors the home branch with the away view ids, under the same empty-value and
            // ordering rules.
            away?.run {
                containerView.findViewById<ConstraintLayout>(R.id.awayLineupRoot).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.awayShortNum).text = shirtNumber
                containerView.findViewById<TextView>(R.id.awayPlayerName).text = playerName

                val pointAvg = seasonAvgStatics?.points
                if (pointAvg.isNullOrEmpty().not()) {
                    containerView.findViewById<TextView>(R.id.awayFieldAvg).text = "场均${seasonAvgStatics?.points}分"
                }
                containerView.findViewById<TextView>(R.id.awayFieldAvg).visibility = if (pointAvg.isNullOrEmpty().not()) View.VISIBLE else View.GONE

                val builder = StringBuilder()
                if (seasonAvgStatics?.assists.isNullOrEmpty().not()) builder.append("${seasonAvgStatics?.assists}助攻 ")
                if (seasonAvgStatics?.rebounds.isNullOrEmpty().not()) builder.append("${seasonAvgStatics?.rebounds}篮板")
                containerView.findViewById<TextView>(R.id.awayAssistsOrRebounds).text = builder
                containerView.findViewById<LinearLayout>(R.id.awayScoreRoot).visibility = if (containerView.findViewById<TextView>(R.id.awayFieldAvg).visibility == View.GONE && builder.isEmpty()) View.GONE else View.VISIBLE
            } ?: run {
                // Kept INVISIBLE for the same reason as the home side, so the home half keeps its
                // position.
                containerView.findViewById<ConstraintLayout>(R.id.awayLineupRoot).visibility = View.INVISIBLE
            }

        }

        // alternate row backgrounds by item index
        containerView.findViewById<LinearLayout>(R.id.lineupRoot).setBackgroundResource(if ((data?.index ?: 0) % 2 == 0) R.drawable.transparent else R.drawable.common_bg_f6f6f8_radius_0)
    }
}
