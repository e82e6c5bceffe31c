/*
 * Shows one row of a lineup analysis comparison. onBind parses the home and away value and total
 * strings from a LineupAnalysisRatioInfo into fractions for two DataRatioView bars, and writes the
 * raw figures as text on each side of a centre title.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.view.DataRatioView

/**
 * 阵容分析比例
 */
class LineupAnalysisRatioVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupAnalysisRatioInfo>(context, parent, R.layout.lineup_analysis_ratio_view_layiout) {

    /**
     * A null or empty string is shown as "-", so a missing figure still leaves a visible
     * placeholder.
     */
    fun getValue(value: String?): String {
        if (value.isNullOrEmpty()) return "-"
        return value
    }

    override fun onBind(data: LineupAnalysisRatioInfo?, position: Int) {
        val homeTotal: Float = data?.homeTotal?.toFloatOrNull() ?: 0f
        // A value of exactly "-1", null or unparseable becomes 0f. For example, homeValue "3" and
        // homeTotal "12" give 3/12 = 0.25 for the left bar.
        val homeValue: Float = if (data?.homeValue != "-1") data?.homeValue?.toFloatOrNull() ?: 0f else 0f

        val awayTotal: Float = data?.awayTotal?.toFloatOrNull() ?: 0f
        val awayValue: Float = if (data?.awayValue != "-1") data?.awayValue?.toFloatOrNull() ?: 0f else 0f

        // A zero or unparseable total yields 0f instead of dividing by zero.
        containerView!!.findViewById<DataRatioView>(R.id.leftRatioView)
            .setData(true, if (homeTotal != 0f) homeValue / homeTotal else 0f)

        containerView!!.findViewById<DataRatioView>(R.id.rightRatioView)
            .setData(false, if (awayTotal != 0f) awayValue / awayTotal else 0f)

        containerView!!.findViewById<TextView>(R.id.centerRatioTitle).text = data?.title

        // The home text is the value followed by the total in brackets, such as "3(12)". The away
        // side mirrors it as "(12)3", and a "-1" value is shown as "-".
        containerView!!.findViewById<TextView>(R.id.leftRatio).text =
            "${getValue(if (data?.homeValue != "-1") data?.homeValue else "-")}(${getValue(data?.homeTotal)})"
        containerView!!.findViewById<TextView>(R.id.rightRatioValue).text =
            "(${getValue(data?.awayTotal)})${getValue(if (data?.awayValue != "-1") data?.awayValue else "-")}"

    }


}
