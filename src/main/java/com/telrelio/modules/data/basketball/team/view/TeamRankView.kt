/*
 * Binds one ranking entry: an icon from the given drawable resource, a value, a type name, and an
 * optional tournament ranking line. Empty data falls back to "-" for the value and to
 * defaultTypeName for the name. The ranking line is shown only when there is a tournament name and
 * a rank other than empty or "0".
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

/**
 * 球队排名模块数据的每个元素显示
 */
class TeamRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.team_rank_view_layout, this)
    }

    /**
     * 设置基布局数据
     * @param data TeamRankModel? 数据模型
     */
    @SuppressLint("SetTextI18n")
    fun setData(tournamentName: String?, data: TeamRankModel?, res: Int, defaultTypeName: String) {
        // 图标
        val rankImg = findViewById<View>(R.id.rankImg)
        rankImg.setBackgroundResource(res)
        // 数值
        val rankContent = findViewById<TextView>(R.id.rankContent)
        // Null data, or a null or empty type_value, shows "-".
        rankContent.text = if (data?.type_value.isNullOrEmpty()) "-" else data?.type_value
        // 类型名称
        val rankDesc = findViewById<TextView>(R.id.rankDesc)
        // The caller's defaultTypeName is used whenever the model has no type name.
        rankDesc.text = if (data?.type_name.isNullOrEmpty()) defaultTypeName else data?.type_name
        // 排名
        val rankTitle = findViewById<TextView>(R.id.rankTitle)
        // This check must come after the value and name are set, because the early return skips
        // everything below it.
        if (tournamentName.isNullOrEmpty() || (data?.rank.isNullOrEmpty() || data?.rank == "0")) {
            rankTitle.visibility = View.GONE
            return
        }
        rankTitle.text = "${tournamentName}第${data?.rank}"
        rankTitle.visibility = View.VISIBLE
    }
}
