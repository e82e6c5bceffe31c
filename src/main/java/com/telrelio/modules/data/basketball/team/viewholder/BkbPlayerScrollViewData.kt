/*
 * Inflates the horizontally scrolled stats part of a lineup row: position, height, weight, age and
 * nationality. It is built alongside BkbPlayerFixedViewData for the same player, so both halves of
 * a row come from the same model.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.LineupPlayerModel

class BkbPlayerScrollViewData constructor(context: Context?): LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.bkb_player_scroll_view_layout, this)
    }

    /**
     * Lint is silenced because the unit suffixes are joined to the values in code rather than
     * taken from string resources.
     */
    @SuppressLint("SetTextI18n")
    fun setViewData(data: LineupPlayerModel?) {
        // Each field falls back to "-" when it is null or empty, and the unit is added only to a
        // real value, so "201" shows as "201cm" and a missing weight shows as "-" rather than
        // "kg".
        data?.let {
            findViewById<TextView>(R.id.playerPosition).text = if (it.position?.isNotEmpty() == true) it.position else "-"
            findViewById<TextView>(R.id.playerHeight).text = if (it.height?.isNotEmpty() == true) "${it.height}cm" else "-"
            findViewById<TextView>(R.id.playerWeight).text = if (it.weight?.isNotEmpty() == true) "${it.weight}kg" else "-"
            findViewById<TextView>(R.id.playerAge).text = if (it.age?.isNotEmpty() == true) "${it.age}" else "-"
            findViewById<TextView>(R.id.playerNationality).text = if (it.nationality?.isNotEmpty() == true) "${it.nationality}" else "-"
        }
    }

}
