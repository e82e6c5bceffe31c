/*
 * Shows one basketball statistic as a title over a left and right team row, each with a label and
 * a DataRatioView bar. Each setTeamData overload writes the title and passes to a private setter,
 * which fills the labels and fills the bars only when both values are non-null. The reverse flag
 * puts team2 on the left and team1 on the right.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveStatic
import com.telrelio.modules.match.business.soccer.detail.view.DataRatioView

class BasketTeamStaticsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null): LinearLayout(context, attrs)
{
    init {
        // Inflating with this as root attaches the layout's children here, so every findViewById
        // below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.basket_team_statics_item_view_layout, this)
    }

    /**
     * Each bar shows that side's share of the sum, e.g. 30 and 70 give 0.3 and 0.7; if both are 0,
     * each share is NaN.
     */
    private fun setStaticsData(leftItem: String?, leftValue: Float?, rightItem: String?, rightValue: Float?)
    {
        findViewById<TextView>(R.id.leftDataStander).text = leftItem
        findViewById<TextView>(R.id.rightDataStander).text = rightItem
        // The labels are already written, so a missing value only skips the bars, which keep
        // whatever they showed before.
        if (leftValue == null || rightValue == null) {
            return
        }
        findViewById<DataRatioView>(R.id.leftRatioView).setData(true, leftValue/(leftValue + rightValue))
        findViewById<DataRatioView>(R.id.rightRatioView).setData(false, rightValue/(leftValue + rightValue))
    }

    private fun setStaticsWithHints(leftItem: String?, leftHintText: String?, leftValue: Float?, rightItem: String?, rightHintText: String?, rightValue: Float?)
    {
        findViewById<TextView>(R.id.leftDataStander).text = leftItem
        // A null or empty hint becomes an empty string; any other hint is wrapped in parentheses.
        val hintTextLeft = if (leftHintText == null || leftHintText.isEmpty()) { "" } else { "($leftHintText)" }
        findViewById<TextView>(R.id.leftDataHint).text = hintTextLeft
        findViewById<TextView>(R.id.rightDataStander).text = rightItem
        val hintTextRight = if (rightHintText == null || rightHintText.isEmpty()) { "" } else { "($rightHintText)" }
        findViewById<TextView>(R.id.rightDataHint).text = hintTextRight

        if (leftValue == null || rightValue == null) {
            return
        }
        // values are percentages
        findViewById<DataRatioView>(R.id.leftRatioView).setData(true, leftValue / 100)
        // Each side is scaled on its own, e.g. 45 gives 0.45, so the two bars need not add up to
        // 1.
        findViewById<DataRatioView>(R.id.rightRatioView).setData(false, rightValue / 100)
    }

    /**
     * value1 supplies the title, labels and bar values; value2 supplies only the hint for each
     * side.
     */
    fun setTeamData(reverse: Boolean, value1: MatchBasketDetailLiveStatic, value2: MatchBasketDetailLiveStatic) {
        findViewById<TextView>(R.id.teamStaticsTitle).text = value1.showName
        if (reverse)
        {
            setStaticsWithHints(value1.team2Format, value2.team2Format, value1.team2, value1.team1Format, value2.team1Format, value1.team1)
        }
        else
        {
            setStaticsWithHints(value1.team1Format, value2.team1Format, value1.team1, value1.team2Format, value2.team2Format, value1.team2)
        }
    }

    /**
     * A single object supplies both labels and values, and the bars show shares of their sum
     * rather than percentages.
     */
    fun setTeamData(reverse: Boolean, value: MatchBasketDetailLiveStatic) {
        findViewById<TextView>(R.id.teamStaticsTitle).text = value.showName
        if (reverse)
        {
            setStaticsData(value.team2Format, value.team2, value.team1Format, value.team1)
        }
        else
        {
            setStaticsData(value.team1Format, value.team1, value.team2Format, value.team2)
        }
    }


}
