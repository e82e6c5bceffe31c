/*
 * Binds the report title row, whose only changing part is one image that is shown while the
 * presenter is expanded.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 报告狗标题
 */
class MatchReportDogTitleVh(context: Context, parent: ViewGroup) : BaseVh<MatchReportDogTitlePresenter>(
    context, parent, R.layout.match_report_dog_title_vh_layout
) {

    override fun onBind(data: MatchReportDogTitlePresenter?, position: Int) {
        // Only expanded == true shows the image. False or a null presenter sets it to GONE, so it
        // takes up no space in the row.
        if(data?.expanded==true){
            containerView?.findViewById<ImageView>(R.id.report_dog_new)!!.visibility=
                View.VISIBLE
        }else{
            containerView?.findViewById<ImageView>(R.id.report_dog_new)!!.visibility=
                View.GONE
        }
    }
}
