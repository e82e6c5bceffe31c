/*
 * Builds the request for the article-detail bottom ad. It sends article_id, or an empty string
 * when null, and type, or "1" when null or omitted, after the base parameters.
 */
package com.telrelio.modules.businesscommon.ads

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * @desc : <p>
 * 文章底部广告
 */
class ArticleBottomAdRequest(private val articleId: String?, private val type: String? = "1"):ApiRequest() {

    @Suppress("AndroidUnresolvedRoutePathInspection")
    override fun getUrl(): String = DomainState.API_DOMAIN + "/other/ad/article-detail-bottom"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        params["type"] = type ?: "1"
    }
}
