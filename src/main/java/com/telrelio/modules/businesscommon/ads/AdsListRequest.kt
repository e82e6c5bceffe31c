/*
 * Fetches the ads of one slot: the constructor's type goes out as the type parameter to the
 * ads-list path on QAPI_DOMAIN, and the companion gives a Gson type for a List<CommonAdsResp>
 * reply.
 */
package com.telrelio.modules.businesscommon.ads

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import java.lang.reflect.Type

/**
 * 广告位的广告列表，type是广告位类型（"30"：大V专家页顶部banner）。
 */
class AdsListRequest(private val type: String) : ApiRequest() {

    companion object {
        /**
         * 专家页顶部banner广告位
         */
        fun params(): String = "30"

        fun type(): Type = listType()

        fun listType(): Type = object : TypeToken<List<CommonAdsResp>>() {}.type
    }

    @Suppress("AndroidUnresolvedRoutePathInspection")
    override fun getUrl(): String = DomainState.QAPI_DOMAIN + "/common/config/ads-list"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Written after super.addParams, so it replaces any type key the base adds.
        params["type"] = type
    }
}
