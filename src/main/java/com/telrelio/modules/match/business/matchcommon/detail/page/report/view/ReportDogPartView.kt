/*
 * Builds one section of a report. setViewData first styles the header according to a type code,
 * then rebuilds the content list with one MatchReportStringItemView per string, and each row takes
 * its block colour from the same code. Type "1" gives a home-team header (red tag, "新闻" title),
 * "2" an away-team header (blue), and "3" or "4" a neutral match header that reads data or
 * prediction. The header views and the row container come from the inflated layout, so the
 * constructor must run before any binding.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.telrelio.modules.R

class ReportDogPartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.match_report_dog_content_vh_layout, this)
    }

    fun setViewData(report: List<String>, type: String){
        // A type outside "1" to "4" leaves the header as the layout or an earlier call left it,
        // but rows are still built, with grey blocks.
        when(type){
            "1" -> {
                // Team sections hide the first title and show the second in the side colour; the
                // neutral branch below does the reverse.
                findViewById<TextView>(R.id.dog_report_title_1).visibility = View.GONE
                findViewById<TextView>(R.id.dog_report_type).text = "主队"
                findViewById<TextView>(R.id.dog_report_type).setBackgroundResource(R.drawable.report_red_tag_bg)
                findViewById<TextView>(R.id.dog_report_title_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dog_report_title_2).text = "新闻"
                findViewById<TextView>(R.id.dog_report_title_2).setTextColor(ColorUtils.getColor(R.color.c_FF5F58))
                findViewById<LinearLayout>(R.id.dog_report_part_view).setBackgroundResource(R.drawable.dog_report_home_bg)
            }
            "2" -> {
                findViewById<TextView>(R.id.dog_report_title_1).visibility = View.GONE
                findViewById<TextView>(R.id.dog_report_type).text = "客队"
                findViewById<TextView>(R.id.dog_report_type).setBackgroundResource(R.drawable.report_blue_tag_bg)
                findViewById<TextView>(R.id.dog_report_title_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dog_report_title_2).text = "新闻"
                findViewById<TextView>(R.id.dog_report_title_2).setTextColor(ColorUtils.getColor(R.color.c_169AFF))
                findViewById<LinearLayout>(R.id.dog_report_part_view).setBackgroundResource(R.drawable.dog_report_away_bg)
            }
            "3", "4" -> {
                findViewById<TextView>(R.id.dog_report_title_1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dog_report_title_1).text = "赛事"
                findViewById<TextView>(R.id.dog_report_title_2).visibility = View.GONE
                findViewById<TextView>(R.id.dog_report_type).setBackgroundResource(R.drawable.report_black_tag_bg)
                if(type == "4"){
                    findViewById<TextView>(R.id.dog_report_type).text = "预测"
                }else{
                    findViewById<TextView>(R.id.dog_report_type).text = "数据"
                }
                findViewById<LinearLayout>(R.id.dog_report_part_view).setBackgroundResource(R.drawable.dog_report_center_bg)
            }
        }
        // Clearing first keeps rows from piling up when the view is bound again: binding a
        // three-item list twice would otherwise show six rows.
        findViewById<LinearLayout>(R.id.dog_report_content_container).removeAllViews()
        report.forEach {
            // One row per string, in list order; an empty list leaves the container empty under
            // the header.
            val itemView = MatchReportStringItemView(context)
            itemView.setReportDog(type, it)
            findViewById<LinearLayout>(R.id.dog_report_content_container).addView(itemView)
        }
    }
}
