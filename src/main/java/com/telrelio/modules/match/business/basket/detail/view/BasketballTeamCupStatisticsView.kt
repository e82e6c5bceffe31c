/*
 * Fills one row of a basketball cup standings table from a NativeDataCupStatisticsItem: position,
 * team name, match count, win/loss, win rate, games behind and a colored streak. setViewData
 * relies on the layout that the init block inflates into this view.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.match.business.basket.detail.model.NativeDataCupStatisticsItem

class BasketballTeamCupStatisticsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.bkb_team_cup_statistics_view_layout, this)
    }

    /**
     * Text is built by concatenation, hence the lint suppression. A missing win or loss count
     * shows as "-". win_rate is scaled by 100 before formatting, e.g. 0.625 becomes 62.5 and then
     * "%" is appended. A null rate is formatted as 0.
     */
    @SuppressLint("SetTextI18n")
    fun setViewData(info: NativeDataCupStatisticsItem) {
        // 排位
        findViewById<TextView>(R.id.bkb_cup_statistics_group).text = info.position
        // 队伍logo
        findViewById<WebImageView>(R.id.bkb_cup_statistics_team_logo).setImageURI("")
        // 队伍名称
        findViewById<TextView>(R.id.bkb_cup_statistics_team_name).text = info.team_cn
        // 比赛场数
        findViewById<TextView>(R.id.bkb_cup_statistics_match_count).text = info.matches_count
        // 胜/负
        findViewById<TextView>(R.id.bkb_cup_statistics_win_or_loss).text =
            "${info.win_count ?: "-"}/${info.loss_count ?: "-"}"
        // 胜率
        findViewById<TextView>(R.id.bkb_cup_statistics_win_ratio).text = "${NumberFormatUtils.formatFloat((info.win_rate ?: 0.0f)*100)}%"
        // 胜差
        findViewById<TextView>(R.id.bkb_cup_statistics_win_diff).text = info.game_behind ?: "-"
        // 连胜状态
        findViewById<TextView>(R.id.bkb_cup_statistics_win_loss_tail).setTextColor(if ((info.streak ?: 0) >= 0) ColorUtils.getColor(R.color.c_FF5F58) else ColorUtils.getColor(R.color.c_00A757))
        // A null streak is treated as 0, which takes the same label and color, c_FF5F58, as a
        // winning streak.
        val lachName = if ((info.streak ?: 0) >= 0) "连胜" else "连负"
        // abs drops the sign, so a streak of -3 shows 3 followed by the losing label.
        findViewById<TextView>(R.id.bkb_cup_statistics_win_loss_tail).text = "${Math.abs(info.streak ?: 0)}$lachName"
    }
}
