/*
 * Renders the substitutes as rows of two equal-width cells, home on the left and away on the
 * right, and rebuilds every child view on each bind. Each cell sends a click to the presenter's
 * playerClickListener with that player's id.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerInfo

/**
 * 替补名单：主客队替补球员，点击球员回调其 id
 */
class LineupSubstitutionVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupSubstitutionPresenter>(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) {

    override fun onBind(data: LineupSubstitutionPresenter?, position: Int) {
        val root = itemView as LinearLayout
        // Clears the rows left from the previous bind; without this, a recycled root would keep
        // its old rows and add the new ones after them.
        root.removeAllViews()
        val home = data?.itemData?.homeSubstituteList.orEmpty()
        val away = data?.itemData?.awaySubstituteList.orEmpty()
        // The row count follows the longer list: 5 home and 3 away players give 5 rows, and the
        // last two have an empty away cell.
        for (i in 0 until maxOf(home.size, away.size)) {
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            listOf(home.getOrNull(i), away.getOrNull(i)).forEach { player ->
                row.addView(playerView(player, data), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            root.addView(row)
        }
    }

    private fun playerView(player: SoccerPlayerInfo?, data: LineupSubstitutionPresenter?): TextView {
        return TextView(context).apply {
            // A padding cell gets null text; a player with no shirt number shows a space before
            // the name.
            text = player?.let { "${it.shirtNumber ?: ""} ${it.playerName ?: ""}" }
            // Empty cells still get a listener, and a click on one reports a null id.
            setIntervalClickListener { data?.playerClickListener?.onPlayerClick(player?.playerId) }
        }
    }
}
