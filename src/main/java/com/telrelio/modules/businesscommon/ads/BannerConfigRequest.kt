/*
 * Builds the banner configuration request on the QAPI domain. type is always sent, while the
 * sport, match, user and article ids are added only when given.
 */
package com.telrelio.modules.businesscommon.ads

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * @desc : <p>
 * banner信息
 */
class BannerConfigRequest(private val type: Int, private val sportId: String? = null, private val matchId: String? = null, private val uid: String? = null, private val articleId: String? = null) :ApiRequest() {
    companion object

    @Suppress("AndroidUnresolvedRoutePathInspection")
    override fun getUrl(): String = DomainState.QAPI_DOMAIN + "/common/config/banner"
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = type
        // A null id is left out of the map entirely rather than sent as an empty value.
        if (sportId != null) params["sport_id"] = sportId
        if (matchId != null) params["match_id"] = matchId
        if (uid != null) params["uid"] = uid
        if (articleId != null) params["article_id"] = articleId
    }



}
