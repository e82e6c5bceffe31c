/*
 * Binds one report-type row: the radio button shows the presenter's selected flag and the text
 * view shows its title. Tapping anywhere on the row passes the presenter to its own callback's
 * onSelected.
 */
package com.telrelio.modules.businesscommon.report.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.report.ReportTypePresenter
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.widget.VRadioButton
import com.telrelio.modules.R

class CommonReportTypeItemVh(val context: Context, parent: ViewGroup):BaseVh<ReportTypePresenter>(context, parent,R.layout.common_report_type_item) {
    override fun onBind(data: ReportTypePresenter?, position: Int) {
        containerView?.findViewById<VRadioButton>(R.id.selectBt)!!.apply {
            setConsumeTouch(false)
            // A null item binds as unselected.
            changeState(data?.isSelected ?: false, false)
        }
        containerView?.findViewById<TextView>(R.id.reportTypeTv)!!.text = data?.title
        itemView.setOnClickListener {
            data?.callback?.onSelected(data)
        }
    }
}
