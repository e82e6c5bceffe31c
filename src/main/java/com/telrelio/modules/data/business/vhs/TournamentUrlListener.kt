/*
 * Callback that receives a tapped tournament list entry's jump URL.
 */
package com.telrelio.modules.data.business.vhs

interface TournamentUrlListener {
    fun onUrlClick(url: String)
}
