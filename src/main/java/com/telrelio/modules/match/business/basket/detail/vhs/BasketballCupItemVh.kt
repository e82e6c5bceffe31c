/*
 * Binds one cup group: it sets the group name and rebuilds the rank container with one
 * BasketballTeamCupStatisticsView per entry of cupData.list, striped by index.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.view.BasketballTeamCupStatisticsView

class BasketballCupItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BasketballCupPresenter>(context, parent, R.layout.basketball_cup_item_vh_layout) {

    override fun onBind(data: BasketballCupPresenter?, position: Int) {
        // A null presenter or null itemData leaves the previous name and rows untouched. A null
        // list leaves the container empty after the clear.
        data?.itemData?.let { cupData ->
            containerView.findViewById<TextView>(R.id.bkb_cup_rank_group_name).text =
                cupData.group_name
            containerView.findViewById<LinearLayout>(R.id.bkb_cup_rank_container).removeAllViews()
            cupData.list?.forEachIndexed { index, scoreInfo ->
                val cupStatisticsView = BasketballTeamCupStatisticsView(context)
                cupStatisticsView.setViewData(scoreInfo)
                containerView.findViewById<LinearLayout>(R.id.bkb_cup_rank_container)
                    .addView(cupStatisticsView)
                // Alternate row backgrounds
                if (index % 2 == 0) {
                    // Even indexes (0, 2, …) get c_white and odd indexes get c_F6F8F9, so the
                    // first row is always c_white.
                    cupStatisticsView.setBackgroundColor(ColorUtils.getColor(R.color.c_white))
                } else {
                    cupStatisticsView.setBackgroundColor(ColorUtils.getColor(R.color.c_F6F8F9))
                }
            }
        }
    }
}
