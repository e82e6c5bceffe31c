/*
 * Callback a PlayerView uses to report a tapped player's id, possibly null.
 */
package com.telrelio.modules.match.business.soccer.view

interface PlayerClickListener {
    fun onPlayerClick(playerId: String?)
}
