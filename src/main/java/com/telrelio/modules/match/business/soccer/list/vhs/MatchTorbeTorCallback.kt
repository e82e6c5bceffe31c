/*
 * Declares two no-argument callbacks, one to refresh and one to dismiss.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

interface MatchTorbeTorCallback {
    fun onRefresh()

    fun onDismiss()
}
