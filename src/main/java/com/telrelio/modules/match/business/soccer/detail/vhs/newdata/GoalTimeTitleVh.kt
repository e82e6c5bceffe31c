/*
 * Builds one horizontal row once at construction: a weighted title cell followed by three tab
 * labels. Each bind sets the title and rewires the tabs to send their index to switchListener.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 进球时间标题：标题与「全部/主场/客场」切换，切换时回调 0/1/2
 */
class GoalTimeTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoalTimeTitlePresenter>(LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        /**
         * Child 0 takes the spare width; onBind relies on this order, with the title at 0 and the
         * tabs at 1 to 3.
         */
        addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        listOf("全部", "主场", "客场").forEach { addView(TextView(context).apply { text = it }) }
    }) {

    override fun onBind(data: GoalTimeTitlePresenter?, position: Int) {
        val row = itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = data?.title
        for (i in 0 until 3) {
            row.getChildAt(i + 1).setIntervalClickListener { data?.switchListener?.invoke(i) }
        }
    }
}
