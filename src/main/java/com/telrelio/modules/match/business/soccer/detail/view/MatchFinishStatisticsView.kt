/*
 * Shows one statistic row for a finished match: a title, the home and away values and an optional
 * divider. The layout is inflated in init, and setViewData fills the row.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R

class MatchFinishStatisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.match_finish_statistics_view_layout, this)
    }

    /**
     * 设置统计数据
     */
    fun setViewData(title: String, home: String, away: String, showLine: Boolean? = true) {
        findViewById<TextView>(R.id.match_finish_statis_type).text = title
        findViewById<TextView>(R.id.match_finish_home_value).text = home
        findViewById<TextView>(R.id.match_finish_away_value).text = away
        // Only showLine true shows the divider. Both false and null hide it with GONE, so it takes
        // no space.
        if (showLine == true) {
            findViewById<View>(R.id.match_finish_statis_line).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.match_finish_statis_line).visibility = View.GONE
        }
    }
}
