/*
 * Shows the item text and subtitle joined by two spaces; nulls are dropped, so one null leaves
 * only the other and two nulls give an empty line.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 进球统计副标题：标题与说明
 */
class GoalStaticCommonSubTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoalStaticCommonSubTitlePresenter>(TextView(context)) {

    override fun onBind(data: GoalStaticCommonSubTitlePresenter?, position: Int) {
        (itemView as TextView).text = listOfNotNull(data?.itemData, data?.subtitle).joinToString("  ")
    }
}
