/*
 * Shows the fixed title "场均进失球"; onBind sets it on every bind and ignores the presenter's data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 场均进失球标题
 */
class GoalNumAvgTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoalNumAvgTitlePresenter>(TextView(context)) {

    override fun onBind(data: GoalNumAvgTitlePresenter?, position: Int) {
        (itemView as TextView).text = "场均进失球"
    }
}
