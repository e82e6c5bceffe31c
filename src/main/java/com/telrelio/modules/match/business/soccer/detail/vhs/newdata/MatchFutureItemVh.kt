/*
 * Binds one match row: date, time, tournament, both team names, a day gap or a 本场 label, and
 * either a score or "vs". It also makes the whole row open that match's detail screen. The
 * presenter supplies the row model in itemData and several context fields. When live is true, the
 * home and away sides swap in every displayed column. The title field picks which team id is
 * bolded, status parity picks the background, subtitle marks one match and timestamp is the
 * reference for the day gap. Each view's text, typeface or color is set in both branches, so a
 * recycled row carries no styling from a previous bind.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.MatchDetailTracker
import app.match.navigation.MatchNavigator
import app.util.DateUtils

class MatchFutureItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchFutureItemPresenter>(
    context,
    parent,
    R.layout.match_future_item_vh_layout
) {
    /**
     * Returns the gap as a count followed by 天. The smaller value is always passed first, so
     * argument order does not matter: (200, 100) and (100, 200) both call daysBetweenSeconds(100,
     * 200). Returns an empty string if either value is null, and equal values pass the same number
     * twice.
     */
    private fun diffDate(date1: Long?, date2: Long?): String {
        var bigValue = 0L
        var smallValue = 0L
        var result = ""
        if(date1 != null && date2 != null){
            when {
                date1 < date2 -> {
                    bigValue = date2
                    smallValue = date1
                }
                date1 > date2 -> {
                    bigValue = date1
                    smallValue = date2
                }
                else -> {
                    bigValue = date1
                    smallValue = date2
                }
            }
            result = "${DateUtils.daysBetweenSeconds(smallValue, bigValue)}天"
        }
        return result
    }


    /**
     * Returns without touching any view when the presenter or its itemData is null, so a recycled
     * row keeps whatever it showed last.
     */
    override fun onBind(data: MatchFutureItemPresenter?, position: Int) {
        if (data == null) return
        val itemData = data.itemData ?: return

        containerView?.findViewById<TextView>(R.id.matchFutureDate)!!.run {
            text = DateUtils.formatShortDate(itemData.matchTime)
        }
        containerView?.findViewById<TextView>(R.id.matchFutureTime)!!.run {
            text = DateUtils.formatHourMinute(itemData.matchTime)
        }
        containerView?.findViewById<TextView>(R.id.matchFutureTournament)!!.run {
            text = itemData.tournamentName
        }
        containerView?.findViewById<TextView>(R.id.matchFutureHomeTeamName)!!.run {
            // When live is true, this view shows the away team and the bold check compares title
            // with the away id; otherwise both use the home side.
            text = if (data.live == true) itemData.awayTeamName else itemData.homeTeamName
            if (data.title == if (data.live == true) itemData.awayTeamId else itemData.homeTeamId) {
                setTypeface(null, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
        }

        containerView?.findViewById<TextView>(R.id.matchFutureAwayTeamName)!!.run {
            text = if (data.live == true) itemData.homeTeamName else itemData.awayTeamName
            // This mirrors the block above, and both branches set the typeface so a reused view
            // never keeps a stale bold.
            if (data.title == if (data.live == true) itemData.homeTeamId else itemData.awayTeamId) {
                setTypeface(null, Typeface.BOLD)
            } else {
                setTypeface(null, Typeface.NORMAL)
            }
        }

        containerView?.findViewById<LinearLayout>(R.id.futureItemRoot)!!.run {
            // An even status gives a transparent background and an odd one gives c_F6F8F9, so
            // statuses 0, 1, 2 alternate clear, shaded, clear.
            if ((data.status % 2) == 0) {
                setBackgroundColor(Color.TRANSPARENT)
            } else {
                setBackgroundColor(ColorUtils.getColorInt(R.color.c_F6F8F9))
            }
        }

        containerView?.findViewById<TextView>(R.id.matchFutureInterval)!!.run {
            // A row whose matchId equals subtitle is labelled 本场 in c_EF5555. Every other row
            // shows its day gap from timestamp in c_333333.
            if (data.subtitle == itemData.matchId) {
                text = "本场"
                setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
            } else {
                setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                text = diffDate(data.timestamp, itemData.matchTime)
            }
        }

        // Elvis binds tighter than ==, so a null or non-numeric mainStatue becomes 0 and yields
        // "vs". Only 3 shows a score, using the same live swap as the team names: live with home 2
        // and away 1 gives "1:2".
        val score = if (itemData.mainStatue?.toIntOrNull() ?: 0 == 3) {
            "${if (data.live == true) itemData.awayStandardScore else itemData.homeStandardScore}:" +
                    "${if (data.live == true) itemData.homeStandardScore else itemData.awayStandardScore}"
        } else "vs"

        containerView?.findViewById<TextView>(R.id.matchFutureScore)!!.run {
            text = score // "2:1"
        }

        // The same label string is passed as the navigation source and then to the tracker, after
        // the detail screen opens.
        itemView.setIntervalClickListener {
            // 跳转详情页
            val matchId = "比赛详情-数据-赛程安排"
            MatchNavigator.openMatchDetail(
                context,
                itemData.sportId,
                itemData.matchId,
                source = matchId,
            )
            MatchDetailTracker.trackMatchDetail(matchId, itemData.matchId)
        }
    }
}
