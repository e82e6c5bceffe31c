/*
 * Shows a percentage stat card: a progress ring, the raw value text in the centre, a description
 * line, and an optional tournament ranking line. setData pulls a number out of type_value for the
 * embedded CircleNumView and shows type_value itself unchanged. It hides the ranking line when
 * there is no tournament name, or when the rank is missing or "0".
 */
package com.telrelio.modules.data.basketball.team.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.TeamRankModel
import kotlin.jvm.JvmOverloads

class TeamCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.team_circle_view_layout, this)
    }

    /**
     * 设置基布局数据
     * @param data TeamRankModel? 数据模型
     */
    @SuppressLint("SetTextI18n")
    fun setData(tournamentName: String?, data: TeamRankModel?, desc: String) {
        // "45.5%" gives 45.5. A value without "%", or null data, gives 0f. A value like "abc%"
        // gives null, which CircleNumView ignores, so the ring keeps its previous value.
        val rateValue = if (data?.type_value?.contains("%") == true) {
            data?.type_value?.replace("%", "")?.toFloatOrNull()
        } else 0f
        // 百分比圆环
        val ePercent = findViewById<CircleNumView>(R.id.rateCircle)
        ePercent.setViewData(rateValue)

        //圆圈内的文字
        val rateText = findViewById<TextView>(R.id.rateText)
        rateText.text = data?.type_value

        // 描述文字
        val rateDesc = findViewById<TextView>(R.id.rateDesc)
        rateDesc.text = desc

        // 赛事排名说明
        val rateRate = findViewById<TextView>(R.id.rateRate)
        // This check runs last, so the ring, centre text and description are already filled before
        // the early return.
        if(tournamentName.isNullOrEmpty() || (data?.rank.isNullOrEmpty() || data?.rank == "0")){
            rateRate.visibility = View.GONE
            return
        }
        // For example, tournament "T" and rank "3" produce "T第3".
        rateRate.text = "${tournamentName}第${data?.rank}"
        rateRate.visibility = View.VISIBLE
    }
}
