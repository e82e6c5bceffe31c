/*
 * Binds an unlocked internal report as one plain TextView built in code; parent is not used.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 已解锁的内参：标题与正文
 */
class MatchInternalUnlockVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchInternalUnlockPresenter>(TextView(context)) {

    override fun onBind(data: MatchInternalUnlockPresenter?, position: Int) {
        // Joins the presenter text, title and content with newlines and skips nulls; e.g. title A
        // and content B with no text give "A\nB", and all null give "".
        val report = data?.itemData?.getReport_info()
        (itemView as TextView).text = listOfNotNull(data?.text, report?.title, report?.content).joinToString("\n")
    }
}
