/*
 * Shows the presenter's item data as the goal statistics title; a null presenter or item leaves
 * the TextView empty.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 进球统计标题
 */
class GoalStaticTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoalStaticTitlePresenter>(TextView(context)) {

    override fun onBind(data: GoalStaticTitlePresenter?, position: Int) {
        (itemView as TextView).text = data?.itemData
    }
}
