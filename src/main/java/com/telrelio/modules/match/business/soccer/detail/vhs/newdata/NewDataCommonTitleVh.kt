/*
 * Binds a generic section title: sets the title text, then shows or hides newDataTitleBlockView,
 * totalTag, ic_report_new and the subtitle according to the presenter's three flags and its
 * subtitle.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class NewDataCommonTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewDataCommonTitlePresenter>(context, parent, R.layout.new_data_common_title_vh_layout) {


    override fun onBind(data: NewDataCommonTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.newDataCommonTitle)!!.text =
            data?.itemData

        // Each flag must be exactly true to show its view; a null presenter or a null flag hides
        // it with GONE, which also frees its space.
        if (data?.boldTitle == true) {
            containerView?.findViewById<View>(R.id.newDataTitleBlockView)!!.setVisibility(View.VISIBLE)
        } else {
            containerView?.findViewById<View>(R.id.newDataTitleBlockView)!!.setVisibility(View.GONE)
        }

        if (data?.showDivider == true) {
            containerView?.findViewById<LinearLayout>(R.id.totalTag)!!.setVisibility(View.VISIBLE)
        } else {
            containerView?.findViewById<LinearLayout>(R.id.totalTag)!!.setVisibility(View.GONE)
        }

        if (data?.showArrow == true) {
            containerView?.findViewById<ImageView>(R.id.ic_report_new)!!.setVisibility(View.VISIBLE)
        } else {
            containerView?.findViewById<ImageView>(R.id.ic_report_new)!!.setVisibility(View.GONE)
        }

        // An empty or null subtitle uses INVISIBLE rather than GONE, so the view keeps its space;
        // its old text stays in place but is not shown.
        if (data?.subtitle.isNullOrEmpty()) {
            containerView?.findViewById<TextView>(R.id.newDataCommonSubTitle)!!
                .setVisibility(View.INVISIBLE)
        } else {
            containerView?.findViewById<TextView>(R.id.newDataCommonSubTitle)!!
                .setVisibility(View.VISIBLE)
            containerView?.findViewById<TextView>(R.id.newDataCommonSubTitle)!!.text = data?.subtitle
        }
    }
}
