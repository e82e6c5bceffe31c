/*
 * Binds the main report body. There are four part views, for home news, away news, match data and
 * match forecast. Each is shown only when its list is non-empty, and is then filled with that list
 * and a fixed type code from "1" to "4". A score-forecast block appears only when both teams'
 * forecasts are present, with names and logos taken from team_info. Every check sets visibility in
 * both branches, so a recycled holder does not keep an earlier bind's state.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.report.view.ReportDogPartView

/**
 * 报告狗主体内容
 */
class MatchReportDogContentVh(val context: Context, parent: ViewGroup) : BaseVh<MatchReportDogContentPresenter>(
    context, parent, R.layout.match_report_dog_vh_layout
) {

    override fun onBind(data: MatchReportDogContentPresenter?, position: Int) {
        data?.itemData?.let {
            // Each part follows the same pattern: GONE on a null or empty list, otherwise VISIBLE
            // plus setViewData. orEmpty only meets the non-null parameter, since the list is
            // already known to be non-empty.
            if(it.home_news_list.isNullOrEmpty()){
                containerView?.findViewById<ReportDogPartView>(R.id.dog_home_part_view)!!.visibility=
                    View.GONE
            }else{
                containerView?.findViewById<ReportDogPartView>(R.id.dog_home_part_view)!!.visibility=
                    View.VISIBLE
                containerView?.findViewById<ReportDogPartView>(R.id.dog_home_part_view)!!.setViewData(it.home_news_list.orEmpty(),"1")
            }
            if(it.away_news_list.isNullOrEmpty()){
                containerView?.findViewById<ReportDogPartView>(R.id.dog_away_part_view)!!.visibility=
                    View.GONE
            }else{
                containerView?.findViewById<ReportDogPartView>(R.id.dog_away_part_view)!!.visibility=
                    View.VISIBLE
                containerView?.findViewById<ReportDogPartView>(R.id.dog_away_part_view)!!.setViewData(it.away_news_list.orEmpty(),
                    "2")
            }
            // Match data gets type "3" and, below, the forecast list gets "4", after home "1" and
            // away "2".
            if(it.match_data_list.isNullOrEmpty()){
                containerView?.findViewById<ReportDogPartView>(R.id.dog_match_data_part_view)!!.visibility=
                    View.GONE
            }else{
                containerView?.findViewById<ReportDogPartView>(R.id.dog_match_data_part_view)!!.visibility=
                    View.VISIBLE
                containerView?.findViewById<ReportDogPartView>(R.id.dog_match_data_part_view)!!.setViewData(it.match_data_list.orEmpty(),
                    "3")
            }
            if(it.match_forecast_list.isNullOrEmpty()){
                containerView?.findViewById<ReportDogPartView>(R.id.dog_match_forecast_part_view)!!.visibility=
                    View.GONE
            }else{
                containerView?.findViewById<ReportDogPartView>(R.id.dog_match_forecast_part_view)!!.visibility=
                    View.VISIBLE
                containerView?.findViewById<ReportDogPartView>(R.id.dog_match_forecast_part_view)!!.setViewData(it.match_forecast_list.orEmpty(),
                    "4")
            }
            // A missing side hides the whole block: home "2" with away null hides it, while "2"
            // and "1" show "2:1".
            if(it.home_score_forecast.isNullOrEmpty()||it.away_score_forecast.isNullOrEmpty()){
                containerView?.findViewById<ConstraintLayout>(R.id.dog_forecast_layout)!!.visibility=
                    View.GONE
            }else{
                containerView?.findViewById<ConstraintLayout>(R.id.dog_forecast_layout)!!.visibility=
                    View.VISIBLE
                // When team_info is null, the names and logos keep whatever the views already
                // held; only the score line is set.
                it.team_info?.apply {
                    containerView?.findViewById<TextView>(R.id.dog_forecast_home_tv)!!.text=home_team_name
                    containerView?.findViewById<WebImageView>(R.id.dog_forecast_home_img)!!.setImageURI(home_team_logo)
                    containerView?.findViewById<TextView>(R.id.dog_forecast_away_tv)!!.text=away_team_name
                    containerView?.findViewById<WebImageView>(R.id.dog_forecast_away_img)!!.setImageURI(away_team_logo)
                }
                containerView?.findViewById<TextView>(R.id.dog_forecast_score_tv)!!.text="${it.home_score_forecast}:${it.away_score_forecast}"

            }
        }
    }
}
