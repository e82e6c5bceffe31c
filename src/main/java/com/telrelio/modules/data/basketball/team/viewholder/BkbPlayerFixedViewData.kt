/*
 * Inflates the left-hand, non-scrolling part of a lineup row: shirt number, player name and
 * avatar. Tapping the avatar routes to the player's jump URL. BkbScrollPlayerVh creates one of
 * these per player and pairs it with a BkbPlayerScrollViewData holding the same player's stats.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.LineupPlayerModel

class BkbPlayerFixedViewData constructor(context: Context?): LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.bkb_player_fixed_view_layout, this)
    }

    /**
     * A null model leaves the row as inflated. Each call replaces the avatar's click listener, so
     * the route always uses the latest model.
     */
    fun setViewData(info: LineupPlayerModel?) {
        info?.let {
            // A null or empty shirt number is shown as "-", so the column never appears blank.
            findViewById<TextView>(R.id.playerShit).text = if (info.shirt_number?.isNotEmpty() == true) info.shirt_number else "-"
            findViewById<TextView>(R.id.playerName).text = info.player_name
            findViewById<WebImageView>(R.id.playerAvatar).setImageURI(info.pic_url)
            findViewById<WebImageView>(R.id.playerAvatar).setIntervalClickListener {
                UrlRouter.route(context, info.jump_url)
            }
        }
    }

}
