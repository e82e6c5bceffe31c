/*
 * Declares a single callback that asks the implementing screen to refresh its list.
 */
package com.telrelio.modules.match.business.soccer.list.pages.instant

interface InstantListListener {
    fun refreshList()
}
