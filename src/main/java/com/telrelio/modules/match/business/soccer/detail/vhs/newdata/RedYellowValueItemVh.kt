/*
 * Shows one red/yellow card row: a label, then the home yellow, home red, away yellow and away red
 * averages, joined by two spaces.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 红黄牌一行：position 1 全部、2 主场、3 客场，主客队的场均黄牌/红牌
 */
class RedYellowValueItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<RedYellowValueItemPresenter>(TextView(context)) {

    override fun onBind(data: RedYellowValueItemPresenter?, position: Int) {
        val home = data?.homeModel
        val away = data?.awayModel
        // The row is chosen by the presenter's position field, not by the adapter position
        // parameter. Position 1 picks the total fields and 2 the home fields; any other value,
        // null included, gives the away row. Missing values show "-", for example "主场  1.2  -  1.5
        // 0.1".
        val row = when (data?.position) {
            1 -> listOf("全部", home?.total_yellow_avg, home?.total_red_avg, away?.total_yellow_avg, away?.total_red_avg)
            2 -> listOf("主场", home?.home_yellow_avg, home?.home_red_avg, away?.home_yellow_avg, away?.home_red_avg)
            else -> listOf("客场", home?.away_yellow_avg, home?.away_red_avg, away?.away_yellow_avg, away?.away_red_avg)
        }
        (itemView as TextView).text = row.joinToString("  ") { it ?: "-" }
    }
}
