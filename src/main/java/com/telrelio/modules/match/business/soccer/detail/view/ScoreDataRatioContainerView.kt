/*
 * Builds one statistic row at construction. Two DataRatioView bars take the home and away values,
 * and the title and per-team numbers come from info. The view has no setters, so new data needs a
 * new instance. If info is null, the title and both numbers are left blank.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData

/**
 * 比分数据详情 item 容器 view
 */
@SuppressLint("ViewConstructor")
class ScoreDataRatioContainerView(
    info: MatchSoccerOtherLiveData?,
    homeValue: Float,
    awayValue: Float,
    context: Context?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.score_data_ratio_container_view_layiout, this
        )

        // The data goes to the bars straight after inflation, before the view is attached to a
        // window.
        val leftRatioView = findViewById<DataRatioView>(R.id.leftRatioView)
        val rightRatioView = findViewById<DataRatioView>(R.id.rightRatioView)
        // Each side gets its own flag. The bar widths come from homeValue and awayValue, not from
        // the info numbers.
        leftRatioView.setData(true, homeValue)
        rightRatioView.setData(false, awayValue)

        val title = findViewById<TextView>(R.id.centerRatioTitle)
        title.text = info?.typeCnName

        val leftRatio = findViewById<TextView>(R.id.leftRatio)
        // team1 and team2 are shown as their toString text, so the label format comes from their
        // type.
        leftRatio.text = info?.team1?.toString()
        val rightRatio = findViewById<TextView>(R.id.rightRatioValue)
        rightRatio.text = info?.team2?.toString()
    }


}
