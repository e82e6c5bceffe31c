/*
 * Shows one row of first-goal outcomes for home and away: index 1 uses the scored-first fields,
 * and any other index or null data uses the conceded-first fields.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 首球等级：index 1 先进球、其余为先失球，主客队的场次与胜平负
 */
class FirstGoalGradeItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<FirstGoalGradePresenter>(TextView(context)) {

    /**
     * Each team renders as count(win/draw/loss), for example "先进球  12(8/3/1)  9(5/2/2)", with "-"
     * for any missing number. Both rows read only total_ fields, with no home or away split.
     */
    override fun onBind(data: FirstGoalGradePresenter?, position: Int) {
        val home = data?.itemData?.home
        val away = data?.itemData?.away
        (itemView as TextView).text = if (data?.index == 1) {
            "先进球  ${home?.total_scored_first ?: "-"}(${home?.total_scored_first_win ?: "-"}/${home?.total_scored_first_draw ?: "-"}/${home?.total_scored_first_loss ?: "-"})  ${away?.total_scored_first ?: "-"}(${away?.total_scored_first_win ?: "-"}/${away?.total_scored_first_draw ?: "-"}/${away?.total_scored_first_loss ?: "-"})"
        } else {
            "先失球  ${home?.total_opponent_scored ?: "-"}(${home?.total_opponent_scored_win ?: "-"}/${home?.total_opponent_scored_draw ?: "-"}/${home?.total_opponent_scored_loss ?: "-"})  ${away?.total_opponent_scored ?: "-"}(${away?.total_opponent_scored_win ?: "-"}/${away?.total_opponent_scored_draw ?: "-"}/${away?.total_opponent_scored_loss ?: "-"})"
        }
    }
}
