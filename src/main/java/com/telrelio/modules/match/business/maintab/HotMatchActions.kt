package com.telrelio.modules.match.business.maintab

/**
 * Host-side controls for the list. Every call is fire-and-forget with no result.
 */
interface HotMatchActions {
    fun reload()

    fun setEnabled(enabled: Boolean)

    fun setLoading(loading: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun clearItems()

    fun onPause2()

    fun onResume2()

    fun release()
}
