/*
 * Builds one report line in code. It inflates its layout into itself, colours the dot by team side
 * and shows the report text.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R

/**
 * Description: 主队或客队播报 view
 *
 */
class HotMatchItemReportView(
    isHomeTeam: Boolean,
    report: String,
    context: Context?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hot_match_item_report_view_layout, this)
        // Home lines get the dd5b5b dot drawable and away lines the 1678fc one, so the two sides
        // are told apart by colour.
        findViewById<View>(R.id.hotMatchItemReportDotView).setBackgroundResource(
            if (isHomeTeam) R.drawable.common_bg_dd5b5b_radius3 else R.drawable.common_bg_1678fc_radius3
        )
        findViewById<TextView>(R.id.hotMatchItemReportTextView).text = report
    }
}
