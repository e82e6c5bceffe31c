/*
 * Shows a match summary row with three parts: the play tag, a line with the start time and
 * tournament name, and a line with the two team names. All are filled once from the match info
 * given to the constructor, and the tag is hidden when the info has no play tag.
 */
package com.telrelio.modules.home.business.maintab.tabv.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.tag.VTagView
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.model.LiaoMatchInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VHomeMatchHintView(matchInfo : LiaoMatchInfo,context: Context) :
    ConstraintLayout(context) {

    private val dateFormat:SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    init {
        LayoutInflater.from(context).inflate(R.layout.v_home_article_match_show_layout, this)
        // Inside this block, this refers to the play tag. The tag@ label lets the nested run reach
        // the tag's style, which defaults to 4.
        matchInfo.playTag?.run tag@{
            findViewById<VTagView>(R.id.matchPlayTypeTag).run {
                visibility = View.VISIBLE
                setTagType(this@tag.style?:4)
            }
            findViewById<VTagView>(R.id.matchPlayTypeTag).text = this.text
        }?:run {
            findViewById<VTagView>(R.id.matchPlayTypeTag).visibility = View.GONE
        }
        val stringBuilder = StringBuffer()
        // startTime is used as epoch milliseconds without scaling. When it is null, the line
        // starts with the two-space separator.
        matchInfo.baseInfo?.startTime?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            stringBuilder.append(dateFormat.format(calendar.time))
        }
        val infoBuilder = stringBuilder.append("  ").append(matchInfo.tournament?.tournamentName)
        findViewById<TextView>(R.id.matchItemInfoView).text = infoBuilder.toString()
        val stringBuffer = StringBuffer()
        // When reverse is "1", the away team is listed first and the home team is marked (主), as
        // in B  VS  A(主); otherwise the line reads A  VS  B.
        if (matchInfo.tournament?.reverse == "1") {
            stringBuffer.append(matchInfo.baseInfo?.awayTeam?.teamName).append("  VS  ")
                .append("${matchInfo.baseInfo?.homeTeam?.teamName}(主)")
        }else{
            stringBuffer.append(matchInfo.baseInfo?.homeTeam?.teamName).append("  VS  ")
                .append(matchInfo.baseInfo?.awayTeam?.teamName)
        }
        findViewById<TextView>(R.id.matchItemHomeName).text = stringBuffer.toString()

    }

}
