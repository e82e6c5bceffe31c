/*
 * Draws one row of two horizontal ratio bars, home and away, under a time label. Each bar is a
 * pair of LinearLayout children split by weight: the ratio view gets the value and the blank view
 * gets one minus it. A text label shows the value as a whole percent. Missing values fall back to
 * 0, which gives an empty bar and "0%".
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class GoldNumStaticItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoldNumStaticItemPresenter>(
        context,
        parent,
        R.layout.goal_num_static_item_vh_layout
    ) {
    @SuppressLint("SetTextI18n")
    override fun onBind(data: GoldNumStaticItemPresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.goldNumTime).text = data?.timeTitle
        // Values are used as fractions of the bar. For example, 0.35 gives ratio weight 0.35 and
        // blank weight 0.65.
        val valueLeft = data?.valueLeft ?: 0F
        val valueRight = data?.valueRight ?: 0F

        (containerView.findViewById<View>(R.id.homeGoalBlankView).layoutParams as LinearLayout.LayoutParams).apply {
            // Assigning the modified params back is what makes the new weight take effect in the
            // layout.
            weight = 1F - valueLeft
            containerView.findViewById<View>(R.id.homeGoalBlankView).layoutParams = this
        }
        (containerView.findViewById<View>(R.id.homeGoalRatioView).layoutParams as LinearLayout.LayoutParams).apply {
            weight = valueLeft
            containerView.findViewById<View>(R.id.homeGoalRatioView).layoutParams = this
        }
        // toInt truncates rather than rounds: 0.357 becomes 35.7, which displays as "35%".
        containerView.findViewById<TextView>(R.id.homeGoldNumberView).text =
            "${(valueLeft * 100F).toInt()}%"


        (containerView.findViewById<View>(R.id.awayGoalBlankView).layoutParams as LinearLayout.LayoutParams).apply {
            // The away side repeats the home side's steps with valueRight and its own three views.
            weight = 1F - valueRight
            containerView.findViewById<View>(R.id.awayGoalBlankView).layoutParams = this
        }
        (containerView.findViewById<View>(R.id.awayGoalRatioView).layoutParams as LinearLayout.LayoutParams).apply {
            weight = valueRight
            containerView.findViewById<View>(R.id.awayGoalRatioView).layoutParams = this
        }
        containerView.findViewById<TextView>(R.id.awayGoldNumberView).text =
            "${(valueRight * 100F).toInt()}%"
    }
}
