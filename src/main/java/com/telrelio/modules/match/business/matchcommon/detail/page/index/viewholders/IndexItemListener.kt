/*
 * Lets a row report which sport id the user picked.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

interface IndexItemListener {

    fun onSportSelected(sportId: String)
}
