/*
 * Fills one row of a status-tracking match list from a TraceStatusItemPresenter: the header, a
 * favorite star, a play-type tag, team names, the score for status 3, each side's status text and
 * up to two colored history lines. onBind drives the whole bind and calls bindCollectBt to wire
 * the star to MatchSoccerCollectManager. It calls rowString once per side to build the spannable
 * history lines. If only the away line exists, it is moved into the home history view so that
 * visible lines stay at the top. Tapping the row opens the match detail screen.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.model.ConditionText
import com.telrelio.modules.match.business.soccer.collect.CollectCallback
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import app.match.navigation.MatchNavigator
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 数据追踪-状态列表 item
 */
class TraceStatusItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<TraceStatusItemPresenter>(context, parent, R.layout.trace_status_item_vh_layout) {

    /**
     * Formats startTime as month and day plus 24-hour time, for example "03月05日 19:30", shown
     * after the tournament alias.
     */
    private val mMatchTimeFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)

    private fun bindCollectBt(matchInfo: MatchSoccerModel) {
        // The star icon shows collectState() as it was when the row was bound.
        if (matchInfo.collectState()) {
            containerView?.findViewById<ImageView>(R.id.matchMatchStar)
                ?.setImageResource(R.mipmap.match_list_item_star_selected)
        } else {
            containerView?.findViewById<ImageView>(R.id.matchMatchStar)
                ?.setImageResource(R.mipmap.match_list_item_star)
        }
        // isCollect is read when the star is clicked, not when the row is bound, so the target
        // state follows whatever value matchInfo holds at that moment.
        val action = {
            // 1 -> 0, 0 -> 1, otherwise no target state
            val next = when (matchInfo.isCollect) {
                1 -> 0
                0 -> 1
                else -> null
            }
            MatchSoccerCollectManager.instanceLazy.toggleCollect(
                matchInfo.matchId,
                next,
                object : CollectCallback {
                    override fun onResult(success: Boolean, isCollect: Int) {
                    }
                }
            )
        }
        // The listener is set again on each bind, so it always refers to the matchInfo bound last.
        containerView?.findViewById<View>(R.id.matchMatchStar)
            ?.setIntervalClickListener {
                action.invoke()
            }
    }

    /**
     * colorUp is used when a side's first_row_type is "1", and colorDown for any other value,
     * including null.
     */
    private var colorUp = ColorUtils.getColorInt(R.color.c_F52929)
    private val colorDown = ColorUtils.getColorInt(R.color.c_22A919)

    /**
     * Returns null when conditionText is null, when second_row_new is null or empty, or when any
     * of the win, draw or lose averages is missing. Otherwise it returns the side's lead text
     * followed by the win, draw and loss segments, with no separators and each segment in its own
     * color. For example, type 2 with win 60, draw 20 and lose 20 gives the lead text followed by
     * "60%胜20%平20%负".
     */
    private fun rowString(
        home: Boolean,
        conditionText: ConditionText?,
        type: Int?
    ): CharSequence? {
        val statusInfo = conditionText ?: return null
        // The lead text comes from second_row_new, not from first_row; onBind shows first_row
        // separately as the status description.
        val first_row = statusInfo.second_row_new
        val second_row_info = statusInfo.second_row_info
        val win = second_row_info?.avg_win_info?.avg_val
        val lose = second_row_info?.avg_lose_info?.avg_val
        val draw = second_row_info?.avg_draw_info?.avg_val
        if (first_row.isNullOrEmpty() || win == null || lose == null || draw == null) {
            return null
        }
        var winLabelStr = ""
        var drawLabelStr = ""
        var lossLabelStr = ""
        // Types 1 and 3 take their labels from ConfigDecryptor.secretKey, and types 2 and 16 use
        // fixed labels. Any other type, including null, leaves every label empty, so the segments
        // become just "60%" and so on.
        when {
            //让球
            type == 1 -> {
                val mMatchInfoConfig = ConfigDecryptor.secretKey
                winLabelStr = mMatchInfoConfig?.win ?: ""
                drawLabelStr = mMatchInfoConfig?.draw ?: ""
                lossLabelStr = mMatchInfoConfig?.loss ?: ""
            }

            type == 2 || type == 16 -> {
                winLabelStr = "胜"
                drawLabelStr = "平"
                lossLabelStr = "负"
            }

            type == 3 -> {
                val mMatchInfoConfig = ConfigDecryptor.secretKey
                // For type 3, the win and loss slots take the big and small labels, while the
                // middle slot still uses the draw label.
                winLabelStr = mMatchInfoConfig?.big ?: ""
                drawLabelStr = mMatchInfoConfig?.draw ?: ""
                lossLabelStr = mMatchInfoConfig?.small ?: ""
            }

            else -> {
                //leave default value
            }
        }
        val winStr = "${win}%${winLabelStr}"
        val drawStr = "${draw}%${drawLabelStr}"
        val lossStr = "${lose}%${lossLabelStr}"

        val sb = SpannableStringBuilder()

        // Each span runs from the length before an append to the length after it, so each color
        // covers only the text just added.
        var start = sb.length
        sb.append(first_row)
        var end = sb.length
        // The home side's lead text is pinkish red and the away side's is blue.
        val firstColor = if (home) "#FF8282" else "#69BBDF"
        sb.setSpan(ForegroundColorSpan(Color.parseColor(firstColor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        start = sb.length
        sb.append(winStr)
        end = sb.length
        sb.setSpan(
            ForegroundColorSpan(ColorUtils.getColorInt(second_row_info?.avg_win_info?.color)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        start = sb.length
        sb.append(drawStr)
        end = sb.length
        sb.setSpan(
            ForegroundColorSpan(ColorUtils.getColorInt(second_row_info?.avg_draw_info?.color)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        start = sb.length
        sb.append(lossStr)
        end = sb.length
        sb.setSpan(
            ForegroundColorSpan(ColorUtils.getColorInt(second_row_info?.avg_lose_info?.color)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return sb
    }

    /**
     * Null data leaves the views exactly as an earlier bind left them.
     */
    override fun onBind(data: TraceStatusItemPresenter?, position: Int) {
        if (data == null) {
            return
        }
        data.statusInfo
        val statusInfo = data.statusInfo
        bindCollectBt(data.matchInfo)
        containerView?.findViewById<TextView>(R.id.yiDongTournament)?.text = data.matchInfo.tournament?.cnAlias
        containerView?.findViewById<TextView>(R.id.yiDongTournament)
            ?.setTextColor(ColorUtils.getColorInt(data.matchInfo.tournament?.tournamentColor))
        containerView?.findViewById<TextView>(R.id.yiDongMatchTime)?.text =
            "${data.matchInfo.tournament?.cnAlias} ${mMatchTimeFormat.format(data.matchInfo.startTime)}"
        containerView?.findViewById<TextView>(R.id.yiDongPlayTag)?.text =
            when (statusInfo.match_type) {
                1 -> {
                    "让球"
                }

                2, 16 -> {
                    "胜平负"
                }

                else -> {
                    "总进球"
                }
            }

        containerView?.findViewById<TextView>(R.id.statusHomeName)?.text = data.matchInfo.homeInfo?.cnAlias
        containerView?.findViewById<TextView>(R.id.statusAwayName)?.text = data.matchInfo.awayInfo?.cnAlias
        //更新分数
        if (data.matchInfo.status == 3) {
            containerView?.findViewById<TextView>(R.id.statusHomeScore)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.statusAwayScore)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.statusHomeScore)?.text =
                (data.matchInfo.normalScore?.team1 ?: 0).toString()
            containerView?.findViewById<TextView>(R.id.statusAwayScore)?.text =
                (data.matchInfo.normalScore?.team2 ?: 0).toString()
        } else {
            containerView?.findViewById<TextView>(R.id.statusHomeScore)?.visibility = View.INVISIBLE
            containerView?.findViewById<TextView>(R.id.statusAwayScore)?.visibility = View.INVISIBLE
        }

        //设置状态描述
        containerView?.findViewById<TextView>(R.id.homeStatusDesc)?.text = statusInfo.home_text?.first_row
        containerView?.findViewById<TextView>(R.id.homeStatusDesc)
            ?.setTextColor(if (statusInfo.home_text?.first_row_type == "1") colorUp else colorDown)
        containerView?.findViewById<TextView>(R.id.AwayStatusDesc)?.text = statusInfo.away_text?.first_row
        containerView?.findViewById<TextView>(R.id.AwayStatusDesc)
            ?.setTextColor(if (statusInfo.away_text?.first_row_type == "1") colorUp else colorDown)
        //设置战绩，有可能返回为空
        val homeHistoryStr = rowString(true, statusInfo.home_text, statusInfo.match_type)
        val awayHistoryStr = rowString(false, statusInfo.away_text, statusInfo.match_type)
        //设置占位逻辑
        if (homeHistoryStr == null && awayHistoryStr == null) {
            containerView?.findViewById<LinearLayout>(R.id.statusRootView)?.setPadding(0, 0, 0, 0)
        } else {
            containerView?.findViewById<LinearLayout>(R.id.statusRootView)?.setPadding(0, 0, 0, DpiUtil.dp2px(10f))
        }
        // Every combination sets both history views explicitly, because recycled rows may still
        // hold visibility and text from an earlier bind.
        if (homeHistoryStr == null) {
            containerView?.findViewById<TextView>(R.id.AwayStatusHistory)?.visibility = View.GONE
            // When only the away line exists, it is shown in the home history view and the away
            // view is hidden.
            if (awayHistoryStr != null) {
                containerView?.findViewById<TextView>(R.id.homeStatusHistory)?.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.homeStatusHistory)?.text = awayHistoryStr
            } else {
                containerView?.findViewById<TextView>(R.id.homeStatusHistory)?.visibility = View.GONE
            }
        } else {
            containerView?.findViewById<TextView>(R.id.homeStatusHistory)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.homeStatusHistory)?.text = homeHistoryStr
            if (awayHistoryStr != null) {
                containerView?.findViewById<TextView>(R.id.AwayStatusHistory)?.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.AwayStatusHistory)?.text = awayHistoryStr
            } else {
                containerView?.findViewById<TextView>(R.id.AwayStatusHistory)?.visibility = View.GONE
            }
        }
        // The fixed string passed here labels this list as the source of the detail-screen visit.
        itemView.setIntervalClickListener {
            MatchNavigator.openMatchDetailTypeOne(
                context,
                data.matchInfo.matchId,
                "数据追踪-状态列表"
            )
        }
    }
}
