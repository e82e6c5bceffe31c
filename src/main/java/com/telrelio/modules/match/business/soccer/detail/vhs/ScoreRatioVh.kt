/*
 * Builds a stack of ratio bars from a presenter's live data items, skipping a fixed set of type
 * ids and hiding the whole section when none remain.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData
import com.telrelio.modules.match.business.soccer.detail.view.ScoreDataRatioContainerView
import app.util.StringHelper

class ScoreRatioVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<ScoreRatioPresenter>(
    context,
    parent,
    R.layout.score_ratio_layout
) {

    /**
     * 添加类型视图
     */
    private fun addView(filterList: List<MatchSoccerOtherLiveData>?) {
        // Each team value is parsed with 0f as the fallback and turned into shares of the pair
        // total; for team1 "3" and team2 "1" the total is 4 and the bars get 0.75 and 0.25.
        filterList?.forEach {
            val opt = "${it.team1}"
            val pro = "${it.team2}"
            if (opt.isNotEmpty() && pro.isNotEmpty()) {
                val optFloat = StringHelper.parseFloatOr(opt, 0f)
                val proFloat = StringHelper.parseFloatOr(pro, 0f)
                val allNumber = optFloat + proFloat
                // A total of zero or below adds no row, which also keeps the division away from
                // zero.
                if (allNumber > 0) containerView.findViewById<LinearLayout>(R.id.liveRatioRoot)
                    .addView(
                        ScoreDataRatioContainerView(
                            it,
                            optFloat / allNumber,
                            proFloat / allNumber,
                            context
                        )
                    )
            }
        }
    }

    override fun onBind(data: ScoreRatioPresenter?, position: Int) {
        // Rows are cleared first because the holder is reused; without this a rebind would append
        // to the previous item's bars.
        containerView.findViewById<LinearLayout>(R.id.liveRatioRoot).removeAllViews()
        val oData = data?.itemData
            ?.filter {
                when (it.typeId) {
                    "1", "2", "11", "12", "14", "15", "17", "18" -> false
                    else -> true
                }
            }
        containerView.findViewById<LinearLayout>(R.id.ratioRoot).visibility =
            if (oData.isNullOrEmpty()) View.GONE else View.VISIBLE
        addView(oData)
    }
}
