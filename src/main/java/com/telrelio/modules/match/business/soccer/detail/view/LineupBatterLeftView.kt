/*
 * Inflates a left-side player row into this ConstraintLayout and fills it from a SoccerPlayerInfo.
 * The constructor attaches the layout's children once. Each setData call then looks up the picture
 * view and three text views by id and copies the picture URL, shirt number, name and position into
 * them.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerInfo

import webimage.loadLeftIcon

class LineupBatterLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.lineup_batter_left_view_layout, this)
    }


    fun setData(player: SoccerPlayerInfo?) {
        // A null player returns early, so the views keep whatever an earlier call put there
        // instead of being cleared.
        if(player == null) return;
        val playerIcon: WebImageView  = findViewById(R.id.battleLeftPlayerIcon)
        playerIcon.loadLeftIcon(player.playerPicUrl);
        val playerShirtNumber : TextView = findViewById(R.id.battleLeftPlayerNumber);
        playerShirtNumber.text = player.shirtNumber;
        val playerName : TextView = findViewById(R.id.battleLeftPlayerName);
        playerName.text = player.playerName;
        val playerPosition : TextView = findViewById(R.id.battleLeftPlayerPosition);
        playerPosition.text = player.positionName;
    }
}
