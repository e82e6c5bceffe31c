/*
 * Builds one row of a corner-kick history list entirely in its constructor. It inflates a layout,
 * fills in the date, tournament, team names and corner score from a SoccerCornerModel, and writes
 * a handicap text with a result suffix. Team names are colored by whether the baseTeamId side had
 * more, fewer or equal corners. A tap opens that match's detail page and records a tracking event,
 * and index alternates the row background.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.MatchDetailTracker
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.detail.model.SoccerCornerModel
import app.match.navigation.MatchNavigator
import app.util.DateUtils

@SuppressLint("SetTextI18n")
class TeamCornerItemPresenter(
    context: Context?,
    info: SoccerCornerModel,
    baseTeamId: String?,
    pan: Float,
    index: Int
) : LinearLayout(context) {

    /**
     * Name color for equal counts, missing counts, or any side that is not baseTeamId.
     */
    @ColorInt
    private val cLivePageFirstCompletion: Int = ColorUtils.getColorInt(R.color.c_4E5162)

    /**
     * Name color when the base team's corner count is higher than the opponent's.
     */
    @ColorInt
    private val textSoccerUp: Int = ColorUtils.getColorInt(R.color.c_EF5555)

    /**
     * Name color when the base team's corner count is lower.
     */
    @ColorInt
    private val textSoccerDown: Int = ColorUtils.getColorInt(R.color.c_07B588)

    init {
        LayoutInflater.from(context).inflate(R.layout.team_corner_item_vh_layout, this)
        findViewById<TextView>(R.id.cornerTeamDate).text =
            DateUtils.formatShortDateFromString(info.matchTime)
        findViewById<TextView>(R.id.cornerTeamTournament).text = info.tournamentName
        findViewById<TextView>(R.id.cornerHomeTeamView).text = info.homeTeamName
        // The score shows only when both counts are present, for example "5" and "3" give "5:3";
        // otherwise it shows "-".
        val match =
            if (null == info.homeCornerGoal || null == info.awayCornerGoal) false else true
        // 主客队角球比分
        findViewById<TextView>(R.id.cornerCornerView).text =
            if (match) info.homeCornerGoal + ":" + info.awayCornerGoal else "-"
        findViewById<TextView>(R.id.cornerAwayTeamView).text = info.awayTeamName
        // 盘口+大小
        val txt = StringBuffer()
        // A null or empty handicap is written as "-", and the result suffix follows it.
        if (info.handicap.isNullOrEmpty()) {
            txt.append("-");
        } else {
            txt.append(info.handicap);
        }
        // 判断盘口结果计算
        if (null != info.realResult) {
            // Codes "1", "2" and "3" each set their own color and append a space plus the matching
            // field of ConfigDecryptor.secretKey; any other code, or null, shows gray and appends
            // nothing.
            when (info.realResult) {
                "1" -> {
                    findViewById<TextView>(R.id.cornerResultView).setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
                    txt.append(" " + ConfigDecryptor.secretKey?.big)
                }
                "2" -> {
                    findViewById<TextView>(R.id.cornerResultView).setTextColor(ColorUtils.getColorInt(R.color.c_07B588))
                    txt.append(" " + ConfigDecryptor.secretKey?.small)
                }
                "3" -> {
                    findViewById<TextView>(R.id.cornerResultView).setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                    txt.append(" " + ConfigDecryptor.secretKey?.draw)
                }
                else -> {
                    findViewById<TextView>(R.id.cornerResultView).setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                    txt.append("")
                }
            }
        } else {
            findViewById<TextView>(R.id.cornerResultView).setTextColor(ColorUtils.getColorInt(R.color.c_939393))
            txt.append("")
        }
        findViewById<TextView>(R.id.cornerResultView).text = txt.toString()

        // Only the name of the base team is ever colored. For example, if the base team is at home
        // with 6 corners to 4, the 1 branch picks textSoccerUp.
        findViewById<TextView>(R.id.cornerHomeTeamView).setTextColor(
            if (baseTeamId == info.homeTeamId)
                when (compareGoals(
                    info.homeCornerGoal?.toIntOrNull(),
                    info.awayCornerGoal?.toIntOrNull()
                )) {
                    0 -> cLivePageFirstCompletion
                    1 -> textSoccerUp
                    else -> textSoccerDown
                }
            else cLivePageFirstCompletion
        )
        // The arguments are swapped here so that the same branches read from the base team's side
        // when it plays away.
        findViewById<TextView>(R.id.cornerAwayTeamView).setTextColor(
            if (baseTeamId == info.awayTeamId)
                when (compareGoals(
                    info.awayCornerGoal?.toIntOrNull(),
                    info.homeCornerGoal?.toIntOrNull()
                )) {
                    0 -> cLivePageFirstCompletion
                    1 -> textSoccerUp
                    else -> textSoccerDown
                }
            else cLivePageFirstCompletion
        )
        // The tap opens the detail page for info.matchId and then logs a tracking event with the
        // same source tag.
        setIntervalClickListener {
            //跳转到比赛详情页
            MatchNavigator.openMatchDetail(context, "1", info.matchId,
                source = "比赛详情-比赛角球")
            MatchDetailTracker.trackMatchDetail("比赛详情-比赛角球",info.matchId)
        }
        // Even rows stay transparent and odd rows get a light fill, which stripes the list.
        if (index % 2 == 0) {
            setBackgroundColor(ColorUtils.getColorInt(R.color.c_transparent))
        } else {
            setBackgroundColor(ColorUtils.getColorInt(R.color.c_F9FAFC))
        }
    }

    /**
     * 判断进球数多少，大为胜，小为负，等为平
     */
    private fun compareGoals(a: Int?, b: Int?): Int {
        // A missing count on either side yields 0, so it colors the name like an equal count.
        if (a == null || b == null) return 0
        else return a.compareTo(b)
    }

}
