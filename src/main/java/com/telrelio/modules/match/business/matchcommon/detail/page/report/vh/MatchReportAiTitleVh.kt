/*
 * Holds the AI report title row; onBind reads nothing from the presenter, so each bind leaves the
 * inflated layout as it is.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchReportAiTitleVh (val context: Context,parent: ViewGroup):
    BaseVh<MatchReportAiTitlePresenter>(context,parent, R.layout.match_report_ai_title_vh_layout
    ){
    override fun onBind(data: MatchReportAiTitlePresenter?, position: Int) {
    }
}
