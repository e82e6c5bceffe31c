/*
 * Implementers supply one refresh() call that takes no arguments and returns nothing.
 */
package com.telrelio.modules.match.business.soccer.detail.contract

interface SoccerRefreshable {

    fun refresh()
}
