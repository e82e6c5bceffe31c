/*
 * Binds the internal-section subtitle by showing the presenter's string in internalSubTitle when
 * it has text and hiding the view otherwise.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ReportInternalTitleVh(context: Context, parent: ViewGroup) :
    BaseVh<ReportInternalTitlePresenter>(
        context, parent, R.layout.report_internal_title_vh_layout
    ) {

    override fun onBind(data: ReportInternalTitlePresenter?, position: Int) {
        val itemData = data?.itemData
        // A null presenter, a null string and an empty string all take the GONE branch, so a
        // recycled row never shows stale subtitle text.
        if (itemData.isNullOrEmpty().not()) {
            containerView?.findViewById<TextView>(R.id.internalSubTitle)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.internalSubTitle)!!.text = itemData
        }else {
            containerView?.findViewById<TextView>(R.id.internalSubTitle)!!.visibility = View.GONE
        }
    }

}
