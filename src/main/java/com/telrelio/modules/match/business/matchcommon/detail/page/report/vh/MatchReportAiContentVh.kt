/*
 * Rebuilds the AI report list on each bind. The container is emptied, then one string item view is
 * added for each entry in the item data. Each view gets the presenter's type and that entry's
 * fy_info.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.report.view.MatchReportStringItemView

class MatchReportAiContentVh (val context: Context,parent: ViewGroup) :
    BaseVh<MatchReportAiContentPresenter>(context,parent,R.layout.match_report_ai_content_vh_layout){

    override fun onBind(data: MatchReportAiContentPresenter?, position: Int) {
        // The container is cleared even when data is null, so a null presenter leaves it empty.
        containerView?.findViewById<LinearLayout>(R.id.matchAiReportContainer)!!.removeAllViews()
        data?.itemData?.forEach {
            val itemView=MatchReportStringItemView(context)
            itemView.setReportDog(data.type,it.fy_info)
            containerView?.findViewById<LinearLayout>(R.id.matchAiReportContainer)!!.addView(itemView)
        }

    }
}
