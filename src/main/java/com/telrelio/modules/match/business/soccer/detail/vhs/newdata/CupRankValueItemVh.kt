/*
 * Shows one cup standings line that joins title, subtitle, rank and points with double spaces. A
 * missing title or subtitle becomes empty; a missing rank or points value becomes "-".
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 杯赛积分一行：标题与所选球队的排名、积分
 */
class CupRankValueItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CupRankValuePresenter>(TextView(context)) {

    override fun onBind(data: CupRankValuePresenter?, position: Int) {
        val rank = data?.selectedRank
        (itemView as TextView).text = "${data?.title ?: ""}  ${data?.subtitle ?: ""}  ${rank?.rank ?: "-"}  ${rank?.points ?: "-"}"
    }
}
