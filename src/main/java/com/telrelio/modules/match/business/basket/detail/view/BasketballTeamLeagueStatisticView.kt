/*
 * Fills one row of a basketball league standings block: a title and, when data is present, rank,
 * match count, win/loss, points for and against, and a colored streak. An optional area string
 * prefixes the rank and widens its column.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.NativeDataLeagueStatisticsItem

class BasketballTeamLeagueStatisticView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.basketball_team_league_statistics_view_layout, this)
    }

    @SuppressLint("SetTextI18n")
    fun setViewData(title:String,info: NativeDataLeagueStatisticsItem? , area: String? = null) {
        // The title is set before the null check, so it is written even when info is null.
        findViewById<TextView>(R.id.bkb_team_league_rank_title).text = title
        // With null info only the title changes; every other field keeps the text it had before.
        if (info != null) {
            //排位
            val layoutParamsLeague = findViewById<TextView>(R.id.bkb_team_league_rank).layoutParams
            // The width is changed on the rank view's existing layout params: 80dp when an area
            // prefix is shown, 40dp otherwise. With area "X" and position "5", the rank reads
            // "X第5".
            val positionTail = if (area != null && area.isNotEmpty()) {
                layoutParamsLeague.width = DpiUtil.dp2px(80f)
                "${area}第"
            } else {
                layoutParamsLeague.width = DpiUtil.dp2px(40f)
                ""
            }
            // A null or empty position shows "-" and drops the area prefix.
            findViewById<TextView>(R.id.bkb_team_league_rank).text =
                if (info.position != null && info.position!!.isNotEmpty()) "${positionTail}${info.position}" else "-"
            // 比赛场数
            findViewById<TextView>(R.id.bkb_team_league_match_count).text = info.matches_count ?: "-"
            // 胜/负
            findViewById<TextView>(R.id.bkb_team_league_win_or_fail).text =
                "${info.win_count ?: "-"}/${info.loss_count ?: "-"}"
            // 得/失
            findViewById<TextView>(R.id.bkb_team_league_score_win_loss).text =
                "${ info.goals ?: "-"}/${ info.fumble ?: "-"}"
            // 连胜状态
            findViewById<TextView>(R.id.bkb_team_league_win_loss_tail).setTextColor(
                if ((info.streak ?: 0) >= 0) ColorUtils.getColor(R.color.c_FF5F58) else ColorUtils.getColor(R.color.c_00A757)
            )
            // The streak follows the same rule as the cup view: null counts as 0 and takes the
            // winning label and color c_FF5F58, and the count is shown without its sign.
            val lachName = if ((info.streak ?: 0) >= 0) "连胜" else "连负"
            findViewById<TextView>(R.id.bkb_team_league_win_loss_tail).text =
                "${Math.abs(info.streak ?: 0)}$lachName"
        }
    }
}
