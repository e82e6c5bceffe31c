package com.telrelio.modules.data.business.vhs

/**
 * url may be null, though NewDataHotTournamentItemVh only calls this with a non-empty jumpUrl.
 */
interface TournamentLinkListener {

    /**
     * 监听赛事点击
     */
    fun onLinkClick(url: String?)
}
