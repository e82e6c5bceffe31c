package com.telrelio.modules.match.business.matchcommon.util

/**
 * Told by MatchCollectManager when the follow state of a match it registered for changes.
 */
interface MatchCollectListener {
    fun onCollectStatusChanged(id: String, status: Int)
}
