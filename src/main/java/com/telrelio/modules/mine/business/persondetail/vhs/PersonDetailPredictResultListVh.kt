package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 近期战绩条：每个已开奖预测一格，1：准 2：错 3：走，其余为"-"。
 */
class PersonDetailPredictResultListVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonDetailPredictResultListPresenter>(
        context,
        parent,
        R.layout.person_detail_predict_result_list_vh_layout
    ) {

    override fun onBind(data: PersonDetailPredictResultListPresenter?, position: Int) {
        val container = containerView?.findViewById<LinearLayout>(R.id.personPredictResultContainer) ?: return
        container.removeAllViews()
        data?.results?.forEach { item ->
            container.addView(TextView(context).apply {
                text = when (item.hitState) {
                    1 -> "准"
                    2 -> "错"
                    3 -> "走"
                    else -> "-"
                }
            })
        }
    }
}
