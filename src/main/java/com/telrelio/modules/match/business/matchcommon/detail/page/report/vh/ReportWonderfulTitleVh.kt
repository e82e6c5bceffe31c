/*
 * Shows a fixed heading set once at construction; onBind is empty, so the presenter's data never
 * changes this row.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 精选情报标题
 */
class ReportWonderfulTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<ReportWonderfulTitlePresenter>(TextView(context).apply { text = "精选情报" }) {

    override fun onBind(data: ReportWonderfulTitlePresenter?, position: Int) {}
}
