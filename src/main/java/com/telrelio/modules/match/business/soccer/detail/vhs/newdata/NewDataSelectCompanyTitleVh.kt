/*
 * Binds the company-picker title row. onBind shows the title, labels the picker with the name of
 * the company whose companyId equals selectedIndex, and passes picker taps to the presenter's
 * companyClick callback. It also shows or hides a blank spacer based on isSelectable. All values
 * are read from the presenter on each bind.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 模块：[新指数]选择公司标题
 */
class NewDataSelectCompanyTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewDataSelectCompanyTitlePresenter>(
        context,
        parent,
        R.layout.new_data_select_title_vh_layout
    ) {
    override fun onBind(data: NewDataSelectCompanyTitlePresenter?, position: Int) {
        if (data?.title?.isNotEmpty() == true) {
            containerView?.findViewById<TextView?>(R.id.newDataSelectTitle)?.text = data.title
        }
        // Every company is checked, so if several share the selected id, the last match's name is
        // the one shown. With no match, the label text is not written.
        data?.companies?.forEach { company ->
            if (company.companyId == data.selectedIndex) {
                containerView?.findViewById<TextView?>(R.id.newDataSelectIcon)?.text =
                    company.companyName
            }
        }
        containerView?.findViewById<View?>(R.id.newDataSelectIcon)?.setIntervalClickListener {
            data?.companyClick?.invoke(data.selectedIndex, data.companies.orEmpty())
        }
        if (data?.isSelectable == true) {
            containerView?.findViewById<View?>(R.id.newDataTitleBlankView)?.visibility = View.VISIBLE
        } else {
            containerView?.findViewById<View?>(R.id.newDataTitleBlankView)?.visibility = View.GONE
        }
    }
}
