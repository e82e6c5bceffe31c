/*
 * Binds one match event row: the time text, then either the home or the away half, filled
 * according to the event type. onBind picks the half from isHost/isGuest on the presenter's
 * itemData and hands that half's views to one of five link helpers. The helpers share a parameter
 * list, so the same call shape serves both sides. Each helper sets icons, texts and colours, and
 * hides the second player row or the score where the type has none. The presenter's title (home)
 * or subtitle (away) is the fallback text when no player name is given.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.specialevent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import specialevent.SpecialEventPresenter
import kotlinx.android.synthetic.main.match_soccer_detail_event_item.*
import utils.TextUtil

class SpecialEventItemVh(val context: Context, vp: ViewGroup) :
    BaseVh<SpecialEventPresenter>(context, vp, R.layout.match_soccer_detail_event_item) {

    override fun onBind(data: SpecialEventPresenter?, position: Int) {
        val item = data?.itemData
        // time_show is shown for every event. That includes types no branch below handles, such as
        // the corner "30", for which only the time and the halves' visibility change.
        timePlayed.text = item?.time_show
        // A belongTeam other than "1" or "2", or a null item, leaves both flags false, so both
        // halves are hidden.
        val hostVisible = item?.isHost() == true
        val guestVisible = item?.isGuest() == true
        if (hostVisible) {
            homeContentRoot.visibility = View.VISIBLE
        } else {
            homeContentRoot.visibility = View.GONE
        }
        if (guestVisible) {
            awayContentRoot.visibility = View.VISIBLE
        } else {
            awayContentRoot.visibility = View.GONE
        }
        // Views are recycled and the helpers hide P2 rows, so every bind first shows all four rows
        // again. Without this, a row hidden for a card would stay hidden for a later substitution.
        homeP1Root.visibility = View.VISIBLE
        homeP2Root.visibility = View.VISIBLE

        awayP1Root.visibility = View.VISIBLE
        awayP2Root.visibility = View.VISIBLE
        // 进球
        when (item?.typeId) {
            "9" -> {
                // Reaching any branch means item, and so data, is non-null, which is what each
                // data!! relies on.
                if (hostVisible) {
                    linkGoalType(true, data!!, homeP1Root,
                        homeP1Icon,
                        homeP1Title,
                        homeP2Root,
                        homeP2Icon,
                        homeP2Title,
                        homeP1Score
                    )
                } else {
                    // Every non-home event fills the away views, even when isGuest is also false.
                    // That half is then GONE, so nothing from it shows.
                    linkGoalType(false, data!!, awayP1Root,
                        awayP1Icon,
                        awayP1Title,
                        awayP2Root,
                        awayP2Icon,
                        awayP2Title,
                        awayP1Score
                    )
                }

            }

            // 黄牌
            "18" -> {
                if (hostVisible) {
                    linkYellow(true, data!!, homeP1Root,
                        homeP1Icon,
                        homeP1Title,
                        homeP2Root,
                        homeP2Icon,
                        homeP2Title,
                        homeP1Score
                    )
                } else {
                    linkYellow(false, data!!, awayP1Root,
                        awayP1Icon,
                        awayP1Title,
                        awayP2Root,
                        awayP2Icon,
                        awayP2Title,
                        awayP1Score
                    )
                }
            }

            // 换人
            "23" -> {
                if (hostVisible) {
                    linkPlayChange(true, data!!, homeP1Root,
                        homeP1Icon,
                        homeP1Title,
                        homeP2Root,
                        homeP2Icon,
                        homeP2Title,
                        homeP1Score
                    )
                } else {
                    linkPlayChange(false, data!!, awayP1Root,
                        awayP1Icon,
                        awayP1Title,
                        awayP2Root,
                        awayP2Icon,
                        awayP2Title,
                        awayP1Score
                    )
                }

            }

            // 直接红牌
            "22" -> {
                if (hostVisible) {
                    linkRed(true, data!!, homeP1Root,
                        homeP1Icon,
                        homeP1Title,
                        homeP2Root,
                        homeP2Icon,
                        homeP2Title,
                        homeP1Score)
                } else {
                    linkRed(false, data!!,
                        awayP1Root,
                        awayP1Icon,
                        awayP1Title,
                        awayP2Root,
                        awayP2Icon,
                        awayP2Title,
                        awayP1Score
                    )
                }
            }

            // y2r
            "21" -> {
                if (hostVisible) {
                    linkY2R(true, data!!,
                        homeP1Root,
                        homeP1Icon,
                        homeP1Title,
                        homeP2Root,
                        homeP2Icon,
                        homeP2Title,
                        homeP1Score
                    )
                } else {
                    linkY2R(false, data!!,
                        awayP1Root,
                        awayP1Icon,
                        awayP1Title,
                        awayP2Root,
                        awayP2Icon,
                        awayP2Title,
                        awayP1Score
                    )
                }

            }
        }
    }

    /**
     * Single-player row with the yellow card icon, with the P2 row and the score hidden. The text
     * is playerName, or the side's team name when playerName is null.
     */
    private fun linkYellow(
        isHost: Boolean,
        data: SpecialEventPresenter,
        homeP1Root: ConstraintLayout?,
        homeP1Icon: ImageView?,
        homeP1Title: TextView?,
        homeP2Root: LinearLayout?,
        homeP2Icon: ImageView?,
        homeP2Title: TextView?,
        homeScore: TextView?,
    ) {
        homeP2Root?.setVisibility(View.GONE)
        homeScore?.setVisibility(View.GONE)
        homeP1Icon?.setImageResource(R.mipmap.match_detail_live_yellow_icon)

        // Example: home side with title "A" and a null playerName shows "A"; with playerName "B"
        // it shows "B".
        var team = if (isHost) data.title else data.subtitle
        homeP1Title?.run {
            val d = data.itemData
            if (d != null) {
                team = d.playerName ?: team
            }
            setText(team)
        }
        homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
    }

    /**
     * Same steps as linkYellow, but with the red card icon.
     */
    private fun linkRed(
        isHost: Boolean,
        data: SpecialEventPresenter,
        homeP1Root: ConstraintLayout?,
        homeP1Icon: ImageView?,
        homeP1Title: TextView?,
        homeP2Root: LinearLayout?,
        homeP2Icon: ImageView?,
        homeP2Title: TextView?,
        homeScore: TextView?,
    ) {
        homeP2Root?.setVisibility(View.GONE)
        homeScore?.setVisibility(View.GONE)
        homeP1Icon?.setImageResource(R.mipmap.match_detail_live_red_icon)
        var team = if (isHost) data.title else data.subtitle
        homeP1Title?.run {
            val d = data.itemData
            if (d != null) {
                team = d.playerName ?: team
            }
            setText(team)
        }
        homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
    }

    /**
     * Same steps as linkYellow, but with the match_detail_live_icon_y2r icon.
     */
    private fun linkY2R(
        isHost: Boolean,
        data: SpecialEventPresenter,
        homeP1Root: ConstraintLayout?,
        homeP1Icon: ImageView?,
        homeP1Title: TextView?,
        homeP2Root: LinearLayout?,
        homeP2Icon: ImageView?,
        homeP2Title: TextView?,
        homeScore: TextView?,
    ) {
        homeP2Root?.setVisibility(View.GONE)
        homeScore?.setVisibility(View.GONE)
        var team = if (isHost) data.title else data.subtitle
        homeP1Icon?.setImageResource(R.mipmap.match_detail_live_icon_y2r)
        homeP1Title?.run {
            val d = data.itemData
            if (d != null) {
                team = d.playerName ?: team
            }
            setText(team)
        }
        homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
    }

    /**
     * Two rows: P1 gets the in icon and c_1FA35F text for playerName, and P2 gets the out icon and
     * c_EF5555 text for playerName2. P1 falls back to the side's team name. P2 is shown only for a
     * non-empty playerName2, so its team-name fallback sits in a hidden row.
     */
    private fun linkPlayChange(
        isHost: Boolean,
        data: SpecialEventPresenter,
        homeP1Root: ConstraintLayout?,
        homeP1Icon: ImageView?,
        homeP1Title: TextView?,
        homeP2Root: LinearLayout?,
        homeP2Icon: ImageView?,
        homeP2Title: TextView?,
        homeScore: TextView?,
    ) {
        val itemData = data.itemData
        homeScore?.setVisibility(View.GONE)
        var team = if (isHost) data.title else data.subtitle
        homeP1Icon?.setImageResource(R.mipmap.match_soccer_event_player_change_in)
        homeP1Title?.text = itemData?.playerName ?: team
        homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_1FA35F))

        homeP2Icon?.setImageResource(R.mipmap.match_soccer_event_player_change_out)
        // isNullOrEmpty hides P2 for both null and empty names; onBind had made it visible.
        homeP2Root?.setVisibility(if (itemData?.playerName2.isNullOrEmpty()) View.GONE else View.VISIBLE)
        homeP2Title?.text = itemData?.playerName2 ?: team
        homeP2Title?.setTextColor(ColorUtils.getColor(R.color.c_EF5555))
    }


    /**
     * Shows the score and picks the icon and rows from goalType. Own goal "2" gets its own icon,
     * and penalties "4" and "5" share one icon. Any other value, including "1", "3" or null, gets
     * the ball icon, with an assist row only when playerName2 is present.
     */
    private fun linkGoalType(
        isHost: Boolean,
        data: SpecialEventPresenter,
        homeP1Root: ConstraintLayout?,
        homeP1Icon: ImageView?,
        homeP1Title: TextView?,
        homeP2Root: LinearLayout?,
        homeP2Icon: ImageView?,
        homeP2Title: TextView?,
        homeScore: TextView?,
    ) {
        // team is the fallback text for every row: the presenter title for the home side, the
        // subtitle for the away side.
        var team = if (isHost) data.title else data.subtitle
        val item = data.itemData
        homeScore?.setVisibility(View.VISIBLE)
        // Example: homeScore "2" and awayScore "1" give "2:1". A null score is printed by the
        // template as the text null.
        homeScore?.text = "${item.homeScore}:${item.awayScore}"
        // A null goalType falls to the else branch.
        when (item?.goalType) {
            "2" -> {
                homeP1Icon?.setImageResource(R.mipmap.score_outs_live_word_point_failed)
                homeP1Title?.text = item?.playerName ?: team
                homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
                homeP2Root?.setVisibility(View.GONE)
            }

            "4", "5" -> {
                // Scored ("4") and missed ("5") penalties share this icon and a single row.
                homeP1Icon?.setImageResource(R.mipmap.scoore_gold_point_icon)
                homeP1Title?.text = item?.playerName ?: team
                homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
                homeP2Root?.setVisibility(View.GONE)
            }

            else -> {

                // When a second player is named, P2 becomes the assist row under the scorer.
                if (TextUtil.isNotEmpty(item?.playerName2)) {
                    homeP1Icon?.setImageResource(R.mipmap.match_detail_live_icon_ball)
                    homeP1Title?.text = item?.playerName ?: team
                    homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
                    homeP2Root?.setVisibility(View.VISIBLE)

                    homeP2Icon?.setImageResource(R.mipmap.match_soccer_event_ball_in_assist)
                    homeP2Title?.text = item?.playerName2 ?: team
                    homeP2Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
                } else {
                    // Only this branch sets P1 root visible again, though onBind has already shown
                    // it.
                    homeP1Root?.setVisibility(View.VISIBLE)
                    homeP1Icon?.setImageResource(R.mipmap.match_detail_live_icon_ball)
                    homeP1Title?.text = item?.playerName ?: team
                    homeP1Title?.setTextColor(ColorUtils.getColor(R.color.c_4E5162))
                    homeP2Root?.setVisibility(View.GONE)

                }

            }
        }
    }


}
