/*
 * Shows the fixed title "首球平均时间"; onBind sets the same text on every bind and ignores the
 * presenter's data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 首球平均时间标题
 */
class FirstGoalAvgTimeTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<FirstGoalAvgTimeTitlePresenter>(TextView(context)) {

    override fun onBind(data: FirstGoalAvgTimeTitlePresenter?, position: Int) {
        (itemView as TextView).text = "首球平均时间"
    }
}
