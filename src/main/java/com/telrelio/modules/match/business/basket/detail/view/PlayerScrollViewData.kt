/*
 * Fills the scrollable part of a player stats row, one TextView per stat. The layout inflated in
 * init must contain every id looked up in setViewData. Most stats are shown as raw strings. Shot
 * stats are shown as made-attempted pairs.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataModel

/**
 * 球员数据展示的可以滑动的数据区域内容
 */
class PlayerScrollViewData(context: Context?) :
    LinearLayout(context) {

    init {

        LayoutInflater.from(context).inflate(R.layout.player_scroll_view_layout, this)
    }


    @SuppressLint("SetTextI18n")
    fun setViewData(data: PlayerDataModel?) {
        // A null model returns early and leaves the previous texts in place.
        if (data == null) {
            return
        }
        findViewById<TextView>(R.id.playerTime).let {
            // Minutes get a trailing ’ mark; a null value would print as "null’".
            it.text = "${data.minutes_played}’"
        }
        findViewById<TextView>(R.id.playerPoints).let {
            it.text = data.points
        }
        findViewById<TextView>(R.id.playerRebounds).let {
            it.text = data.rebounds
        }
        findViewById<TextView>(R.id.playerAssists).let {
            it.text = data.assists
        }
        findViewById<TextView>(R.id.playerBlocks).let {
            it.text = data.blocks
        }
        findViewById<TextView>(R.id.playerSteals).let {
            it.text = data.steals
        }
        findViewById<TextView>(R.id.playerFieldGoals).let {
            // Each missing half of a pair prints as an empty string: made 5 with null attempts
            // shows "5-", and both null show "-".
            it.text = "${data.field_goals_made ?: ""}-${data.field_goals ?: ""}"
        }
        findViewById<TextView>(R.id.playerPointers_3).let {
            it.text = "${data.pointers_made_3 ?: ""}-${data.pointers_3 ?: ""}"
        }
        findViewById<TextView>(R.id.playerPointers_2).let {
            // Two-point makes come from points_made_2, while attempts come from pointers_2.
            it.text = "${data.points_made_2 ?: ""}-${data.pointers_2 ?: ""}"
        }
        findViewById<TextView>(R.id.playerFree_throws).let {
            it.text = "${data.free_throws_made ?: ""}-${data.free_throws ?: ""}"
        }
        findViewById<TextView>(R.id.playerTurnovers).let {
            // The remaining counters are assigned as is, so a null field leaves the TextView
            // empty.
            it.text = data.turnovers
        }
        findViewById<TextView>(R.id.playerPersonal_fouls).let {
            it.text = data.personal_fouls
        }
        findViewById<TextView>(R.id.playerOffensive_rebounds).let {
            it.text = data.offensive_rebounds
        }
        findViewById<TextView>(R.id.playerDefensive_rebounds).let {
            it.text = data.defensive_rebounds
        }
        findViewById<TextView>(R.id.playerPlus_minus).let {
            it.text = data.plus_minus
        }

    }
}
