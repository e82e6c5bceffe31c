/*
 * Renders one lineup player. setName fills the inflated layout with the name, shirt number,
 * avatar, rating, market value and event markers from a SoccerPlayerInfo, and stores that model
 * and the listener for clicks. The click handler reads the stored model, so taps reach the
 * listener only after setName has run, and only for players rated above zero. Goal icons are built
 * by createEventIcon, which shares the first flag with setName: the first icon in a row sits flush
 * and later ones overlap.
 */
package com.telrelio.modules.match.business.soccer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerInfo
import com.telrelio.modules.match.business.soccer.detail.view.PlayerRatingView

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setName and null until then, so taps before binding do nothing.
     */
    var playerInfo: SoccerPlayerInfo? = null
        private set

    private var clickListener: PlayerClickListener? = null

    /**
     * While true, the next icon from createEventIcon keeps its normal start margin; setName sets
     * it back to true before each pass over the events.
     */
    var first:Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.score_view_live_lineup_player, this)
        applyAttributes(context, attrs)


        setOnClickListener { view ->
            notifyPlayerClick(this@PlayerView, view)
        }
        first = true
    }

    /**
     * Forwards the click only when the stored model has a rating above 0, so a rating of 0 or null
     * is ignored; the player id passed on may still be null.
     */
    private fun notifyPlayerClick(playerView: PlayerView, view: View) {
        if (playerView.playerInfo != null && playerView.playerInfo?.rating != null && (playerView.playerInfo?.rating ?: 0f) > 0f
        ) {
            playerView.clickListener?.onPlayerClick(playerView.playerInfo?.playerId)
        }
    }

    /**
     * Builds a 16dp square icon for the goal row, then clears first, so every later icon gets a
     * -6dp start margin and overlaps its neighbour. For example, three goals give one flush icon
     * followed by two overlapped ones.
     */
    private fun createEventIcon(): android.widget.ImageView {
        return android.widget.ImageView(context).apply {
            layoutParams = android.widget.LinearLayout.LayoutParams(
                DpiUtil.dp2px(16f), DpiUtil.dp2px(16f)
            ).also {
                if(!first)
                    it.marginStart = DpiUtil.dp2px(-6f)
            }
            first = false
        }
    }


    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PlayerView).apply {
                getBoolean(R.styleable.PlayerView_player_host, true)
            }
            typedArray.recycle()
        }
    }

    /**
     * Rebinds every field from model and must run before clicks can fire; hasLineup affects only
     * the market value text.
     */
    fun setName(model: SoccerPlayerInfo, isHostPlayer: Boolean, listener: PlayerClickListener?,hasLineup:String) {
        playerInfo = model
        this.clickListener = listener


        val ratingView = findViewById<PlayerRatingView>(R.id.ratingView)
        ratingView?.setPlayerRating(model.rating, true)
        val homeName = findViewById<TextView>(R.id.tvHomeName)
        val tvMarketValue = findViewById<TextView>(R.id.tvMarketValue)
        val tvShitNum = findViewById<TextView>(R.id.tvShitNum)
        // Unlike the other lookups this one is not nullable, so the layout must contain
        // mImageAvater or the cast throws.
        val imageView = findViewById<View>(R.id.mImageAvater) as ImageView

        val imgv04 = findViewById<ImageView>(R.id.imgv04)
        val imgv00 = findViewById<ImageView>(R.id.imgv00)
        val imgv01 = findViewById<ImageView>(R.id.imgv01)
        val imgv02 = findViewById<ImageView>(R.id.imgv02)
        val eventGoalLayout = findViewById<android.widget.LinearLayout>(R.id.eventGoalLayout)

        // Clears the icons and hides all four markers first, so a reused view never keeps markers
        // from a previous player.
        eventGoalLayout?.removeAllViews()
        imgv00?.visibility = View.GONE
        imgv01?.visibility = View.GONE
        imgv02?.visibility = View.GONE
        imgv04?.visibility = View.GONE
        val events = model.eventList

        if (!events.isNullOrEmpty()) {
            // Reset so the first goal icon of this player is flush.
            first = true
            for (event in events) {
                val type = event.typeId
                val goalType = event.goalType
                if (!type.isNullOrEmpty()) {
                    // Each of the four marker codes only shows its fixed image view, so repeated
                    // events of one code still show a single marker; unknown codes are ignored.
                    when(type){
                        "18" -> {
                            imgv00?.visibility = View.VISIBLE
                        }
                        "23" -> {
                            imgv04?.visibility = View.VISIBLE
                        }
                        "21" -> {
                            imgv02?.visibility = View.VISIBLE
                        }
                        "22" -> {
                            imgv01?.visibility = View.VISIBLE
                        }
                        "9" -> {
                            // Code 9 events count only when they belong to this player. Each
                            // matching event adds one icon, and goalType picks one of three
                            // drawables for it.
                            if (model.playerId == event.playerId){
                                when(goalType){
                                    "2" -> {
                                        val eventIcon = createEventIcon()
                                        eventIcon.setImageResource(R.mipmap.lineup_score_outs_live_word_point_failed)
                                        eventGoalLayout?.addView(eventIcon)
                                    }
                                    "4" -> {
                                        val eventIcon = createEventIcon()
                                        eventIcon.setImageResource(R.mipmap.lineup_scoore_gold_point_icon)
                                        eventGoalLayout?.addView(eventIcon)
                                    }
                                    else -> {
                                        val eventIcon = createEventIcon()
                                        eventIcon.setImageResource(R.mipmap.lineup_match_detail_live_icon_ball)
                                        eventGoalLayout?.addView(eventIcon)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        tvShitNum?.apply {
            // A null or empty shirt number hides the badge; otherwise the badge background and
            // text colour follow the host flag.
            if ((model.shirtNumber?.length?:0) > 0) {
                this.visibility = View.VISIBLE
                text = model.shirtNumber
                setBackgroundResource(
                    if (isHostPlayer) R.drawable.shape_soccer_line_up_num else R.drawable.shape_soccer_line_down_num
                )
                setTextColor(ColorUtils.getColorInt(if (isHostPlayer) R.color.c_white else R.color.c_333333))
            } else {
                visibility = View.GONE
            }
        }

        // Both branches circle-crop the picture and differ only in the side's placeholder, which
        // also stands in when loading fails.
        if (isHostPlayer) {
            Glide.with(context)
                .load(model.playerPicUrl)
                .apply(
                    RequestOptions.circleCropTransform().placeholder(R.mipmap.default_home_team_avatar)
                        .error(R.mipmap.default_home_team_avatar)
                )
                .into(imageView)
        } else {
            Glide.with(context)
                .load(model.playerPicUrl)
                .apply(
                    RequestOptions.circleCropTransform().placeholder(R.mipmap.default_away_team_avatar)
                        .error(R.mipmap.default_away_team_avatar)
                )
                .into(imageView)
        }
        homeName?.text = model.playerName

        // Market value is written only when hasLineup is "2"; in any other case the view keeps
        // whatever text it already had.
        if ("2" == hasLineup) {
            tvMarketValue?.text = model.marketValue
        }

    }
}
