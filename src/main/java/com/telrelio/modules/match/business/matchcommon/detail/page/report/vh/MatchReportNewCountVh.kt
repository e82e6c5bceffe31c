/*
 * Shows the number of new reports by writing the presenter's count into report_new_count followed
 * by a count suffix. For example, a count of 3 renders as "3条".
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchReportNewCountVh(context: Context, parent: ViewGroup) :
    BaseVh<MatchReportNewCountPresenter>(context, parent, R.layout.match_report_new_count_vh_layout) {
    override fun onBind(data: MatchReportNewCountPresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.report_new_count)!!.text = "${data?.count}条"
    }
}
