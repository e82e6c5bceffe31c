/*
 * Binds one odds-movement row of a match list: tournament, kickoff time, teams, score, the three
 * current odds with direction colours and arrows, a change ratio, same-odds rates and a favourite
 * star. onBind reads everything from a TraceYiDongItemPresenter, using its matchInfo for match
 * data and its yiDongInfo for the odds snapshot, and calls bindCollectBt first to set up the star.
 * The odds_info type_id picks the play label, how the middle value is shown and which outcome
 * labels prefix the same-odds rates. Tapping the row routes to the snapshot's jump_url; tapping
 * the star asks MatchSoccerCollectManager to toggle the favourite.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.font.FontTextView
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.collect.CollectCallback
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Row view holder inflating trace_yi_dong_item_layout; every view is looked up through
 * containerView on each bind, so that layout must hold every id used below.
 */
class TraceYiDongItemVh(
    val context: Context,
    parent: ViewGroup,
) :
    BaseVh<TraceYiDongItemPresenter>(context, parent, R.layout.trace_yi_dong_item_layout) {

    /**
     * Kickoff time pattern, giving month and day in Chinese followed by 24-hour time.
     */
    private val mMatchTimeFormat = SimpleDateFormat(
        "MM月dd日 HH:mm", Locale.CHINA
    )

    /**
     * Used when compareFloats returns a value other than 1 or 0, together with the trace_down
     * arrow.
     */
    private val mColorDown = Color.parseColor("#22a919")
    /**
     * Neutral grey, used when compareFloats returns 0 and for the handicap and total-goals middle
     * value, which never get an arrow.
     */
    private val mColorDraw = Color.parseColor("#939393")
    /**
     * Used when compareFloats returns 1, together with the trace_up arrow.
     */
    private val mColorUp = Color.parseColor("#e94241")

    /**
     * The icon follows collectState() at bind time, while the toggle target is derived from
     * isCollect; nothing in this class redraws the star after the toggle call, because the
     * callback does nothing.
     */
    private fun bindCollectBt(matchInfo: MatchSoccerModel) {
        if (matchInfo.collectState()) {
            containerView!!.findViewById<ImageView>(R.id.matchMatchStar)
                .setImageResource(R.mipmap.match_list_item_star_selected)
        } else {
            containerView!!.findViewById<ImageView>(R.id.matchMatchStar)
                .setImageResource(R.mipmap.match_list_item_star)
        }
        // isCollect 1 gives target 0 and 0 gives target 1; any other value passes a null target to
        // toggleCollect.
        val collectionAction = {
            val target = when (matchInfo.isCollect) {
                1 -> 0  // 收藏 -> 取消
                0 -> 1  // 未收藏 -> 收藏
                else -> null
            }

            MatchSoccerCollectManager.instance.toggleCollect(
                matchInfo.matchId,
                target,
                object : CollectCallback {
                    override fun onResult(success: Boolean, code: Int) {
                    }
                }
            )
        }

        containerView!!.findViewById<View>(R.id.matchMatchStar).setIntervalClickListener {
            collectionAction()
        }
    }

    /**
     * Fills every view on each bind, so each branch below sets both the text colour and the arrow
     * visibility, so that no state is left over from a previously bound row.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(data: TraceYiDongItemPresenter?, position: Int) {
        // A null presenter leaves the row exactly as it was last bound.
        data ?: return
        // du and now both name the same yiDongInfo object.
        val du = data.yiDongInfo
        val now = data.yiDongInfo

        bindCollectBt(data.matchInfo)
        // 赛事信息
        containerView!!.findViewById<TextView>(R.id.yiDongTournament).text = data.matchInfo.tournament?.cnAlias
        containerView!!.findViewById<TextView>(R.id.yiDongTournament).setTextColor(
            ColorUtils.getColorInt(
                data.matchInfo.tournament?.tournamentColor
            )
        )
        containerView!!.findViewById<TextView>(R.id.yiDongMatchTime).text = mMatchTimeFormat.format(
            data.matchInfo.startTime
        )
        // Type "1" takes its label from the let_goal field of getSecretKey(), giving null text
        // when that returns null; type_id values other than 1, 2 and 3, including a null
        // odds_info, fall back to the handicap label.
        containerView!!.findViewById<TextView>(R.id.yiDongPlayTag).text =
            when (now.odds_info?.type_id) {
                "1" -> {  // 让球胜平负
                    ConfigDecryptor.instance.getSecretKey()?.let_goal
                }

                "2" -> {  // 胜平负
                    "胜平负"
                }

                "3" -> {  //  总进球
                    "总进球"
                }

                else -> {
                    "让球胜平负"
                }
            }
        containerView!!.findViewById<TextView>(R.id.yiDongHomeTeamName).text = du.home_team_name
        containerView!!.findViewById<TextView>(R.id.yiDOngAwayTeamName).text = du.away_team_name
        // Scores appear only for status 3, with a missing normalScore shown as 0; INVISIBLE rather
        // than GONE keeps the score slots' space so the team names do not shift.
        if (data.matchInfo.status == 3) {
            containerView!!.findViewById<TextView>(R.id.homeScore).visibility = View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.awayScore).visibility = View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.homeScore).text = (data.matchInfo.normalScore?.team1 ?: 0).toString()
            containerView!!.findViewById<TextView>(R.id.awayScore).text = (data.matchInfo.normalScore?.team2 ?: 0).toString()
        } else {
            containerView!!.findViewById<TextView>(R.id.homeScore).visibility = View.INVISIBLE
            containerView!!.findViewById<TextView>(R.id.awayScore).visibility = View.INVISIBLE
        }

        containerView!!.findViewById<TextView>(R.id.currentLeftValue).text =
            now.odds_info?.current_left
        containerView!!.findViewById<TextView>(R.id.currentRightValue).text =
            now.odds_info?.current_right

        // For handicap odds the middle cell shows the handicap line from ovalue, formatted by
        // parseHandicapText, instead of a price; both odds_info and ovalue must be non-null here.
        if (now.odds_info?.type_id == "1") {   // 让球
                containerView!!.findViewById<TextView>(R.id.currentMidValue).text = NumberFormatUtils.parseHandicapText(
                    now.odds_info!!.ovalue!!
                )
            containerView!!.findViewById<TextView>(R.id.currentMidValue)
                .setTextColor(mColorDraw)
            containerView!!.findViewById<ImageView>(R.id.currentMidArrow).visibility = View.GONE
        } else if (now.odds_info?.type_id == "3") {   // 总进球
                // For total goals the middle cell shows ovalue with the goal suffix appended, for
                // example "2.5" becomes "2.5球".
                containerView!!.findViewById<TextView>(R.id.currentMidValue).text = now.odds_info!!.ovalue + "球"
            containerView!!.findViewById<TextView>(R.id.currentMidValue)
                .setTextColor(mColorDraw)
            containerView!!.findViewById<ImageView>(R.id.currentMidArrow).visibility = View.GONE
        } else {
            containerView!!.findViewById<TextView>(R.id.currentMidValue).text =
                now.odds_info?.current_middle

            // Only the win-draw-win style types reach this branch; the middle price is coloured by
            // comparing its initial value with its current value.
            when (NumberFormatUtils.compareFloats(now.odds_info?.initial_middle, now.odds_info?.current_middle)) {
                1 -> {   // increased
                    containerView!!.findViewById<TextView>(R.id.currentMidValue)
                        .setTextColor(mColorUp)
                    containerView!!.findViewById<ImageView>(R.id.currentMidArrow).visibility = View.VISIBLE
                    containerView!!.findViewById<ImageView>(R.id.currentMidArrow).setImageResource(R.mipmap.trace_up)
                }

                0 -> {
                    containerView!!.findViewById<TextView>(R.id.currentMidValue)
                        .setTextColor(mColorDraw)
                    containerView!!.findViewById<ImageView>(R.id.currentMidArrow).visibility = View.GONE
                }

                else -> {
                    containerView!!.findViewById<TextView>(R.id.currentMidValue)
                        .setTextColor(mColorDown)
                    containerView!!.findViewById<ImageView>(R.id.currentMidArrow).visibility = View.VISIBLE
                    containerView!!.findViewById<ImageView>(R.id.currentMidArrow).setImageResource(R.mipmap.trace_down)

                }
            }
        }

        // The left price always gets the same initial-versus-current comparison, whatever the play
        // type.
        when (NumberFormatUtils.compareFloats(now.odds_info?.initial_left, now.odds_info?.current_left)) {
            1 -> {   // increased
                containerView!!.findViewById<TextView>(R.id.currentLeftValue)
                    .setTextColor(mColorUp)
                containerView!!.findViewById<ImageView>(R.id.currentLeftArrow).visibility = View.VISIBLE
                containerView!!.findViewById<ImageView>(R.id.currentLeftArrow).setImageResource(R.mipmap.trace_up)
            }

            0 -> {
                containerView!!.findViewById<TextView>(R.id.currentLeftValue)
                    .setTextColor(mColorDraw)
                containerView!!.findViewById<ImageView>(R.id.currentLeftArrow).visibility = View.GONE
            }

            else -> {
                containerView!!.findViewById<TextView>(R.id.currentLeftValue)
                    .setTextColor(mColorDown)
                containerView!!.findViewById<ImageView>(R.id.currentLeftArrow).visibility = View.VISIBLE
                containerView!!.findViewById<ImageView>(R.id.currentLeftArrow).setImageResource(R.mipmap.trace_down)
            }
        }

        // Same comparison for the right price.
        when (NumberFormatUtils.compareFloats( now.odds_info?.initial_right, now.odds_info?.current_right)) {
            1 -> {   // increased
                containerView!!.findViewById<TextView>(R.id.currentRightValue)
                    .setTextColor(mColorUp)
                containerView!!.findViewById<ImageView>(R.id.currentRightArrow).visibility = View.VISIBLE
                containerView!!.findViewById<ImageView>(R.id.currentRightArrow).setImageResource(R.mipmap.trace_up)
            }

            0 -> {
                containerView!!.findViewById<TextView>(R.id.currentRightValue)
                    .setTextColor(mColorDraw)
                containerView!!.findViewById<ImageView>(R.id.currentRightArrow).visibility = View.GONE
            }

            else -> {
                containerView!!.findViewById<TextView>(R.id.currentRightValue)
                    .setTextColor(mColorDown)
                containerView!!.findViewById<ImageView>(R.id.currentRightArrow).visibility = View.VISIBLE
                containerView!!.findViewById<ImageView>(R.id.currentRightArrow).setImageResource(R.mipmap.trace_down)
            }
        }

        // changeLeft, changeRight and changeText are shown as given, with no formatting here.
        containerView!!.findViewById<FontTextView>(R.id.traceOldRatio).text = now.odds_info?.changeLeft
        containerView!!.findViewById<FontTextView>(R.id.traceNowRatio).text = now.odds_info?.changeRight
        containerView!!.findViewById<TextView>(R.id.traceChangeText).text = now.odds_info?.changeText
        // Only the exact string "up" selects the red colour and the up icon; any other value,
        // including null, shows green and the down icon.
        if (now.change_state == "up") {
            containerView!!.findViewById<FontTextView>(R.id.traceNowRatio).setTextColor(ColorUtils.getColorInt(R.color.c_F52929))
            containerView!!.findViewById<ImageView>(R.id.traceChangeImage).setImageResource(R.mipmap.trace_change_up_icon)
        } else {
            containerView!!.findViewById<FontTextView>(R.id.traceNowRatio).setTextColor(ColorUtils.getColorInt(R.color.c_22A919))
            containerView!!.findViewById<ImageView>(R.id.traceChangeImage).setImageResource(R.mipmap.trace_change_down_icon)
        }

        // Outcome labels that prefix the same-odds rates; types outside 1, 2, 3 and 16 leave all
        // three empty, so only the rates are shown.
        var a1 = ""
        var a2 = ""
        var a3 = ""
        when (now.odds_info?.type_id) {
            "2" -> {  // 胜平负
                a1 = "主胜"
                a2 = "平局"
                a3 = "客胜"
            }

            "1" -> {  // 让球胜平负
                a1 = "主赢"
                // The draw, big and small labels come from fields of getSecretKey() and become
                // empty strings when it returns null.
                a2 = ConfigDecryptor.instance.getSecretKey()?.draw ?: ""
                a3 = "客赢"
            }

            "3" -> {  // 总进球
                a1 = ConfigDecryptor.instance.getSecretKey()?.big ?: ""
                a2 = ConfigDecryptor.instance.getSecretKey()?.draw ?: ""
                a3 = ConfigDecryptor.instance.getSecretKey()?.small ?: ""
            }

            "16" -> {
                a1 = "主胜"
                a2 = "平局"
                a3 = "客胜"
            }

            else -> {
                a1 = ""
                a2 = ""
                a3 = ""
            }
        }
        // A missing rate is shown as "-".
        val s11 = now.same_odds_rate?.left ?: "-"
        val s22 = now.same_odds_rate?.middle ?: "-"
        val s33 = now.same_odds_rate?.right ?: "-"
        // Example: type "2" with left "45%", a null middle and right "30%" gives "主胜 45%    平局 -
        // 客胜 30%"; for an unlisted type the same rates give " 45%     -     30%".
        containerView!!.findViewById<TextView>(R.id.traceSameText).text =
            "$a1 $s11    $a2 $s22    $a3 $s33"



        // Tapping anywhere on the row routes to the snapshot's jump_url; the star has its own
        // listener, which handles taps on the star.
        itemView.setIntervalClickListener {
            UrlRouter.instance.route(context, data.yiDongInfo.jump_url)
        }
    }


}
