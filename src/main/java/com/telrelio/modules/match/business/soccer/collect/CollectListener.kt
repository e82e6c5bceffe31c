package com.telrelio.modules.match.business.soccer.collect

/**
 * For one change, keyed subscribers receive onStateChanged first, then onItemChanged.
 */
interface CollectListener {
    /** 状态变化时回调；按 matchId 订阅的监听者与全局监听者都会收到. **/
    fun onStateChanged(matchId: String, state: Int)

    /** 状态变化后回调；仅通知按 matchId 订阅的监听者. **/
    fun onItemChanged(matchId: String, state: Int)
}
