/*
 * Binds one row of a basketball standings table. It picks the row label and background from the
 * presenter's rank, then copies five presenter fields into the row's text cells.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class BasketScoreRankItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<ScoreRankItemPresenter>(
    context,
    parent,
    R.layout.basket_score_rank_item_vh_layout
) {
    /**
     * A null presenter returns early, so the recycled view keeps whatever it showed last.
     */
    override fun onBind(data: ScoreRankItemPresenter?, position: Int) {
        if (data == null) {
            return
        }
        // Rank picks the row kind. Ranks 1 and 3 get a transparent background and rank 2 gets a
        // tinted one, which makes alternating stripes. Any other value changes neither the label
        // nor the background, so a reused view keeps its previous ones.
        when (data.rank) {
            1 -> {
                itemView.setBackgroundColor(Color.TRANSPARENT)
                containerView!!.findViewById<TextView>(R.id.basketScoreRankRow).text = "总"
            }

            2 -> {
                itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                containerView!!.findViewById<TextView>(R.id.basketScoreRankRow).text = "主"
            }

            3 -> {
                itemView.setBackgroundColor(Color.TRANSPARENT)
                containerView!!.findViewById<TextView>(R.id.basketScoreRankRow).text = "客"
            }
        }

        // Each cell is looked up with findViewById again on every bind rather than being cached.
        containerView!!.findViewById<TextView>(R.id.basketScoreRankCount).text = data.teamName
        containerView!!.findViewById<TextView>(R.id.basketScoreRankWin).text = data.logoUrl
        containerView!!.findViewById<TextView>(R.id.basketScoreRankLoss).text = data.score
        containerView!!.findViewById<TextView>(R.id.basketScoreRankPosition).text = data.record
        containerView!!.findViewById<TextView>(R.id.basketScoreRankRate).text = data.streak
    }
}
