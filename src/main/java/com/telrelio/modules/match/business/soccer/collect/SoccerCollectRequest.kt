/*
 * Builds the same collect or uncollect POST as MatchCollectRequest, but with sport_id fixed, so
 * callers pass only action and matchId.
 */
package com.telrelio.modules.match.business.soccer.collect

import app.net.ApiRequest
import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod

/**
 * desc: 足球-收藏/取消收藏请求
 **/
class SoccerCollectRequest(private val action: Int, private val matchId: String?) : ApiRequest() {

    override fun fillParams(params: HashMap<String, Any>) {
        params["sport_id"] = "1"
        params["match_id"] = matchId ?: ""
    }

    override fun getUrl(): String {
        // MatchSoccerCollectManager passes its toggle state here unchanged, so 1 selects the
        // collect path and 0 the cancel path.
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
