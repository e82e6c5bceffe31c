/*
 * Shows both teams' name, formation and coach in one two-line TextView, home first. A missing team
 * name shows "-", while a missing formation or coach leaves an empty gap between the spaces.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 阵容页球队信息：主客队名、阵型与主教练
 */
class LineupTeamInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupTeamInfoPresenter>(TextView(context)) {

    override fun onBind(data: LineupTeamInfoPresenter?, position: Int) {
        val info = data?.itemData
        (itemView as TextView).text =
            "${info?.homeTeamInfo?.teamName ?: "-"} ${info?.homeFormation ?: ""} ${info?.homeTeamInfo?.coachName ?: ""}\n" +
                "${info?.awayTeamInfo?.teamName ?: "-"} ${info?.awayFormation ?: ""} ${info?.awayTeamInfo?.coachName ?: ""}"
    }
}
