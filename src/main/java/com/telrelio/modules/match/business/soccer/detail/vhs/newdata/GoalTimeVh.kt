/*
 * Shows the match_analysis text of the presenter's item data in a single TextView; missing data
 * leaves the text empty.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 进球时间分布：比赛分析
 */
class GoalTimeVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoalTimePresenter>(TextView(context)) {

    override fun onBind(data: GoalTimePresenter?, position: Int) {
        (itemView as TextView).text = data?.itemData?.match_analysis
    }
}
