/*
 * Builds a POST request that collects (type 1) or cancels collecting (type 0) a match. It sends a
 * fixed sport_id and the match id.
 */
package com.telrelio.modules.match.business.basket.collect

import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod
import app.net.ApiRequest

/**
 * type为1时收藏比赛，为0时取消收藏。
 */
class CollectRequest(
    private val type: Int,
    private val matchId: String?
) : ApiRequest() {
    /**
     * Any type other than 1 or 0 gives an empty URL.
     */
    override fun getUrl(): String = when (type) {
        1 -> DomainState.API_DOMAIN + "/user/collect/match"
        0 -> DomainState.API_DOMAIN + "/user/cancel_collect/match"
        else -> ""
    }

    override fun getRequestMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun fillParams(params: HashMap<String, Any>) {
        params["sport_id"] = "2"
        // A null match id is sent as an empty string.
        params["match_id"] = matchId ?: ""
    }
}
