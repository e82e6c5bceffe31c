/*
 * Shows one substitution row for the two players in a TeamSubstituteInfo, upPlayer and downPlayer,
 * each with shirt number, photo, rating, name, position, card icons and goal icons. setData
 * rebinds everything on each call. It hides the card icons and clears the goal rows before reading
 * the events, so a reused view does not keep the last row's state. Clicks on either player's
 * layout go to the listener that setPlayerIconListener stores, and only when that player's rating
 * is above zero.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.TeamSubstituteInfo
import com.telrelio.modules.match.business.soccer.view.PlayerClickListener
import image.ImageLoader

class LineupSubstitutionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when a click happens, so it can be set before or after setData. A null value makes
     * clicks do nothing.
     */
    private var playerIconListener: PlayerClickListener? = null

    init {
        // Inflating with this as the root attaches the layout's children to this view, which the
        // findViewById calls in setData rely on.
        LayoutInflater.from(context).inflate(R.layout.lineup_substitution_item_view_layout, this)
    }

    // 创建进球图标
    private fun createGoalIcon(goalType: String?): ImageView? {
        // A null or empty goal type yields no icon, and callers skip it through ?.let.
        if (goalType.isNullOrEmpty()) {
            return null
        }

        val imageView = ImageView(context)
        // These are LinearLayout params because the icon is added to the up or down goal
        // LinearLayout, at a fixed 11dp square.
        imageView.layoutParams = LinearLayout.LayoutParams(
            DpiUtil.dp2px(11f),
            DpiUtil.dp2px(11f)
        )

        // Only "2" and "4" pick their own images. Any other non-empty value, such as "1", falls
        // back to the default ball icon.
        when (goalType) {
            "2" -> imageView.setImageResource(R.mipmap.score_outs_live_word_point_failed)
            "4" -> imageView.setImageResource(R.mipmap.scoore_gold_point_icon)
            else -> imageView.setImageResource(R.mipmap.match_detail_live_icon_ball) // 默认进球图标
        }

        return imageView

    }

    fun setData(info: TeamSubstituteInfo?, isHomeTeam: Boolean) {
        val upPlayerInfo = info?.upPlayer
        val downPlayerInfo = info?.downPlayer
        // If either player is missing, nothing is rebound and the view keeps whatever the previous
        // call showed.
        if (upPlayerInfo == null || downPlayerInfo == null) return

        findViewById<TextView>(R.id.upPlayerShortNumber).text = upPlayerInfo.shirtNumber
        val upPlayerIconURL = upPlayerInfo.playerPicUrl
        val upPlayerIcon = findViewById<WebImageView>(R.id.upPlayerIcon)
        // Both players in the row use the same loader, chosen by isHomeTeam.
        if (isHomeTeam) {
            ImageLoader.loadHomeIcon(upPlayerIcon, upPlayerIconURL)
        } else {
            ImageLoader.loadAwayIcon(upPlayerIcon, upPlayerIconURL)
        }
        val lineupHomeTeamLayout = findViewById<ConstraintLayout>(R.id.lineupHomeTeamLayout)
        // This layout always handles the up player, whatever isHomeTeam says. Each call replaces
        // the previous listener. A null rating counts as 0f, so a player without a rating cannot
        // be clicked.
        lineupHomeTeamLayout.setIntervalClickListener {
            val rating = upPlayerInfo.rating ?: 0f
            if (rating > 0f) {
                playerIconListener?.onPlayerClick(upPlayerInfo.playerId)
            }
        }

        findViewById<PlayerRatingView>(R.id.upPlayerRating).setPlayerRating(upPlayerInfo.rating)

        findViewById<TextView>(R.id.upPlayerName).text = upPlayerInfo.playerName
        findViewById<TextView>(R.id.upPlayerPosition).text = upPlayerInfo.positionName
        // All three card icons are reset to GONE first. The events below may turn on several of
        // them, and nothing turns them off again.
        findViewById<ImageView>(R.id.upPlayerRed).visibility = View.GONE
        findViewById<ImageView>(R.id.upPlayerYellow).visibility = View.GONE
        findViewById<ImageView>(R.id.upPlayerTwoYellowRed).visibility = View.GONE
        findViewById<LinearLayout>(R.id.upGoalLayout).removeAllViews()
        // A null event list is treated as empty, which leaves every card and goal icon hidden.
        val upEventList = upPlayerInfo.eventList.orEmpty()
        upEventList.forEach { specialEventModel ->
            when (specialEventModel.typeId) {
                "18" -> {
                    findViewById<ImageView>(R.id.upPlayerYellow).visibility = View.VISIBLE
                }

                "22" -> {
                    findViewById<ImageView>(R.id.upPlayerRed).visibility = View.VISIBLE
                }

                "21" -> {
                    findViewById<ImageView>(R.id.upPlayerTwoYellowRed).visibility = View.VISIBLE
                }

                "9" -> {
                    // 只显示该球员本人的进球
                    if (upPlayerInfo.playerId == specialEventModel.playerId) {
                        // Goal icons are appended to the layout, which is cleared before the
                        // events are read.
                        createGoalIcon(specialEventModel.goalType)?.let { icon ->
                            findViewById<LinearLayout>(R.id.upGoalLayout).addView(icon)
                        }
                    }
                }
            }
        }

        // Time text for the whole substitution, set between the two players' bindings.
        findViewById<TextView>(R.id.upDownTime).text = info?.showTime



        // The down player goes through the same steps as the up player, with its own view ids.
        findViewById<TextView>(R.id.downPlayerShortNumber).text = downPlayerInfo.shirtNumber
        val downPlayerIconURL = downPlayerInfo.playerPicUrl
        val downPlayerIcon = findViewById<WebImageView>(R.id.downPlayerIcon)
        if (isHomeTeam) {
            ImageLoader.loadHomeIcon(downPlayerIcon, downPlayerIconURL)
        } else {
            ImageLoader.loadAwayIcon(downPlayerIcon, downPlayerIconURL)
        }
        val lineupAwayTeamLayout = findViewById<ConstraintLayout>(R.id.lineupAwayTeamLayout)
        // The down player's clicks are bound to the away layout, with the same rule that the
        // rating must be above zero.
        lineupAwayTeamLayout.setIntervalClickListener {
            val rating = downPlayerInfo.rating ?: 0f
            if (rating > 0f) {
                playerIconListener?.onPlayerClick(downPlayerInfo.playerId)
            }
        }


        findViewById<TextView>(R.id.downPlayerName).text = downPlayerInfo.playerName
        findViewById<TextView>(R.id.downPlayerPosition).text = downPlayerInfo.positionName
        findViewById<PlayerRatingView>(R.id.downPlayerRating).setPlayerRating(downPlayerInfo.rating)

        // Reset before the down player's events are read, for the same reason as the up player.
        findViewById<ImageView>(R.id.downPlayerRed).visibility = View.GONE
        findViewById<ImageView>(R.id.downPlayerYellow).visibility = View.GONE
        findViewById<ImageView>(R.id.downPlayerTwoYellowRed).visibility = View.GONE
        findViewById<LinearLayout>(R.id.downGoalLayout).removeAllViews()
        val downEventList = downPlayerInfo.eventList.orEmpty()
        downEventList.forEach { specialEventModel ->
            when (specialEventModel.typeId) {
                "18" -> {
                    findViewById<ImageView>(R.id.downPlayerYellow).visibility = View.VISIBLE
                }

                "22" -> {
                    findViewById<ImageView>(R.id.downPlayerRed).visibility = View.VISIBLE
                }

                "21" -> {
                    findViewById<ImageView>(R.id.downPlayerTwoYellowRed).visibility = View.VISIBLE
                }

                "9" -> {
                    // 只显示该球员本人的进球
                    if (downPlayerInfo.playerId == specialEventModel.playerId) {
                        // Icons are appended in event order. For example, two type "9" events with
                        // goal types "1" and "4" give the default ball icon and then the "4" icon.
                        createGoalIcon(specialEventModel.goalType)?.let { icon ->
                            findViewById<LinearLayout>(R.id.downGoalLayout).addView(icon)
                        }
                    }
                }
            }
        }

    }

    /**
     * Stores the callback that the click lambdas from the latest setData call will use.
     */
    fun setPlayerIconListener(listener: PlayerClickListener?) {
        playerIconListener = listener
    }

}
