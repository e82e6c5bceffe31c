package com.telrelio.modules.match.business.matchcommon.util

import app.callback.HttpCallback
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.match.business.soccer.collect.MatchCollectRequest
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

/**
 * Follow state of matches of either sport (the sport id is sent with the request): sends the
 * follow/unfollow and tells the listeners registered for that match id.
 */
class MatchCollectManager private constructor() {

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchCollectManager() }
        @JvmName("instanceOf") fun getInstance() = instance
    }

    // match id -> listeners registered for it
    private val listeners = HashMap<String, ArrayList<MatchCollectListener>>()

    fun registerListener(matchId: String?, listener: MatchCollectListener) {
        if (matchId.isNullOrEmpty()) return
        val list = listeners.getOrPut(matchId) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    fun unregisterListener(matchId: String?, listener: MatchCollectListener) {
        if (matchId.isNullOrEmpty()) return
        listeners[matchId]?.remove(listener)
    }

    /**
     * status 1 follows the match, 0 unfollows it. A logged-out user is sent to login instead.
     */
    fun updateCollectStatus(matchId: String?, sportId: String?, status: Int) {
        if (matchId.isNullOrEmpty()) return
        if (UserLoginManager.getInstance().showLoginIfNeeded()) return
        RequestManager.getInstance().send(MatchCollectRequest(status, matchId, sportId), object : HttpCallback<Any?>() {
            override fun onSuccess(o: Any?) {
                listeners[matchId]?.toList()?.forEach { it.onCollectStatusChanged(matchId, status) }
                ArenaToast.toast(if (status == 1) "收藏成功" else "取消收藏")
            }

            override fun onError(e: Exception?, exception: BusinessRequestException?) {
                ArenaToast.toast(if (status == 1) "收藏失败" else "取消收藏失败")
            }
        })
    }
}
