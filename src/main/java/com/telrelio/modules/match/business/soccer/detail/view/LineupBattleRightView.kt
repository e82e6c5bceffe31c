/*
 * Inflates a right-side player row into this ConstraintLayout and fills it from a
 * SoccerPlayerInfo, in the same way as the left-side view but with its own layout, view ids and
 * loadRightIcon. The layout is attached once at construction. Each setData call looks up the
 * picture view and three text views by id and copies the picture URL, shirt number, name and
 * position into them.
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

import webimage.loadRightIcon

class LineupBattleRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.lineup_battle_right_view_layout, this)
    }


    fun setData(player: SoccerPlayerInfo?) {
        // Null leaves the previous contents on screen, because nothing is reset before this
        // return.
        if (player == null) return;
        val playerIcon: WebImageView = findViewById(R.id.battleRightPlayerIcon)
        playerIcon.loadRightIcon(player.playerPicUrl);
        val playerShirtNumber: TextView = findViewById(R.id.battleRightPlayerNumber);
        playerShirtNumber.text = player.shirtNumber;
        val playerName: TextView = findViewById(R.id.battleRightPlayerName);
        playerName.text = player.playerName;
        val playerPosition: TextView = findViewById(R.id.battleRightPlayerPosition);
        playerPosition.text = player.positionName;
    }
}
