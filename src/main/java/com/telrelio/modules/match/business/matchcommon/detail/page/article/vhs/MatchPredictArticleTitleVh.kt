package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 方案列表标题与排序（0 综合，1 最新）
 */
class MatchPredictArticleTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchPredictArticleTitlePresenter>(LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(TextView(context).apply { text = "方案" }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        listOf("综合", "最新").forEach { addView(TextView(context).apply { text = it }) }
    }) {

    override fun onBind(data: MatchPredictArticleTitlePresenter?, position: Int) {
        val row = itemView as LinearLayout
        for (i in 0 until 2) {
            row.getChildAt(i + 1).setIntervalClickListener { data?.listener?.onSortSelected(i) }
        }
    }
}
