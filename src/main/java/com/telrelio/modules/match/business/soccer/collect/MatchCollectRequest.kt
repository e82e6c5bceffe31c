/*
 * Builds a POST request that collects or uncollects a match for a caller-given sport. action picks
 * the endpoint, and both ids go into the body params.
 */
package com.telrelio.modules.match.business.soccer.collect

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

class MatchCollectRequest(
    private val action: Int,
    private val matchId: String?,
    private val sportId: String?
) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        // A null id is sent as an empty string, so the key is never left out.
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        return when (action) {
            0 -> DomainState.API_DOMAIN + "/user/cancel_collect/match"  // 取消收藏
            1 -> DomainState.API_DOMAIN + "/user/collect/match"        // 收藏
            else -> ""
        }
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
